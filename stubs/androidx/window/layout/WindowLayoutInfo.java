// Stand-in for AndroidX Window's WindowLayoutInfo: the display features of a window (none on this host).
package androidx.window.layout;

import java.util.Collections;
import java.util.List;

public final class WindowLayoutInfo {
    /**
     * Always empty in this stub.
     */
    public final List<Object> displayFeatures = Collections.emptyList();
}
