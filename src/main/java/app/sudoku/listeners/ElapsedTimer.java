/*
 * Adds up play time for SudokuPlayActivity on this Handler's thread. start sets lastTickTime and
 * startTime to the current uptime and posts tickRunnable to run at once. pause adds the time since
 * lastTickTime to elapsedMillis: with lastTickTime 10,000 and a pause at 13,500, it adds 3,500 ms.
 * running guards both methods, so a repeated start or pause does nothing.
 */
package app.sudoku.listeners;

import android.os.Handler;

import com.zalnotor.sudoku.ui.SudokuPlayActivity;

import timing.TickRunnable;

// Handler-based play timer for SudokuPlayActivity.
public final class ElapsedTimer extends Handler {
    public long startTime;
    public final SudokuPlayActivity activity;
    public long intervalMillis = 1000;
    public int tickCount;
    public long lastTickTime;
    public boolean running = false;
    public long elapsedMillis = 0;
    public final TickRunnable tickRunnable = new TickRunnable(this, 4);

    public ElapsedTimer(SudokuPlayActivity activity) {
        this.activity = activity;
    }

    public final void start() {
        if (this.running) return;
        this.running = true;
        // uptimeMillis is the same time base that postAtTime expects, so startTime can be passed
        // to it directly.
        long now = android.os.SystemClock.uptimeMillis();
        this.lastTickTime = now;
        this.startTime = now;
        this.postAtTime(this.tickRunnable, this.startTime);
    }

    public final void pause() {
        if (!this.running) return;
        this.running = false;
        long now = android.os.SystemClock.uptimeMillis();
        this.elapsedMillis += (now - this.lastTickTime);
        this.lastTickTime = now;
    }
}
