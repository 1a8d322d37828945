/*
 * Start, end and cancel carry the run; pause and resume carry nothing.
 */
package transition;

/** Hears the events of a transition run. */
public interface TransitionObserver {
    void onStart(TransitionRun run);

    void onEnd(TransitionRun run);

    void onCancel(TransitionRun run);

    void onPause();

    void onResume();
}
