// Stand-in for AndroidX Activity's ActivityResultRegistry: keeps each registered callback under its key.
package androidx.activity.result;

import java.util.HashMap;

public final class ActivityResultRegistry {
    public final HashMap<String, ActivityResultCallback> callbacks = new HashMap<>();

    /** Registers the callback for the given key; the owner and contract are not needed here. */
    public void register(String key, Object owner, Object contract, ActivityResultCallback callback) {
        // Returns nothing, unlike AndroidX, whose register returns an ActivityResultLauncher.
        callbacks.put(key, callback);
    }
}
