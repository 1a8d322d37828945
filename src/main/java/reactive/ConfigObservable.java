/*
 * Base of the reactive chain; each operator wraps a source and overrides subscribe.
 */
package reactive;

/**
 * A source that starts its work when an observer subscribes and reports to that observer.
 */
public abstract class ConfigObservable<T> {
    public abstract void subscribe(Observer<? super T> observer);
}
