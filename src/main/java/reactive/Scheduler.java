/*
 * One method, so a lambda or method reference can serve as a Scheduler.
 */
package reactive;

/**
 * Runs tasks on some thread.
 */
public interface Scheduler {
    void schedule(Runnable task);
}
