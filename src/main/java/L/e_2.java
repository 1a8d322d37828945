package L;

/** A result code passed to callbacks. */
public class e_2 {
    public int code;

    public e_2(int code) {
        this.code = code;
    }
}
