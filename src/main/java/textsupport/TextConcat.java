/*
 * Appends an int's decimal form to text; a null text reads "null".
 */
package textsupport;

public final class TextConcat {
    /**
     * The text followed by the number, e.g. ("size ", 3) gives "size 3".
     */
    public static String join(String text, int number) {
        return text + number;
    }
}
