/*
 * Adapts a Handler to Scheduler, so tasks run one at a time, in post order, on that handler's
 * looper thread.
 */
package reactiveandroid;

import android.os.Handler;

import reactive.Scheduler;

/**
 * Posts tasks to a Handler's looper.
 */
public final class AndroidScheduler implements Scheduler {
    public final Handler handler;

    public AndroidScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void schedule(Runnable task) {
        handler.post(task);
    }
}
