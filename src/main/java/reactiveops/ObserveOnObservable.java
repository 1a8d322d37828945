/*
 * Moves delivery to another thread: subscribe gives the source an inner observer that re-posts
 * each call through the scheduler. Order holds only when the scheduler runs tasks in order, as a
 * single looper does.
 */
package reactiveops;

import reactive.ConfigObservable;
import reactive.Observer;
import reactive.Scheduler;

/**
 * Delivers the source's values and error to the observer on the scheduler, in the order they
 * came. Each one is handed to the scheduler as it arrives, so bufferSize (the capacity the caller
 * asked for) is only kept.
 */
public final class ObserveOnObservable<T> extends ConfigObservable<T> {
    public final ConfigObservable<T> source;
    public final Scheduler scheduler;
    public final int bufferSize;

    public ObserveOnObservable(ConfigObservable<T> source, Scheduler scheduler, int bufferSize) {
        this.source = source;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribe(final Observer<? super T> observer) {
        // Subscribing itself stays on the caller's thread; only the callbacks change thread.
        source.subscribe(new Observer<T>() {
            @Override
            public void onNext(final T value) {
                // value is captured per call, so each task delivers exactly what arrived.
                scheduler.schedule(() -> observer.onNext(value));
            }

            @Override
            public void onError(final Throwable error) {
                scheduler.schedule(() -> observer.onError(error));
            }
        });
    }
}
