package adconfig;

/**
 * Holds the shared ad config source, created once through sourceFactory.
 */
public class ThemeStyle {
    public static AdConfigSource configSource;
    public static final ThemeStyle sourceFactory = new ThemeStyle();

    public Object create() {
        return new AdConfigSource();
    }
}
