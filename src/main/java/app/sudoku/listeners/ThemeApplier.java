package app.sudoku.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.ui.SudokuPlayActivity;

import theming.ViewThemer;

/**
 * Applies one of three visual themes to the play screen. Each branch sets the board, toolbar,
 * control pad and status bar, then saves the theme name.
 */
public final class ThemeApplier implements a2.l_2 {

    public final SudokuPlayActivity activity;

    public ThemeApplier(SudokuPlayActivity acti) {
        this.activity = acti;
    }

    /**
     * The argument is the theme index. It must be a non-null Integer: a null fails when the switch
     * unboxes it, and any other type fails the cast. Always returns null.
     */
    @Override
    public final Object i(Object arg) {
        Integer bv = (Integer) arg;
        int c = SudokuPlayActivity.maxMistakes;

        SudokuPlayActivity acti = activity;
        // These three steps run for every index, so an index outside 0 to 2 still changes
        // applyTheme, themeIndex and the mistake text, but touches no colours and saves no
        // preference.
        acti.applyTheme(bv);
        // AdCallbackListener reads themeIndex later to restyle the hint counter in the matching
        // theme, so it must hold the current index.
        acti.themeIndex = bv;
        int mc = acti.markWrongCells();
        acti.updateMistakeText(mc);
        // Indices 0, 1 and 2 map to the saved names "default", "paper" and "night". Adding a theme
        // means a new case here and a matching branch in AdCallbackListener.onReward.
        switch (bv) {
            case 0:
                acti.boardView.setLineColor(acti.getResources().getColor(R.color.default_light_grid));
                acti.boardView.setSectorLineColor(acti.getResources().getColor(R.color.default_light_sector_grid));
                acti.boardView.setTextColor(acti.getResources().getColor(R.color.default_light_user_text));
                acti.boardView.setTextColorReadOnly(acti.getResources().getColor(R.color.default_light_puzzle_text));
                acti.boardView.setTextColorNote(acti.getResources().getColor(R.color.default_light_note_text));
                acti.boardView.setBackgroundColor(acti.getResources().getColor(R.color.default_light_bg));
                acti.boardView.setBackgroundColorSecondary(acti.getResources().getColor(R.color.default_light_bg_secondary));
                acti.boardView.setBackgroundColorReadOnly(acti.getResources().getColor(R.color.default_light_bg_readonly));
                acti.boardView.setBackgroundColorTouched(acti.getResources().getColor(R.color.default_light_bg_touched));
                acti.boardView.setBackgroundColorSelected(acti.getResources().getColor(R.color.default_light_bg_selected));
                acti.boardView.setBackgroundColorHighlighted(acti.getResources().getColor(R.color.default_light_bg_highlighted));
                acti.boardView.setInvalidTextColor(acti.getResources().getColor(R.color.default_light_text_invalid));
                acti.boardView.setBackgroundColorInvalid(acti.getResources().getColor(R.color.default_light_board_invalid));
                // Called once, after every board colour is set, so the single redraw picks up the
                // whole new palette.
                acti.boardView.postInvalidate();
                acti.rootContainer.setBackgroundColor(acti.getResources().getColor(R.color.colorBackground));
                acti.toolbarLayout.setBackgroundColor(acti.getResources().getColor(R.color.colorPrimary));
                // The toolbar icons and title are set in every branch, so switching from night
                // back to a light theme replaces the night drawables.
                acti.backButton.setImageResource(R.drawable.ic_arrow_white_24dp);
                ViewThemer.setTextColorRes(acti, R.color.white, acti.titleView);
                acti.styleButton.setImageResource(R.drawable.ic_themes_black_24dp);
                acti.pauseButton.setImageResource(R.drawable.ic_timer_white_24dp);
                acti.settingsButton.setImageResource(R.drawable.ic_settings_white_24dp);
                ViewThemer.setTextColorRes(acti, R.color.default_light_ctrl_pad_fg, acti.penButton);
                ViewThemer.setTextColorRes(acti, R.color.default_light_ctrl_pad_fg, acti.eraseView);
                ViewThemer.setTextColorRes(acti, R.color.default_light_ctrl_pad_fg, acti.modeToggle);
                ViewThemer.setTextColorRes(acti, R.color.default_light_ctrl_pad_fg, acti.hintButton);
                ViewThemer.setTextColorRes(acti, R.color.default_light_btn_bg, acti.modeLabel);
                ViewThemer.setTextColorRes(acti, R.color.default_light_btn_bg, acti.hintCount);
                acti.modeLabel.setBackgroundResource(R.drawable.ic_button_default_states);
                acti.hintCount.setBackgroundResource(R.drawable.ic_button_default_states);
                // Only the top drawable is set. The null left, right and bottom slots clear any
                // drawable previously placed there.
                acti.penButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.ic_pen_default), null, null);
                acti.eraseView.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.ic_eraser_default), null, null);
                acti.modeToggle.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.ic_pencil_default), null, null);
                acti.hintButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.ic_eye_default), null, null);
                acti.activeInputMethod.setHighlightColor(acti.getResources().getColor(R.color.default_light_ctrl_pad_btn_p1));
                // The status bar takes the same colour as the toolbar background in each branch.
                int statusColor = acti.getResources().getColor(R.color.colorPrimary);
                acti.getWindow().setStatusBarColor(statusColor);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(acti);
                String themeValue = "default";
                // apply() writes the choice asynchronously. The key "theme" and its string value
                // must match whatever reads the theme back on startup.
                prefs.edit().putString("theme", themeValue).apply();
                break;
            // The paper theme reuses the default button background drawable and the default
            // highlight colour. Only its text and icon colours differ.
            case 1:
                acti.boardView.setLineColor(acti.getResources().getColor(R.color.paper_light_grid));
                acti.boardView.setSectorLineColor(acti.getResources().getColor(R.color.paper_light_sector_grid));
                acti.boardView.setTextColor(acti.getResources().getColor(R.color.paper_light_user_text));
                acti.boardView.setTextColorReadOnly(acti.getResources().getColor(R.color.paper_light_puzzle_text));
                acti.boardView.setTextColorNote(acti.getResources().getColor(R.color.paper_light_note_text));
                acti.boardView.setBackgroundColor(acti.getResources().getColor(R.color.paper_light_bg));
                acti.boardView.setBackgroundColorSecondary(acti.getResources().getColor(R.color.paper_light_bg_secondary));
                acti.boardView.setBackgroundColorReadOnly(acti.getResources().getColor(R.color.paper_light_bg_readonly));
                acti.boardView.setBackgroundColorTouched(acti.getResources().getColor(R.color.paper_light_bg_touched));
                acti.boardView.setBackgroundColorSelected(acti.getResources().getColor(R.color.paper_light_bg_selected));
                acti.boardView.setBackgroundColorHighlighted(acti.getResources().getColor(R.color.paper_light_bg_highlighted));
                acti.boardView.setInvalidTextColor(acti.getResources().getColor(R.color.paper_light_text_invalid));
                acti.boardView.setBackgroundColorInvalid(acti.getResources().getColor(R.color.paper_light_board_invalid));
                acti.boardView.postInvalidate();
                acti.rootContainer.setBackgroundColor(acti.getResources().getColor(R.color.paper_light_container_bg));
                acti.toolbarLayout.setBackgroundColor(acti.getResources().getColor(R.color.paperColorSecondary));
                acti.backButton.setImageResource(R.drawable.ic_arrow_white_24dp);
                ViewThemer.setTextColorRes(acti, R.color.white, acti.titleView);
                acti.styleButton.setImageResource(R.drawable.ic_themes_black_24dp);
                acti.pauseButton.setImageResource(R.drawable.ic_timer_white_24dp);
                acti.settingsButton.setImageResource(R.drawable.ic_settings_white_24dp);
                ViewThemer.setTextColorRes(acti, R.color.paperIcon, acti.penButton);
                ViewThemer.setTextColorRes(acti, R.color.paperIcon, acti.eraseView);
                ViewThemer.setTextColorRes(acti, R.color.paperIcon, acti.modeToggle);
                ViewThemer.setTextColorRes(acti, R.color.paperIcon, acti.hintButton);
                ViewThemer.setTextColorRes(acti, R.color.paperIconText, acti.modeLabel);
                ViewThemer.setTextColorRes(acti, R.color.paperIconText, acti.hintCount);
                acti.modeLabel.setBackgroundResource(R.drawable.ic_button_default_states);
                acti.hintCount.setBackgroundResource(R.drawable.ic_button_default_states);
                acti.penButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.ic_pen_default), null, null);
                acti.eraseView.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.ic_eraser_default), null, null);
                acti.modeToggle.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.ic_pencil_default), null, null);
                acti.hintButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.ic_eye_default), null, null);
                // This is the same highlight colour as the default theme, not a paper-specific
                // one.
                acti.activeInputMethod.setHighlightColor(acti.getResources().getColor(R.color.default_light_ctrl_pad_btn_p1));
                int statusColor2 = acti.getResources().getColor(R.color.paperColorSecondary);
                acti.getWindow().setStatusBarColor(statusColor2);
                SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(acti);
                String themeValue2 = "paper";
                prefs2.edit().putString("theme", themeValue2).apply();
                break;
            // The night theme swaps every drawable for its night variant. The title uses
            // nightIconDisabled rather than white.
            case 2:
                acti.boardView.setLineColor(acti.getResources().getColor(R.color.night_light_grid));
                acti.boardView.setSectorLineColor(acti.getResources().getColor(R.color.night_light_sector_grid));
                acti.boardView.setTextColor(acti.getResources().getColor(R.color.night_light_user_text));
                acti.boardView.setTextColorReadOnly(acti.getResources().getColor(R.color.night_light_puzzle_text));
                acti.boardView.setTextColorNote(acti.getResources().getColor(R.color.night_light_note_text));
                acti.boardView.setBackgroundColor(acti.getResources().getColor(R.color.night_light_bg));
                acti.boardView.setBackgroundColorSecondary(acti.getResources().getColor(R.color.night_light_bg_secondary));
                acti.boardView.setBackgroundColorReadOnly(acti.getResources().getColor(R.color.night_light_bg_readonly));
                acti.boardView.setBackgroundColorTouched(acti.getResources().getColor(R.color.night_light_bg_touched));
                acti.boardView.setBackgroundColorSelected(acti.getResources().getColor(R.color.night_light_bg_selected));
                acti.boardView.setBackgroundColorHighlighted(acti.getResources().getColor(R.color.night_light_bg_highlighted));
                acti.boardView.setInvalidTextColor(acti.getResources().getColor(R.color.night_light_text_invalid));
                acti.boardView.setBackgroundColorInvalid(acti.getResources().getColor(R.color.night_light_board_invalid));
                acti.boardView.postInvalidate();
                acti.rootContainer.setBackgroundColor(acti.getResources().getColor(R.color.night_light_container_bg));
                acti.toolbarLayout.setBackgroundColor(acti.getResources().getColor(R.color.nightColor));
                acti.backButton.setImageResource(R.drawable.ic_arrow_night_24dp);
                ViewThemer.setTextColorRes(acti, R.color.nightIconDisabled, acti.titleView);
                acti.styleButton.setImageResource(R.drawable.ic_themes_night_24dp);
                acti.pauseButton.setImageResource(R.drawable.ic_timer_night_24dp);
                acti.settingsButton.setImageResource(R.drawable.ic_settings_night_24dp);
                ViewThemer.setTextColorRes(acti, R.color.nightIcon, acti.penButton);
                ViewThemer.setTextColorRes(acti, R.color.nightIcon, acti.eraseView);
                ViewThemer.setTextColorRes(acti, R.color.nightIcon, acti.modeToggle);
                ViewThemer.setTextColorRes(acti, R.color.nightIcon, acti.hintButton);
                ViewThemer.setTextColorRes(acti, R.color.nightIconText, acti.modeLabel);
                ViewThemer.setTextColorRes(acti, R.color.nightIconText, acti.hintCount);
                // The night button background applies to both the mode label and the hint counter,
                // as in onReward case 2.
                acti.modeLabel.setBackgroundResource(R.drawable.ic_button_night_states);
                acti.hintCount.setBackgroundResource(R.drawable.ic_button_night_states);
                acti.penButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.ic_pen_night_24dp), null, null);
                acti.eraseView.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.ic_eraser_night_24dp), null, null);
                acti.modeToggle.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.ic_pencil_night_24dp), null, null);
                acti.hintButton.setCompoundDrawablesWithIntrinsicBounds(null, acti.getResources().getDrawable(R.mipmap.ic_eye_night_24dp), null, null);
                acti.activeInputMethod.setHighlightColor(acti.getResources().getColor(R.color.night_light_bg_selected));
                int statusColor3 = acti.getResources().getColor(R.color.nightColor);
                acti.getWindow().setStatusBarColor(statusColor3);
                SharedPreferences prefs3 = PreferenceManager.getDefaultSharedPreferences(acti);
                String themeValue3 = "night";
                prefs3.edit().putString("theme", themeValue3).apply();
                break;
        }
        return null;
    }
}
