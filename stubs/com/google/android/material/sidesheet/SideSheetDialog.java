// Stand-in for the material library's SideSheetDialog (minified build): a dialog with its
// cancel-on-touch-outside flags.
package com.google.android.material.sidesheet;

import android.app.Dialog;
import android.content.Context;

public class SideSheetDialog extends Dialog {
    /** Cancelable. */
    public boolean i = true;
    /** Cancels on a touch outside. */
    public boolean j = true;
    /** j has been read from the theme. */
    public boolean k;

    public SideSheetDialog(Context context) {
        super(context);
    }
}
