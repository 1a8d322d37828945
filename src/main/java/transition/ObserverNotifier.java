/*
 * Sends one event to one observer, choosing which observer method it calls.
 */
package transition;

/** Passes one transition event to an observer. */
public interface ObserverNotifier {
    void notifyObserver(TransitionObserver observer, TransitionRun run);
}
