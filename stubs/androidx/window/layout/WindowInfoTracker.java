// Stand-in for AndroidX Window's WindowInfoTracker: this host has no folds, so every window has a plain layout.
package androidx.window.layout;

import android.content.Context;

public final class WindowInfoTracker {
    public static WindowInfoTracker getOrCreate(Context context) {
        return new WindowInfoTracker();
    }
}
