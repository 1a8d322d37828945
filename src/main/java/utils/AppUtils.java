/*
 * Window flag helpers a screen calls on its own Activity; each changes flags on the current window
 * or its decor view.
 */
package utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up shared by the screens.
 */
public final class AppUtils {
    /** Lets the screen colour its own status bar; the content stays below it. */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // Translucent status must be cleared for the window's own status bar colour to show; the
        // next flag lets the window draw that background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** Hides the navigation bar until the user swipes it back. */
    public static void hideSystemUi(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Existing flags are kept; sticky immersive hides the bar again shortly after a swipe
        // shows it.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
