/*
 * Toggles a text field's suggestion dropdown from its end icon.
 */
package textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

/** The dropdown end icon of a text field. */
public class DropdownAction {
    public TextView textView;
    public View iconView;

    /** Opens the field's dropdown list, or closes it when it is showing. */
    public void toggleDropdown() {
        // A plain TextView has no dropdown, so for it the toggle does nothing.
        if (textView instanceof AutoCompleteTextView) {
            AutoCompleteTextView view = (AutoCompleteTextView) textView;
            // Reading isPopupShowing first makes repeated taps alternate between open and closed.
            if (view.isPopupShowing()) {
                view.dismissDropDown();
            } else {
                view.showDropDown();
            }
        }
    }
}
