/*
 * Keeps one static config source; create builds a fresh one on every call and leaves storing it to
 * the caller.
 */
package adconfig;

/**
 * Holds the shared ad config source, created once through sourceFactory.
 */
public class AdConfigHolder {
    public static AdConfigSource configSource;
    public static final AdConfigHolder sourceFactory = new AdConfigHolder();

    public Object create() {
        return new AdConfigSource();
    }
}
