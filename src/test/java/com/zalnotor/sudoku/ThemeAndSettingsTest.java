/*
 * Drives the play activity for sudoku id 1 under Robolectric as a user would: it opens the theme
 * popup, picks and closes themes, and goes to the settings screen and back. openPlay builds and
 * idles each play activity. assertTheme reads five colours off it and compares them with one
 * COLOURS row. prefs opens the default preferences that both activities read and write. Each theme
 * choice is checked on the live activity and again on a newly created one, so a value kept only in
 * memory fails the test.
 */
package com.zalnotor.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.zalnotor.sudoku.adater.StylesAdapter;
import com.zalnotor.sudoku.ui.SettingActivity;
import com.zalnotor.sudoku.ui.SudokuPlayActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The theme popup and the settings screen, driven from the play screen as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ThemeAndSettingsTest {

    /**
     * Indexed by theme position: picking position i must store NAMES[i] under "theme".
     */
    static final String[] NAMES = {"default", "paper", "night"};
    /**
     * One row per theme position, read by assertTheme as board background, title bar and status
     * bar, root layout background, and button_5 text colour.
     */
    static final int[][] COLOURS = {
            {R.color.default_backgroundColor, R.color.default_title_bg, R.color.default_background_color, R.color.colorPrimary},
            {R.color.paper_backgroundColor, R.color.paper_title_bg, R.color.paper_background_color, R.color.colorPrimary},
            {R.color.night_backgroundColor, R.color.night_title_bg, R.color.night_background_color, R.color.night_backgroundColorSelected}};
    /**
     * TOGGLES[i] on the settings screen must write KEYS[i]; eachToggleReadsAndWritesItsOwnKey
     * checks that pairing index by index.
     */
    static final int[] TOGGLES = {R.id.color_button, R.id.timer_button, R.id.highlight_button, R.id.highlight_wrong_value_button};
    static final String[] KEYS = {"key_color_value", "key_timer_toggle", "key_highlight_toggle", "key_highlight_wrong_val_toggle"};

    @Test
    public void chosenThemeRecoloursPlayScreenAndSurvivesReopening() {
        ActivityController<SudokuPlayActivity> controller = openPlay();
        assertTheme(controller.get(), 0);
        // Starting from the default 0, the order 2, 1, 0 makes the first pick a real change and
        // ends back on the default.
        for (int position : new int[]{2, 1, 0}) {
            SudokuPlayActivity play = controller.get();
            play.themeSelectButton.performClick();
            assertTrue(play.themePopupWindow.isShowing());
            // The three theme items sit in the first row of the list, so they are reached as
            // children of child 0.
            ViewGroup row = (ViewGroup) play.themeList.getChildAt(0);
            assertEquals(3, row.getChildCount());
            row.getChildAt(position).performClick();
            // The row is fetched again after the click in case the selection rebuilt the list's
            // views.
            row = (ViewGroup) play.themeList.getChildAt(0);
            for (int i = 0; i < 3; i++) {
                assertEquals(i == position ? View.VISIBLE : View.GONE,
                        row.getChildAt(i).findViewById(R.id.themeItemFocus).getVisibility());
            }
            assertEquals(position, prefs().getInt("key_default_theme_position", -1));
            assertEquals(NAMES[position], prefs().getString("theme", null));
            assertTheme(play, position);
            // done closes the popup, and so does the dimmed layer
            (position == 1 ? play.popupDoneButton : play.popupView.findViewById(R.id.popLayout)).performClick();
            assertFalse(play.themePopupWindow.isShowing());

            // Destroying and reopening proves the theme is read back from preferences when the
            // activity is created.
            controller.pause().stop().destroy();
            controller = openPlay();
            assertTheme(controller.get(), position);
        }
    }

    @Test
    public void themeOutsideZeroToTwoChangesNothing() {
        // Position 3 is outside the three themes, so no item may show as focused and the colours
        // must stay at the default row.
        prefs().edit().putInt("key_default_theme_position", 3).apply();
        SudokuPlayActivity play = openPlay().get();
        play.themeSelectButton.performClick();
        ViewGroup row = (ViewGroup) play.themeList.getChildAt(0);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, row.getChildAt(i).findViewById(R.id.themeItemFocus).getVisibility());
        }
        // Captured before the out-of-range calls, so the later comparison shows those calls
        // changed nothing.
        int statusBar = play.getWindow().getStatusBarColor();
        StylesAdapter adapter = (StylesAdapter) play.themeList.adapter;
        adapter.onItemSelected.invoke(3);
        adapter.onItemSelected.invoke(-1);
        // Runs any work the callback posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().contains("theme"));
        assertEquals(statusBar, play.getWindow().getStatusBarColor());
        // Default colours are still shown even though position 3 is stored.
        assertEquals(colour(R.color.default_title_bg), ((ColorDrawable) play.titleLayout.getBackground()).getColor());
        assertEquals(colour(R.color.default_backgroundColor), play.boardView.backgroundColor);
    }

    @Test
    public void settingsTogglesAreStoredAndApplyOnReturn() {
        ActivityController<SudokuPlayActivity> controller = openPlay();
        SudokuPlayActivity play = controller.get();
        // Before any settings change, the timer is shown and both board highlights are on.
        assertEquals(View.VISIBLE, play.timeLabel.getVisibility());
        assertTrue(play.boardView.highlightSimilarCell && play.boardView.highlightWrongVals);
        play.settingButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(play).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        // Pauses and stops the play activity, as the platform does when the settings screen covers
        // it.
        controller.pause().stop();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started.intent).setup().get();
        // Every toggle starts on, and one click turns it off and stores false; reading with a
        // default of true makes a missing key fail the check.
        for (int i = 0; i < 4; i++) {
            ImageButton toggle = settings.findViewById(TOGGLES[i]);
            assertEquals(R.drawable.toggle_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
            toggle.performClick();
            assertEquals(R.drawable.toggle_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
            assertFalse(prefs().getBoolean(KEYS[i], true));
        }
        settings.findViewById(R.id.back_button).performClick();
        assertTrue(settings.isFinishing());

        // The result is cancelled and carries no data, so the play screen must take the new
        // settings from preferences on its return.
        shadowOf(play).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        // Lets main-looper tasks posted with delays of up to two seconds run before the play
        // screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, play.timeLabel.getVisibility());
        assertFalse(play.boardView.highlightSimilarCell);
        assertFalse(play.boardView.highlightWrongVals);
        // colorValueEnabled follows key_color_value, the first toggle switched off above.
        assertFalse(play.colorValueEnabled);
    }

    @Test
    public void eachToggleReadsAndWritesItsOwnKey() {
        for (int i = 0; i < 4; i++) {
            // Each round starts with only KEYS[i] stored, as false; every other key is missing and
            // must read as on.
            prefs().edit().clear().putBoolean(KEYS[i], false).apply();
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            for (int j = 0; j < 4; j++) {
                ImageButton toggle = settings.findViewById(TOGGLES[j]);
                assertEquals(KEYS[j], i == j ? R.drawable.toggle_off : R.drawable.toggle_on,
                        shadowOf(toggle.getDrawable()).getCreatedFromResId());
            }
            settings.findViewById(TOGGLES[i]).performClick();
            assertTrue(KEYS[i], prefs().getBoolean(KEYS[i], false));
            // Exactly one entry shows that the click wrote only its own key.
            assertEquals(1, prefs().getAll().size());
        }
    }

    /**
     * setup runs create, start and resume, and idling the main looper runs work posted during them
     * before the caller checks anything.
     */
    static ActivityController<SudokuPlayActivity> openPlay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SudokuPlayActivity.class)
                .putExtra("sudoku_id", 1L);
        ActivityController<SudokuPlayActivity> controller = Robolectric.buildActivity(SudokuPlayActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void assertTheme(SudokuPlayActivity play, int position) {
        int[] colours = COLOURS[position];
        assertEquals(colour(colours[0]), play.boardView.backgroundColor);
        assertEquals(colour(colours[1]), ((ColorDrawable) play.titleLayout.getBackground()).getColor());
        assertEquals(colour(colours[1]), play.getWindow().getStatusBarColor());
        assertEquals(colour(colours[2]), ((ColorDrawable) play.rootLayout.getBackground()).getColor());
        assertEquals(colour(colours[3]), ((TextView) play.findViewById(R.id.button_5)).getCurrentTextColor());
    }

    /**
     * Resolves a colour resource to its ARGB value, so the checks compare actual colours rather
     * than resource ids.
     */
    static int colour(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    static SharedPreferences prefs() {
        // The same file that the settings screen and the play screen use for their settings and
        // theme.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
