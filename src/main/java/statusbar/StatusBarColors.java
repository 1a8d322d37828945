/*
 * One shared StatusBarColorImpl for all status bar colour calls.
 */
package statusbar;

import decor.StatusBarColorImpl;

public final class StatusBarColors {
    public static final StatusBarColorImpl colorImpl = new StatusBarColorImpl();
}
