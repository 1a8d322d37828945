/*
 * Default theme colours: the shared title colour plus its own title background, button and content
 * colours.
 */
package theme;

import com.zalnotor.sudoku.R;

public final class DefaultTheme extends ThemeStyle {
    public DefaultTheme() {
        super(R.color.default_title_color, R.color.default_title_bg, R.color.dialog_default_theme_button_text_color,
                R.color.default_background_color);
    }
}
