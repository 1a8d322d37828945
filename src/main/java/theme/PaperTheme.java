/*
 * Paper theme colours; it shares the default title colour and has its own other three.
 */
package theme;

import com.zalnotor.sudoku.R;

public final class PaperTheme extends ThemeStyle {
    public PaperTheme() {
        super(R.color.default_title_color, R.color.paper_title_bg, R.color.dialog_paper_theme_button_text_color,
                R.color.paper_background_color);
    }
}
