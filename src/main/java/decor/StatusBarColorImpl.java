/*
 * Sets a window's status bar to a colour int, passed straight to the Window.
 */
package decor;

import android.view.Window;

public final class StatusBarColorImpl {
    public final void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }
}
