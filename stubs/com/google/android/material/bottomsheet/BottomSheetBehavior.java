// Stand-in for the material library's BottomSheetBehavior: keeps the sheet state.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    public int state = STATE_COLLAPSED;

    public void setState(int state) {
        // Stores any value; the library throws for the dragging and settling states.
        this.state = state;
    }
}
