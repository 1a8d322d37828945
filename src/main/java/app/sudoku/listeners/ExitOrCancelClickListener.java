/*
 * Dialog button handler. Kind 0 ends the whole process with System.exit(0), and any other kind
 * only cancels the clicked dialog, which also fires its cancel listener.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;

public final class ExitOrCancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public ExitOrCancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                System.exit(0);
                break;
            default:
                dialogInterface.cancel();
                break;
        }
    }
}
