package events;

/** A value handed from a callback to the UI thread. */
public class Payload {
}
