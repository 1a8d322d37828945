/*
 * Holds the text field's EditText for the clear icon; refreshIcon makes no change.
 */
package textfield;

import android.widget.EditText;

/** The clear-text end icon of a text field. */
public class ClearTextAction {
    public EditText editText;

    /** Brings the icon in line with the field's text; this field has no icon to change. */
    public void refreshIcon() {
    }
}
