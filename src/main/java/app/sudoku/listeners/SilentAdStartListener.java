/*
 * Ad SDK start listener that ignores both outcomes, so a failed start is neither logged nor
 * retried.
 */
package app.sudoku.listeners;

import com.qq.e.comm.managers.GDTAdSdk;

public final class SilentAdStartListener implements GDTAdSdk.OnStartListener {
    @Override
    public final void onStartFailed(Exception exc) {
    }

    @Override
    public final void onStartSuccess() {
    }
}
