/*
 * Moves subscribing onto the scheduler, so the source's work starts there; subscribe only
 * schedules it.
 */
package reactiveops;

import reactive.ConfigObservable;
import reactive.Observer;
import reactive.Scheduler;

/**
 * Subscribes to the source on the scheduler, so the source's work runs there.
 */
public final class SubscribeOnObservable<T> extends ConfigObservable<T> {
    public final ConfigObservable<T> source;
    public final Scheduler scheduler;

    public SubscribeOnObservable(ConfigObservable<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(final Observer<? super T> observer) {
        // Callbacks come on whatever thread the source uses; ObserveOnObservable can move them
        // back to the main looper.
        scheduler.schedule(() -> source.subscribe(observer));
    }
}
