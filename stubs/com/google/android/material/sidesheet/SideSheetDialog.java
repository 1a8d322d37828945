// Stand-in for the material library's SideSheetDialog: a dialog with its
// cancel-on-touch-outside flags.
package com.google.android.material.sidesheet;

import android.app.Dialog;
import android.content.Context;

public class SideSheetDialog extends Dialog {
    /**
     * Dialog's setters leave these fields unchanged here, unlike the library's overrides.
     */
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    /** canceledOnTouchOutside has been read from the theme. */
    public boolean canceledOnTouchOutsideSet;

    public SideSheetDialog(Context context) {
        super(context);
    }
}
