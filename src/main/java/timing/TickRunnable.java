/*
 * Self-rescheduling tick for an ElapsedTimer: each run adds the real time since the previous tick,
 * so a late tick still counts in full.
 */
package timing;

import android.os.SystemClock;

import app.sudoku.listeners.ElapsedTimer;

/**
 * Kind 4 is one tick of the play timer: it adds the time since the last tick, refreshes the time label
 * and schedules the next tick.
 */
public final class TickRunnable implements Runnable {
    public final ElapsedTimer timer;
    public final int kind;

    public TickRunnable(ElapsedTimer timer, int kind) {
        this.timer = timer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Once running is false nothing is posted again, so the chain ends.
        if (kind != 4 || !timer.running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        timer.elapsedMillis += now - timer.lastTickTime;
        timer.lastTickTime = now;
        timer.tickCount++;
        timer.activity.updateTimerLabel();
        // The next tick is timed from now, so a late tick shifts the rest.
        timer.postAtTime(this, now + timer.intervalMillis);
    }
}
