/*
 * Switches a window's status bar icons between dark and light through the decor view's system UI
 * flags.
 */
package statusbar;

import android.view.View;
import android.view.Window;

public final class StatusBarIcons {
    public static final StatusBarIcons iconImpl = new StatusBarIcons();

    /** Light status bars get dark icons. */
    public final void setLightStatusBar(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared; every other flag on the decor view is
        // kept.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
