// Stand-in for AndroidX Window's callback adapter: a listener gets the window's (plain) layout once when added.
package androidx.window.java.layout;

import android.app.Activity;

import androidx.core.util.Consumer;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class WindowInfoTrackerCallbackAdapter {
    public final WindowInfoTracker tracker;
    public final ArrayList<Consumer<WindowLayoutInfo>> listeners = new ArrayList<>();

    public WindowInfoTrackerCallbackAdapter(WindowInfoTracker tracker) {
        this.tracker = tracker;
    }

    public void addWindowLayoutInfoListener(Activity activity, Executor executor, Consumer<WindowLayoutInfo> consumer) {
        listeners.add(consumer);
        // Sends one empty layout only; the AndroidX adapter keeps sending layouts whenever the
        // window's features change.
        executor.execute(() -> consumer.accept(new WindowLayoutInfo()));
    }

    public void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> consumer) {
        listeners.remove(consumer);
    }
}
