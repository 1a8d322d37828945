package adnetwork;

/**
 * Its class object is the lock held while the shared ad config source is created.
 */
public final class AdInitLock {
}
