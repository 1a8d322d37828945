/*
 * Callback pair that every ConfigObservable delivers to.
 */
package reactive;

/**
 * Receives what a ConfigObservable emits: values, or one error.
 */
public interface Observer<T> {
    void onNext(T value);

    void onError(Throwable error);
}
