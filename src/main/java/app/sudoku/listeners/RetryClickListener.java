/*
 * Dialog button handler that reruns MainActivity.initAntiAddiction on any click, whatever button
 * it is attached to, so the check starts over.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;

import com.zalnotor.sudoku.ui.MainActivity;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RetryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.initAntiAddiction();
    }
}
