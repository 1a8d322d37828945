/*
 * Closes the play screen's theme popup whenever done is tapped; kind does not change this.
 */
package listener;

import android.view.View;

import com.zalnotor.sudoku.ui.SudokuPlayActivity;

/**
 * The theme popup's done button closes the popup.
 */
public class ThemeDoneClickListener implements View.OnClickListener {
    public final SudokuPlayActivity activity;
    public final int kind;

    public ThemeDoneClickListener(SudokuPlayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // themePopupWindow must already be set on the activity when this fires.
        activity.themePopupWindow.dismiss();
    }
}
