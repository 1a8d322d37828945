/*
 * Holds the password field's EditText for the end icon; refreshIcon changes nothing.
 */
package textfield;

import android.widget.EditText;

/** The show/hide password end icon of a text field. */
public class PasswordToggleAction {
    public EditText editText;

    /** Brings the icon in line with the masking; this field has no icon to change. */
    public void refreshIcon() {
    }
}
