/*
 * Routes a tap on one of the fail dialog's buttons to the dialog's listener, choosing the call by
 * the kind fixed at construction.
 */
package handler;

import android.view.View;

import com.zalnotor.sudoku.widget.FailPuzzleDialog;

/**
 * The fail dialog's buttons: kind 0 finishes the game, kind 1 asks for the reward video.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final FailPuzzleDialog dialog;
    public final int kind;

    public ButtonClickListener(FailPuzzleDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing comes first, so the dialog closes even when no listener is set.
        dialog.dismiss();
        if (dialog.listener == null) {
            return;
        }
        if (kind == 0) {
            dialog.listener.onFinish();
        } else {
            dialog.listener.onShowVideo();
        }
    }
}
