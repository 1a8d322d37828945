/*
 * Shared, mutable default; a change affects every later reader.
 */
package reactive;

/**
 * Default buffer size handed to ObserveOnObservable.
 */
public final class BufferConfig {
    public static int bufferSize = 128;
}
