/*
 * Base state for an input method: flags and a view that the control panel reads, plus an int that
 * subclasses copy into and out of through the save and restore hooks, which do nothing here.
 */
package com.zalnotor.sudoku.ui.inputmethod;

import android.view.View;

/**
 * One way of entering values, shown in the IMControlPanel. state is what the
 * IMControlPanelStatePersister keeps between visits of the play screen.
 */
public class InputMethod {

    public boolean active;
    public boolean locked;
    public boolean hidden;
    /** The method's own view in the panel. */
    public View view;
    /** Saved by the persister; onSaveState fills it and onRestoreState reads it back. */
    public int state;

    public void onSaveState() {
    }

    void onRestoreState() {
    }
}
