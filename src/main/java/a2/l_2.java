package a2;

/**
 * A one-argument function under its other minified name.
 */
public interface l_2 {
    Object i(Object arg);
}
