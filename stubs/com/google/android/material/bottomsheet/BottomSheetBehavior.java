// Stand-in for the material library's BottomSheetBehavior (minified build): keeps the sheet state.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    public int state = STATE_COLLAPSED;

    /** Sets the sheet state (setState in the published library). */
    public void L(int state) {
        this.state = state;
    }
}
