/*
 * Main-thread clock on a Handler: start and stop bracket each running period, and ticker reposts
 * itself while running is set and step returns true.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A clock that ticks every tickInterval ms on the main thread while it runs. accumTime sums the running
 * time; each tick calls step, which a subclass overrides to act on it.
 */
public class TickTimer extends Handler {
    public long tickInterval = 1000;
    public boolean running;
    public int tickCount;
    public long accumTime;
    public long lastTickTime;

    /**
     * Each run adds the time since the last tick and resets lastTickTime, so accumTime stays right
     * even when ticks are late.
     */
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            accumTime += now - lastTickTime;
            lastTickTime = now;
            tickCount++;
            // When step returns false, running goes false and nothing is posted, yet accumTime
            // already includes this tick.
            if (step(tickCount, accumTime)) {
                postAtTime(this, now + tickInterval);
            } else {
                running = false;
            }
        }
    };

    public TickTimer() {
        super(Looper.getMainLooper());
    }

    /**
     * Starts ticking from now. Also runs when running was already set, as after a restore, so the ticks
     * are scheduled once either way.
     */
    public void start() {
        running = true;
        lastTickTime = SystemClock.uptimeMillis();
        // Removing first keeps a repeated start from leaving two tick chains.
        removeCallbacks(ticker);
        postAtTime(ticker, lastTickTime + tickInterval);
    }

    public void stop() {
        if (running) {
            // Adds the partial interval, e.g. stopping 400ms after a tick adds 400 to accumTime.
            long now = SystemClock.uptimeMillis();
            accumTime += now - lastTickTime;
            lastTickTime = now;
            running = false;
        }
        // Removed even when not running, so no pending tick fires later.
        removeCallbacks(ticker);
    }

    /** Called on every tick; returning false stops the clock. */
    public boolean step(int count, long time) {
        return true;
    }
}
