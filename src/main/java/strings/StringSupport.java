/*
 * String concatenation helper; the result is never null.
 */
package strings;

public final class StringSupport {
    /**
     * first followed by second; a null part reads "null".
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
