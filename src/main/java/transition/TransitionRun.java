package transition;

/** One run of a transition, as passed to its observers. */
public class TransitionRun {
}
