/*
 * Click handler for the play screen's guide dialog. Every kind, including 0, dismisses
 * SudokuPlayActivity.guideDialog, so the kind value does not change the behaviour. The dialog must
 * be non-null when the click arrives.
 */
package app.sudoku.listeners;

import android.view.View;

import com.zalnotor.sudoku.ui.SudokuPlayActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final SudokuPlayActivity activity;
    public final int kind;

    public DismissClickListener(SudokuPlayActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.guideDialog.dismiss();
                break;
            default:
                this.activity.guideDialog.dismiss();
                break;
        }
    }
}
