/*
 * Applies a board theme when it is called with an Integer index, typically from a theme picker in
 * SudokuPlayActivity. It first hands the index to the activity's own style method, stores it, and
 * refreshes the mistake display. It then recolors the board, root and title layouts, title icons,
 * the four round action buttons and their two badges, the input highlight and the status bar from
 * resource colors and drawables. Last, it saves the theme name under the "theme" key in default
 * shared preferences. Only indexes 0, 1 and 2 reach the recoloring and the save; any other index
 * stops after the first three steps.
 */
package app.sudoku.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.ui.SudokuPlayActivity;

import kotlin.jvm.functions.Function1;
import util.ThemeColorUtil;

/**
 * Implements the Kotlin Function1 interface so it can be passed where a Kotlin lambda taking one
 * argument is expected. The argument arrives untyped and is cast to Integer inside invoke.
 */
public final class ThemeChangeCallback implements Function1 {
    /**
     * The activity whose public view fields and theme state are all rewritten on each call. This
     * callback holds no state of its own, so one instance can be invoked any number of times.
     */
    public final SudokuPlayActivity activity;

    public ThemeChangeCallback(SudokuPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Always returns null; Function1 requires an Object result, and no value is produced. Each
     * call rewrites every themed property listed in the matching case, so calling it again with
     * the same index is harmless and only repeats the work. For example, invoke(2) applies the
     * style for 2, sets themeIndex to 2, refreshes mistakes, applies the night colors and icons,
     * and saves "night"; invoke(5) runs only the first three steps and saves nothing.
     */
    @Override
    public final Object invoke(Object value) {
        SharedPreferences.Editor editor;
        String themeName;
        // A value that is not an Integer fails here with ClassCastException. A null passes this
        // cast but fails at the latest when the switch unboxes it, with NullPointerException.
        Integer themeIndex = (Integer) value;
        SudokuPlayActivity sudokuPlayActivity = this.activity;
        // These three steps run before the switch and for every index, including ones the switch
        // rejects. So themeIndex and the style from applyThemeStyle can change even when no colors
        // are applied and nothing is saved.
        sudokuPlayActivity.applyThemeStyle(themeIndex);
        sudokuPlayActivity.themeIndex = themeIndex;
        // The result of the wrong-cell check is fed straight into the mistake text. The count or
        // flag shown therefore reflects the board as it is right now, before any recoloring below.
        sudokuPlayActivity.updateMistakeText(sudokuPlayActivity.highlightWrongCells());
        // Maps 0 to "default", 1 to "paper" and 2 to "night". Each case sets the same list of
        // properties in the same order, so a new theme case has to set all of them. Otherwise a
        // view keeps whatever the previous theme left on it.
        switch (themeIndex) {
            case 0:
                // The board colors are all set first and drawn with one postInvalidate at the end
                // of the block. The setters are therefore not expected to redraw on their own.
                sudokuPlayActivity.boardView.setLineColor(sudokuPlayActivity.getResources().getColor(R.color.default_lineColor));
                sudokuPlayActivity.boardView.setSectorLineColor(sudokuPlayActivity.getResources().getColor(R.color.default_sectorLineColor));
                sudokuPlayActivity.boardView.setTextColor(sudokuPlayActivity.getResources().getColor(R.color.default_textColor));
                sudokuPlayActivity.boardView.setTextColorReadOnly(sudokuPlayActivity.getResources().getColor(R.color.default_textColorReadOnly));
                sudokuPlayActivity.boardView.setTextColorNote(sudokuPlayActivity.getResources().getColor(R.color.default_textColorNote));
                sudokuPlayActivity.boardView.setBackgroundColor(sudokuPlayActivity.getResources().getColor(R.color.default_backgroundColor));
                sudokuPlayActivity.boardView.setBackgroundColorSecondary(sudokuPlayActivity.getResources().getColor(R.color.default_backgroundColorSecondary));
                sudokuPlayActivity.boardView.setBackgroundColorReadOnly(sudokuPlayActivity.getResources().getColor(R.color.default_backgroundColorReadOnly));
                sudokuPlayActivity.boardView.setBackgroundColorTouched(sudokuPlayActivity.getResources().getColor(R.color.default_backgroundColorTouched));
                sudokuPlayActivity.boardView.setBackgroundColorSelected(sudokuPlayActivity.getResources().getColor(R.color.default_backgroundColorSelected));
                sudokuPlayActivity.boardView.setBackgroundColorHighlighted(sudokuPlayActivity.getResources().getColor(R.color.default_backgroundColorHighlighted));
                sudokuPlayActivity.boardView.setInvalidTextColor(sudokuPlayActivity.getResources().getColor(R.color.default_textColorInvalid));
                sudokuPlayActivity.boardView.setBackgroundColorInvalid(sudokuPlayActivity.getResources().getColor(R.color.default_backgroundColorInvalid));
                // postInvalidate only schedules a redraw for a later frame, so the board shows the
                // new colors together rather than one setter at a time. It may also be called off
                // the UI thread.
                sudokuPlayActivity.boardView.postInvalidate();
                sudokuPlayActivity.rootLayout.setBackgroundColor(sudokuPlayActivity.getResources().getColor(R.color.default_background_color));
                sudokuPlayActivity.titleLayout.setBackgroundColor(sudokuPlayActivity.getResources().getColor(R.color.default_title_bg));
                // The title back, theme, pause and settings icons are selector drawables, so
                // pressed and normal states come from the drawable resource, not from code.
                sudokuPlayActivity.titleBack.setImageResource(R.drawable.default_theme_button_back_selector);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.default_title_color, sudokuPlayActivity.titleText);
                sudokuPlayActivity.themeSelectButton.setImageResource(R.drawable.default_theme_button_theme_selector);
                sudokuPlayActivity.timePauseButton.setImageResource(R.drawable.default_theme_button_pause_selector);
                sudokuPlayActivity.settingButton.setImageResource(R.drawable.default_theme_button_setting_selector);
                // ThemeColorUtil.setTextColor receives the activity as context plus a color
                // resource id, so the id is resolved there rather than here. The four round
                // buttons share one text color; the two badges share another.
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.default_operate_round_button_text_color, sudokuPlayActivity.undoButton);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.default_operate_round_button_text_color, sudokuPlayActivity.clearButton);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.default_operate_round_button_text_color, sudokuPlayActivity.noteButton);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.default_operate_round_button_text_color, sudokuPlayActivity.remindButton);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.default_operate_round_badge_button_text_color, sudokuPlayActivity.noteBadge);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.default_operate_round_badge_button_text_color, sudokuPlayActivity.remindBadge);
                sudokuPlayActivity.noteBadge.setBackgroundResource(R.drawable.default_theme_note_badge_bg);
                sudokuPlayActivity.remindBadge.setBackgroundResource(R.drawable.default_theme_note_badge_bg);
                // The icon is placed in the top slot of the compound drawables, with the others
                // set to null, so any start, end or bottom drawable on these buttons is cleared.
                sudokuPlayActivity.undoButton.setCompoundDrawablesWithIntrinsicBounds(null, sudokuPlayActivity.getResources().getDrawable(R.mipmap.undo_button), null, null);
                sudokuPlayActivity.clearButton.setCompoundDrawablesWithIntrinsicBounds(null, sudokuPlayActivity.getResources().getDrawable(R.mipmap.clear_button), null, null);
                sudokuPlayActivity.noteButton.setCompoundDrawablesWithIntrinsicBounds(null, sudokuPlayActivity.getResources().getDrawable(R.mipmap.note_button), null, null);
                sudokuPlayActivity.remindButton.setCompoundDrawablesWithIntrinsicBounds(null, sudokuPlayActivity.getResources().getDrawable(R.mipmap.remind_button), null, null);
                // The highlight is colorPrimary for both the default and paper themes. The night
                // theme uses its selected-cell background instead.
                sudokuPlayActivity.activeInputMethod.setHighlightColor(sudokuPlayActivity.getResources().getColor(R.color.colorPrimary));
                int color = sudokuPlayActivity.getResources().getColor(R.color.default_title_bg);
                // The status bar takes the same color as the title background, so the two read as
                // one band. Window.setStatusBarColor exists only from API level 21.
                sudokuPlayActivity.getWindow().setStatusBarColor(color);
                // Only the editor and the theme name are picked here; the write happens once after
                // the switch, so every successful case saves in the same way.
                editor = PreferenceManager.getDefaultSharedPreferences(sudokuPlayActivity).edit();
                themeName = "default";
                break;
            case 1:
                // The paper theme has its own board, root, title-background and round-button text
                // colors.
                sudokuPlayActivity.boardView.setLineColor(sudokuPlayActivity.getResources().getColor(R.color.paper_lineColor));
                sudokuPlayActivity.boardView.setSectorLineColor(sudokuPlayActivity.getResources().getColor(R.color.paper_sectorLineColor));
                sudokuPlayActivity.boardView.setTextColor(sudokuPlayActivity.getResources().getColor(R.color.paper_textColor));
                sudokuPlayActivity.boardView.setTextColorReadOnly(sudokuPlayActivity.getResources().getColor(R.color.paper_textColorReadOnly));
                sudokuPlayActivity.boardView.setTextColorNote(sudokuPlayActivity.getResources().getColor(R.color.paper_textColorNote));
                sudokuPlayActivity.boardView.setBackgroundColor(sudokuPlayActivity.getResources().getColor(R.color.paper_backgroundColor));
                sudokuPlayActivity.boardView.setBackgroundColorSecondary(sudokuPlayActivity.getResources().getColor(R.color.paper_backgroundColorSecondary));
                sudokuPlayActivity.boardView.setBackgroundColorReadOnly(sudokuPlayActivity.getResources().getColor(R.color.paper_backgroundColorReadOnly));
                sudokuPlayActivity.boardView.setBackgroundColorTouched(sudokuPlayActivity.getResources().getColor(R.color.paper_backgroundColorTouched));
                sudokuPlayActivity.boardView.setBackgroundColorSelected(sudokuPlayActivity.getResources().getColor(R.color.paper_backgroundColorSelected));
                sudokuPlayActivity.boardView.setBackgroundColorHighlighted(sudokuPlayActivity.getResources().getColor(R.color.paper_backgroundColorHighlighted));
                sudokuPlayActivity.boardView.setInvalidTextColor(sudokuPlayActivity.getResources().getColor(R.color.paper_textColorInvalid));
                sudokuPlayActivity.boardView.setBackgroundColorInvalid(sudokuPlayActivity.getResources().getColor(R.color.paper_backgroundColorInvalid));
                sudokuPlayActivity.boardView.postInvalidate();
                sudokuPlayActivity.rootLayout.setBackgroundColor(sudokuPlayActivity.getResources().getColor(R.color.paper_background_color));
                sudokuPlayActivity.titleLayout.setBackgroundColor(sudokuPlayActivity.getResources().getColor(R.color.paper_title_bg));
                // From here the paper case reuses the default back, theme, pause and settings
                // selectors, the default title text color and the default badge background.
                // Changing those default resources changes both themes.
                sudokuPlayActivity.titleBack.setImageResource(R.drawable.default_theme_button_back_selector);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.default_title_color, sudokuPlayActivity.titleText);
                sudokuPlayActivity.themeSelectButton.setImageResource(R.drawable.default_theme_button_theme_selector);
                sudokuPlayActivity.timePauseButton.setImageResource(R.drawable.default_theme_button_pause_selector);
                sudokuPlayActivity.settingButton.setImageResource(R.drawable.default_theme_button_setting_selector);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.paper_operate_round_button_text_color, sudokuPlayActivity.undoButton);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.paper_operate_round_button_text_color, sudokuPlayActivity.clearButton);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.paper_operate_round_button_text_color, sudokuPlayActivity.noteButton);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.paper_operate_round_button_text_color, sudokuPlayActivity.remindButton);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.paper_operate_round_badge_button_text_color, sudokuPlayActivity.noteBadge);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.paper_operate_round_badge_button_text_color, sudokuPlayActivity.remindBadge);
                sudokuPlayActivity.noteBadge.setBackgroundResource(R.drawable.default_theme_note_badge_bg);
                sudokuPlayActivity.remindBadge.setBackgroundResource(R.drawable.default_theme_note_badge_bg);
                // The button icons are the same undo, clear, note and remind mipmaps as the
                // default theme. Only the night case swaps them.
                sudokuPlayActivity.undoButton.setCompoundDrawablesWithIntrinsicBounds(null, sudokuPlayActivity.getResources().getDrawable(R.mipmap.undo_button), null, null);
                sudokuPlayActivity.clearButton.setCompoundDrawablesWithIntrinsicBounds(null, sudokuPlayActivity.getResources().getDrawable(R.mipmap.clear_button), null, null);
                sudokuPlayActivity.noteButton.setCompoundDrawablesWithIntrinsicBounds(null, sudokuPlayActivity.getResources().getDrawable(R.mipmap.note_button), null, null);
                sudokuPlayActivity.remindButton.setCompoundDrawablesWithIntrinsicBounds(null, sudokuPlayActivity.getResources().getDrawable(R.mipmap.remind_button), null, null);
                // colorPrimary again, so the default and paper themes share one input-method
                // highlight.
                sudokuPlayActivity.activeInputMethod.setHighlightColor(sudokuPlayActivity.getResources().getColor(R.color.colorPrimary));
                int color2 = sudokuPlayActivity.getResources().getColor(R.color.paper_title_bg);
                sudokuPlayActivity.getWindow().setStatusBarColor(color2);
                editor = PreferenceManager.getDefaultSharedPreferences(sudokuPlayActivity).edit();
                themeName = "paper";
                break;
            case 2:
                // The night theme replaces every resource in the list, including title icons,
                // badge backgrounds and button mipmaps, with a night variant.
                sudokuPlayActivity.boardView.setLineColor(sudokuPlayActivity.getResources().getColor(R.color.night_lineColor));
                sudokuPlayActivity.boardView.setSectorLineColor(sudokuPlayActivity.getResources().getColor(R.color.night_sectorLineColor));
                sudokuPlayActivity.boardView.setTextColor(sudokuPlayActivity.getResources().getColor(R.color.night_textColor));
                sudokuPlayActivity.boardView.setTextColorReadOnly(sudokuPlayActivity.getResources().getColor(R.color.night_textColorReadOnly));
                sudokuPlayActivity.boardView.setTextColorNote(sudokuPlayActivity.getResources().getColor(R.color.night_textColorNote));
                sudokuPlayActivity.boardView.setBackgroundColor(sudokuPlayActivity.getResources().getColor(R.color.night_backgroundColor));
                sudokuPlayActivity.boardView.setBackgroundColorSecondary(sudokuPlayActivity.getResources().getColor(R.color.night_backgroundColorSecondary));
                sudokuPlayActivity.boardView.setBackgroundColorReadOnly(sudokuPlayActivity.getResources().getColor(R.color.night_backgroundColorReadOnly));
                sudokuPlayActivity.boardView.setBackgroundColorTouched(sudokuPlayActivity.getResources().getColor(R.color.night_backgroundColorTouched));
                sudokuPlayActivity.boardView.setBackgroundColorSelected(sudokuPlayActivity.getResources().getColor(R.color.night_backgroundColorSelected));
                sudokuPlayActivity.boardView.setBackgroundColorHighlighted(sudokuPlayActivity.getResources().getColor(R.color.night_backgroundColorHighlighted));
                sudokuPlayActivity.boardView.setInvalidTextColor(sudokuPlayActivity.getResources().getColor(R.color.night_textColorInvalid));
                sudokuPlayActivity.boardView.setBackgroundColorInvalid(sudokuPlayActivity.getResources().getColor(R.color.night_backgroundColorInvalid));
                sudokuPlayActivity.boardView.postInvalidate();
                sudokuPlayActivity.rootLayout.setBackgroundColor(sudokuPlayActivity.getResources().getColor(R.color.night_background_color));
                sudokuPlayActivity.titleLayout.setBackgroundColor(sudokuPlayActivity.getResources().getColor(R.color.night_title_bg));
                sudokuPlayActivity.titleBack.setImageResource(R.drawable.night_theme_button_back_selector);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.night_title_color, sudokuPlayActivity.titleText);
                sudokuPlayActivity.themeSelectButton.setImageResource(R.drawable.night_theme_button_theme_selector);
                sudokuPlayActivity.timePauseButton.setImageResource(R.drawable.night_theme_button_pause_selector);
                sudokuPlayActivity.settingButton.setImageResource(R.drawable.night_theme_button_setting_selector);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.night_operate_round_button_text_color, sudokuPlayActivity.undoButton);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.night_operate_round_button_text_color, sudokuPlayActivity.clearButton);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.night_operate_round_button_text_color, sudokuPlayActivity.noteButton);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.night_operate_round_button_text_color, sudokuPlayActivity.remindButton);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.night_operate_round_badge_button_text_color, sudokuPlayActivity.noteBadge);
                ThemeColorUtil.setTextColor(sudokuPlayActivity, R.color.night_operate_round_badge_button_text_color, sudokuPlayActivity.remindBadge);
                sudokuPlayActivity.noteBadge.setBackgroundResource(R.drawable.night_theme_note_badge_bg);
                sudokuPlayActivity.remindBadge.setBackgroundResource(R.drawable.night_theme_note_badge_bg);
                sudokuPlayActivity.undoButton.setCompoundDrawablesWithIntrinsicBounds(null, sudokuPlayActivity.getResources().getDrawable(R.mipmap.night_theme_undo_button), null, null);
                sudokuPlayActivity.clearButton.setCompoundDrawablesWithIntrinsicBounds(null, sudokuPlayActivity.getResources().getDrawable(R.mipmap.night_theme_clear_button), null, null);
                sudokuPlayActivity.noteButton.setCompoundDrawablesWithIntrinsicBounds(null, sudokuPlayActivity.getResources().getDrawable(R.mipmap.night_theme_note_button), null, null);
                sudokuPlayActivity.remindButton.setCompoundDrawablesWithIntrinsicBounds(null, sudokuPlayActivity.getResources().getDrawable(R.mipmap.night_theme_remind_button), null, null);
                // Uses the night board's selected-cell background, so the input-method highlight
                // matches the board's selected cell in this theme.
                sudokuPlayActivity.activeInputMethod.setHighlightColor(sudokuPlayActivity.getResources().getColor(R.color.night_backgroundColorSelected));
                int color3 = sudokuPlayActivity.getResources().getColor(R.color.night_title_bg);
                sudokuPlayActivity.getWindow().setStatusBarColor(color3);
                editor = PreferenceManager.getDefaultSharedPreferences(sudokuPlayActivity).edit();
                themeName = "night";
                break;
            // An unknown index returns before the editor exists, so nothing is written and the
            // stored "theme" value keeps its previous setting.
            default:
                return null;
        }
        // apply() writes to memory at once and to disk in the background, and reports no failure.
        // The stored value is the name, not the index, so code that reads "theme" must expect
        // "default", "paper" or "night".
        editor.putString("theme", themeName).apply();
        return null;
    }
}
