/*
 * Restyles the play screen for a theme index and records the choice. invoke first runs the steps
 * that apply to every theme on SudokuPlayActivity. A switch over indexes 0, 1 and 2 then sets the
 * board view's line, text and background colours and schedules a redraw. It goes on to recolour
 * the root layout, title bar, toolbar icons, round operation buttons and badges, input method
 * highlight and status bar. Finally it stores the theme name in the default shared preferences.
 * Every piece of state it changes belongs to the activity it holds.
 */
package app.sudoku.listeners;

import android.preference.PreferenceManager;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.ui.SudokuPlayActivity;

import kotlin.jvm.functions.Function1;

import util.ThemeColorUtil;

/**
 * It implements Kotlin's Function1 so it can be passed where a one-argument lambda is expected;
 * the value it returns carries no information.
 */
public final class ThemeApplier implements Function1 {

    /**
     * None of the activity fields read below, such as boardView, rootLayout or activeInputMethod,
     * is null-checked, so all of them must already be set before invoke runs.
     */
    public final SudokuPlayActivity activity;

    public ThemeApplier(SudokuPlayActivity acti) {
        this.activity = acti;
    }

    /**
     * Call this on the main thread: apart from boardView.postInvalidate, the view changes here are
     * direct setter calls, which Android allows only on the thread that owns the views.
     */
    @Override
    public final Object invoke(Object arg) {
        // arg must be an Integer. Any other type fails this cast with ClassCastException, and a
        // null value cannot get past the switch below, which unboxes it.
        Integer themeIndex = (Integer) arg;

        SudokuPlayActivity acti = activity;
        // These three steps run for every index, so an index outside 0 to 2 still changes
        // the popup style, themeIndex and the mistake text, but touches no colours and saves no
        // preference.
        acti.applyThemeStyle(themeIndex);
        acti.themeIndex = themeIndex;
        acti.updateMistakeText(acti.highlightWrongCells());
        // Each case is written out in full rather than sharing code. A view styled in only one
        // case keeps the previous theme's look when the user switches, so a new themed view must
        // be added to all three cases.
        switch (themeIndex) {
            // Default theme: colours come from the default_ resources, except that the title bar,
            // status bar and input highlight use colorPrimary and the title text is white.
            case 0:
                acti.boardView.setLineColor(acti.getResources().getColor(R.color.default_lineColor));
                acti.boardView.setSectorLineColor(acti.getResources().getColor(R.color.default_sectorLineColor));
                acti.boardView.setTextColor(acti.getResources().getColor(R.color.default_textColor));
                acti.boardView.setTextColorReadOnly(acti.getResources().getColor(R.color.default_textColorReadOnly));
                acti.boardView.setTextColorNote(acti.getResources().getColor(R.color.default_textColorNote));
                acti.boardView.setBackgroundColor(acti.getResources().getColor(R.color.default_backgroundColor));
                acti.boardView.setBackgroundColorSecondary(acti.getResources().getColor(R.color.default_backgroundColorSecondary));
                acti.boardView.setBackgroundColorReadOnly(acti.getResources().getColor(R.color.default_backgroundColorReadOnly));
                acti.boardView.setBackgroundColorTouched(acti.getResources().getColor(R.color.default_backgroundColorTouched));
                acti.boardView.setBackgroundColorSelected(acti.getResources().getColor(R.color.default_backgroundColorSelected));
                acti.boardView.setBackgroundColorHighlighted(acti.getResources().getColor(R.color.default_backgroundColorHighlighted));
                acti.boardView.setInvalidTextColor(acti.getResources().getColor(R.color.default_textColorInvalid));
                acti.boardView.setBackgroundColorInvalid(acti.getResources().getColor(R.color.default_backgroundColorInvalid));
                // Queues one redraw after all thirteen board colour setters above have run, so the
                // next paint uses the full new palette. Unlike invalidate, postInvalidate may also
                // be called off the UI thread.
                acti.boardView.postInvalidate();
                acti.rootLayout.setBackgroundColor(acti.getResources().getColor(R.color.default_background_color));
                acti.titleLayout.setBackgroundColor(acti.getResources().getColor(R.color.colorPrimary));
                acti.titleBack.setImageResource(R.drawable.default_theme_button_back_selector);
                ThemeColorUtil.setTextColor(acti, R.color.white, acti.titleText);
                acti.themeSelectButton.setImageResource(R.drawable.default_theme_button_theme_selector);
                acti.timePauseButton.setImageResource(R.drawable.default_theme_button_pause_selector);
                acti.settingButton.setImageResource(R.drawable.default_theme_button_setting_selector);
                ThemeColorUtil.setTextColor(acti, R.color.default_operate_round_button_text_color, acti.undoButton);
                ThemeColorUtil.setTextColor(acti, R.color.default_operate_round_button_text_color, acti.clearButton);
                ThemeColorUtil.setTextColor(acti, R.color.default_operate_round_button_text_color, acti.noteButton);
                ThemeColorUtil.setTextColor(acti, R.color.default_operate_round_button_text_color, acti.remindButton);
                ThemeColorUtil.setTextColor(acti, R.color.default_operate_round_badge_button_text_color, acti.noteBadge);
                ThemeColorUtil.setTextColor(acti, R.color.default_operate_round_badge_button_text_color, acti.remindBadge);
                acti.noteBadge.setBackgroundResource(R.drawable.default_theme_note_badge_bg);
                acti.remindBadge.setBackgroundResource(R.drawable.default_theme_note_badge_bg);
                // Only the top slot is set, which places each icon above its button's text and
                // clears the left, right and bottom slots.
                acti.undoButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.undo_button), null, null);
                acti.clearButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.clear_button), null, null);
                acti.noteButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.note_button), null, null);
                acti.remindButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.remind_button), null, null);
                acti.activeInputMethod.setHighlightColor(acti.getResources().getColor(R.color.colorPrimary));
                // The status bar takes the same colour as titleLayout, here colorPrimary. The
                // paper and night cases likewise pair the status bar with their own title colour.
                acti.getWindow().setStatusBarColor(acti.getResources().getColor(R.color.colorPrimary));
                // apply() writes asynchronously and returns at once. The value stored is the name
                // "default", "paper" or "night", not the index, so any reader of the theme key
                // must map the name back to an index.
                PreferenceManager.getDefaultSharedPreferences(acti).edit().putString("theme", "default").apply();
                break;
            // Paper theme: the board, layout, round button text and badge text use paper_ colours.
            // titleBack, themeSelectButton, timePauseButton, settingButton and the operation icons
            // reuse the default theme's drawables.
            case 1:
                acti.boardView.setLineColor(acti.getResources().getColor(R.color.paper_lineColor));
                acti.boardView.setSectorLineColor(acti.getResources().getColor(R.color.paper_sectorLineColor));
                acti.boardView.setTextColor(acti.getResources().getColor(R.color.paper_textColor));
                acti.boardView.setTextColorReadOnly(acti.getResources().getColor(R.color.paper_textColorReadOnly));
                acti.boardView.setTextColorNote(acti.getResources().getColor(R.color.paper_textColorNote));
                acti.boardView.setBackgroundColor(acti.getResources().getColor(R.color.paper_backgroundColor));
                acti.boardView.setBackgroundColorSecondary(acti.getResources().getColor(R.color.paper_backgroundColorSecondary));
                acti.boardView.setBackgroundColorReadOnly(acti.getResources().getColor(R.color.paper_backgroundColorReadOnly));
                acti.boardView.setBackgroundColorTouched(acti.getResources().getColor(R.color.paper_backgroundColorTouched));
                acti.boardView.setBackgroundColorSelected(acti.getResources().getColor(R.color.paper_backgroundColorSelected));
                acti.boardView.setBackgroundColorHighlighted(acti.getResources().getColor(R.color.paper_backgroundColorHighlighted));
                acti.boardView.setInvalidTextColor(acti.getResources().getColor(R.color.paper_textColorInvalid));
                acti.boardView.setBackgroundColorInvalid(acti.getResources().getColor(R.color.paper_backgroundColorInvalid));
                acti.boardView.postInvalidate();
                acti.rootLayout.setBackgroundColor(acti.getResources().getColor(R.color.paper_background_color));
                acti.titleLayout.setBackgroundColor(acti.getResources().getColor(R.color.paper_title_bg));
                acti.titleBack.setImageResource(R.drawable.default_theme_button_back_selector);
                ThemeColorUtil.setTextColor(acti, R.color.white, acti.titleText);
                acti.themeSelectButton.setImageResource(R.drawable.default_theme_button_theme_selector);
                acti.timePauseButton.setImageResource(R.drawable.default_theme_button_pause_selector);
                acti.settingButton.setImageResource(R.drawable.default_theme_button_setting_selector);
                ThemeColorUtil.setTextColor(acti, R.color.paper_operate_round_button_text_color, acti.undoButton);
                ThemeColorUtil.setTextColor(acti, R.color.paper_operate_round_button_text_color, acti.clearButton);
                ThemeColorUtil.setTextColor(acti, R.color.paper_operate_round_button_text_color, acti.noteButton);
                ThemeColorUtil.setTextColor(acti, R.color.paper_operate_round_button_text_color, acti.remindButton);
                ThemeColorUtil.setTextColor(acti, R.color.paper_operate_round_badge_button_text_color, acti.noteBadge);
                ThemeColorUtil.setTextColor(acti, R.color.paper_operate_round_badge_button_text_color, acti.remindBadge);
                // Both badges keep default_theme_note_badge_bg under paper, which is why code that
                // restyles remindBadge for the paper theme can leave its background alone.
                acti.noteBadge.setBackgroundResource(R.drawable.default_theme_note_badge_bg);
                acti.remindBadge.setBackgroundResource(R.drawable.default_theme_note_badge_bg);
                acti.undoButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.undo_button), null, null);
                acti.clearButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.clear_button), null, null);
                acti.noteButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.note_button), null, null);
                acti.remindButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.remind_button), null, null);
                // The input highlight stays colorPrimary, as in the default theme, rather than
                // following the paper_title_bg used by the title and status bars.
                acti.activeInputMethod.setHighlightColor(acti.getResources().getColor(R.color.colorPrimary));
                acti.getWindow().setStatusBarColor(acti.getResources().getColor(R.color.paper_title_bg));
                PreferenceManager.getDefaultSharedPreferences(acti).edit().putString("theme", "paper").apply();
                break;
            // Night theme: this is the only case that swaps every drawable. It uses night_
            // selectors for the title bar buttons, night badge backgrounds and night_theme_
            // mipmaps for the operation icons.
            case 2:
                acti.boardView.setLineColor(acti.getResources().getColor(R.color.night_lineColor));
                acti.boardView.setSectorLineColor(acti.getResources().getColor(R.color.night_sectorLineColor));
                acti.boardView.setTextColor(acti.getResources().getColor(R.color.night_textColor));
                acti.boardView.setTextColorReadOnly(acti.getResources().getColor(R.color.night_textColorReadOnly));
                acti.boardView.setTextColorNote(acti.getResources().getColor(R.color.night_textColorNote));
                acti.boardView.setBackgroundColor(acti.getResources().getColor(R.color.night_backgroundColor));
                acti.boardView.setBackgroundColorSecondary(acti.getResources().getColor(R.color.night_backgroundColorSecondary));
                acti.boardView.setBackgroundColorReadOnly(acti.getResources().getColor(R.color.night_backgroundColorReadOnly));
                acti.boardView.setBackgroundColorTouched(acti.getResources().getColor(R.color.night_backgroundColorTouched));
                acti.boardView.setBackgroundColorSelected(acti.getResources().getColor(R.color.night_backgroundColorSelected));
                acti.boardView.setBackgroundColorHighlighted(acti.getResources().getColor(R.color.night_backgroundColorHighlighted));
                acti.boardView.setInvalidTextColor(acti.getResources().getColor(R.color.night_textColorInvalid));
                acti.boardView.setBackgroundColorInvalid(acti.getResources().getColor(R.color.night_backgroundColorInvalid));
                acti.boardView.postInvalidate();
                acti.rootLayout.setBackgroundColor(acti.getResources().getColor(R.color.night_background_color));
                acti.titleLayout.setBackgroundColor(acti.getResources().getColor(R.color.night_title_bg));
                acti.titleBack.setImageResource(R.drawable.night_theme_button_back_selector);
                // Here the title text uses night_title_color, while the other two themes use
                // white.
                ThemeColorUtil.setTextColor(acti, R.color.night_title_color, acti.titleText);
                acti.themeSelectButton.setImageResource(R.drawable.night_theme_button_theme_selector);
                acti.timePauseButton.setImageResource(R.drawable.night_theme_button_pause_selector);
                acti.settingButton.setImageResource(R.drawable.night_theme_button_setting_selector);
                ThemeColorUtil.setTextColor(acti, R.color.night_operate_round_button_text_color, acti.undoButton);
                ThemeColorUtil.setTextColor(acti, R.color.night_operate_round_button_text_color, acti.clearButton);
                ThemeColorUtil.setTextColor(acti, R.color.night_operate_round_button_text_color, acti.noteButton);
                ThemeColorUtil.setTextColor(acti, R.color.night_operate_round_button_text_color, acti.remindButton);
                ThemeColorUtil.setTextColor(acti, R.color.night_operate_round_badge_button_text_color, acti.noteBadge);
                ThemeColorUtil.setTextColor(acti, R.color.night_operate_round_badge_button_text_color, acti.remindBadge);
                acti.noteBadge.setBackgroundResource(R.drawable.night_theme_note_badge_bg);
                acti.remindBadge.setBackgroundResource(R.drawable.night_theme_note_badge_bg);
                // Night has its own mipmap for each of the four operation icons, whereas default
                // and paper share the plain undo, clear, note and remind mipmaps.
                acti.undoButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.night_theme_undo_button), null, null);
                acti.clearButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.night_theme_clear_button), null, null);
                acti.noteButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.night_theme_note_button), null, null);
                acti.remindButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.night_theme_remind_button), null, null);
                // The highlight matches the board's selected-cell background,
                // night_backgroundColorSelected, instead of colorPrimary.
                acti.activeInputMethod.setHighlightColor(acti.getResources().getColor(R.color.night_backgroundColorSelected));
                acti.getWindow().setStatusBarColor(acti.getResources().getColor(R.color.night_title_bg));
                PreferenceManager.getDefaultSharedPreferences(acti).edit().putString("theme", "night").apply();
                break;
        }
        // The result is null for every index, so callers get no sign of whether the index matched
        // a theme.
        return null;
    }
}
