/*
 * Resolves a colour resource id through the context's resources and applies it as the view's text
 * colour.
 */
package util;

import android.content.Context;
import android.widget.TextView;

public final class ThemeColorUtil {
    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }
}
