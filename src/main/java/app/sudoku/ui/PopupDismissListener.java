/*
 * Reuses the theme popup's done-button handler for taps outside the popup; the constructor only
 * passes the activity and kind through.
 */
package app.sudoku.ui;

import com.zalnotor.sudoku.ui.SudokuPlayActivity;

import listener.ThemeDoneClickListener;

/**
 * A tap on the dimmed layer around the theme popup closes the popup, as its done button does.
 */
public final class PopupDismissListener extends ThemeDoneClickListener {
    public PopupDismissListener(SudokuPlayActivity activity, int kind) {
        super(activity, kind);
    }
}
