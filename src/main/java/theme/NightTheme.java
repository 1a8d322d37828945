/*
 * Night theme colours for the popup, plus a dp-to-pixel helper.
 */
package theme;

import android.content.Context;

import com.zalnotor.sudoku.R;

public final class NightTheme extends ThemeStyle {
    public NightTheme() {
        super(R.color.night_title_color, R.color.night_title_bg, R.color.dialog_night_theme_button_text_color,
                R.color.night_background_color);
    }

    /** Converts dp to whole pixels for the screen's density. */
    public static int dp(Context context, int dp) {
        // Rounds to nearest, so 3dp at density 1.5 gives 4.5, which becomes 5 pixels.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
