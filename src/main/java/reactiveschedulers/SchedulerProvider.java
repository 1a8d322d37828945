/*
 * A cached thread pool behind io reuses idle threads and adds new ones as tasks arrive.
 */
package reactiveschedulers;

import java.util.concurrent.Executors;

import reactive.Scheduler;

/**
 * io runs tasks on background threads, for blocking work such as network reads.
 */
public final class SchedulerProvider {
    public static final Scheduler io = Executors.newCachedThreadPool()::execute;
}
