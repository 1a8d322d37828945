// Stand-in for the material library's BottomSheetDragHandleView: a handle that
// toggles the sheet it is attached to.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.View;

public class BottomSheetDragHandleView extends View {
    /**
     * Must be assigned here; the library's handle finds its sheet's behaviour among its parents.
     */
    public BottomSheetBehavior behavior;

    public BottomSheetDragHandleView(Context context) {
        super(context);
    }

    /** Expands a collapsed sheet and collapses any other; false when no sheet is attached. */
    public boolean expandOrCollapseBottomSheetIfPossible() {
        if (behavior == null) {
            return false;
        }
        behavior.setState(behavior.state == BottomSheetBehavior.STATE_COLLAPSED
                ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
        return true;
    }
}
