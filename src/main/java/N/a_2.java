package N;

/** Takes one value. */
public interface a_2 {
    void accept(Object value);
}
