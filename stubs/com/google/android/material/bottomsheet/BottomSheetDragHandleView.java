// Stand-in for the material library's BottomSheetDragHandleView (minified build): a handle that
// toggles the sheet it is attached to.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.View;

public class BottomSheetDragHandleView extends View {
    public BottomSheetBehavior behavior;

    public BottomSheetDragHandleView(Context context) {
        super(context);
    }

    /** Expands a collapsed sheet and collapses any other; false when no sheet is attached. */
    public boolean c() {
        if (behavior == null) {
            return false;
        }
        behavior.L(behavior.state == BottomSheetBehavior.STATE_COLLAPSED
                ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
        return true;
    }
}
