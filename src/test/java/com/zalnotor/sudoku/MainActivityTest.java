/*
 * Drives MainActivity under Robolectric with the main looper paused, so work the screen posts runs
 * only at explicit idle calls. start builds a fresh activity on every call, and next pops the
 * intent the activity tried to start and checks its target. When a test calls start again,
 * preferences, database rows and the static fields of AntiAddictionUIKit carry over to the next
 * launch, which is how continue, rating and new-game order are tested. A fixed device id makes the
 * anti-addiction identifier predictable, and the zh-rCN qualifier selects the path that shows the
 * privacy dialog first.
 */
package com.zalnotor.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.zalnotor.sudoku.db.DBManager;
import com.zalnotor.sudoku.ui.MainActivity;
import com.zalnotor.sudoku.ui.PersonalActivity;
import com.zalnotor.sudoku.ui.PlayHistoryStatisticsActivity;
import com.zalnotor.sudoku.ui.PrintActivity;
import com.zalnotor.sudoku.ui.PrivacyPolicyActivity;
import com.zalnotor.sudoku.ui.SettingActivity;
import com.zalnotor.sudoku.ui.SudokuPlayActivity;
import com.zalnotor.sudoku.ui.TermsActivity;
import com.zalnotor.sudoku.ui.TutorialActivity;
import com.zalnotor.sudoku.ui.dialog.PrivacyPolicyDialog;
import com.zalnotor.sudoku.widget.ChooseDialog;

import actionbar.BaseActionBar;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import rating.RatePromptDialog;

/** The home screen as the splash opens it: drawer, back, new game, continue, privacy, anti-addiction, rating. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The default preferences MainActivity reads; tests seed flags here before start and read back
     * what the screens wrote.
     */
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void device() {
        // ANDROID_ID is what the anti-addiction check receives as the identifier, as the later
        // tests assert.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2");
        // Static fields of app classes are not part of Robolectric's per-test reset, so this one
        // is cleared here.
        AntiAddictionUIKit.inGame = false;
    }

    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Runs the checks and dialogs MainActivity posts during startup, which the assertions
        // depend on.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static Intent next(MainActivity main, Class<?> screen) {
        // Pops one recorded intent; when nothing was started it gets null and this throws.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static ChooseDialog chooseNewGame(MainActivity main) {
        main.findViewById(R.id.new_button).performClick();
        // The cast fails if a dialog other than the chooser was shown last.
        ChooseDialog dialog = (ChooseDialog) ShadowDialog.getLatestDialog();
        // Lets the list lay out, so its rows exist as children when read.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void toolbarToggleOpensTheDrawerAndBackClosesItThenLeaves() {
        MainActivity main = start();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        View drawer = main.findViewById(R.id.nav_view);
        assertEquals("Sudoku", toolbar.getTitle().toString());
        // Opening the drawer makes nav_view visible and changes the toggle's content description.
        toolbar.navButton.performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals("Close navigation drawer", toolbar.navButton.getContentDescription().toString());

        // The first back closes the open drawer instead of leaving the screen.
        main.onBackPressed();
        assertEquals(View.GONE, drawer.getVisibility());
        assertFalse(main.isFinishing());
        // start had already marked the player as in game.
        assertTrue(AntiAddictionUIKit.inGame);
        // With the drawer closed, back finishes the activity and clears inGame.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertFalse("the kit is told the player leaves", AntiAddictionUIKit.inGame);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity main = start();
        // The drawer's rows in order; each click must open exactly this screen.
        Class<?>[] screens = {TutorialActivity.class, PlayHistoryStatisticsActivity.class, SettingActivity.class,
                PrintActivity.class, PrivacyPolicyActivity.class, TermsActivity.class, PersonalActivity.class};
        ViewGroup menu = main.findViewById(R.id.nav_view);
        assertEquals(screens.length, menu.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            ((Toolbar) main.findViewById(R.id.toolbar)).navButton.performClick();
            menu.getChildAt(i).performClick();
            // None of these screens receives a difficulty extra.
            assertFalse(next(main, screens[i]).hasExtra("sudoku_difficulty_easy"));
            assertEquals(View.GONE, menu.getVisibility());
        }
    }

    @Test
    public void firstNewGameOpensTheTutorialWithTheLevel() {
        MainActivity main = start();
        ChooseDialog dialog = chooseNewGame(main);
        assertEquals("Select difficulty", dialog.titleText.getText().toString());
        ListView list = dialog.optionList;
        assertEquals(4, list.getCount());
        assertEquals("Normal", ((TextView) list.getChildAt(1)).getText().toString());
        // Row 1, Normal, maps to level 2: the level passed on is the row position plus one, and
        // the tutorial opens first because its flag defaults to showing it.
        shadowOf(list).performItemClick(1);
        assertEquals(2, next(main, TutorialActivity.class).getIntExtra("sudoku_difficulty_easy", -1));
        assertFalse(dialog.isShowing());

        // A row past the four levels starts nothing but still closes the dialog.
        dialog = chooseNewGame(main);
        // Calls the list's listener directly with position 4, so no row view is needed there.
        dialog.optionList.performItemClick(null, 4, 4);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void laterNewGamesOpenANotStartedPuzzleElseACompletedOne() {
        // With the tutorial flag off, a new game opens the play screen directly.
        prefs.edit().putBoolean("show_how_to_play_for_once", false).commit();
        MainActivity main = start();
        // five Easy games, each left unfinished, open five different Easy puzzles, the newest first
        for (int i = 0; i < 5; i++) {
            shadowOf(chooseNewGame(main).optionList).performItemClick(0);
            Intent play = next(main, SudokuPlayActivity.class);
            // Running the play screen through to destroy passes its onPause save, so the puzzle
            // becomes one in play and the next search skips it.
            Robolectric.buildActivity(SudokuPlayActivity.class, play).setup().pause().stop().destroy();
            long id = play.getLongExtra("sudoku_id", -1);
            // Ids 29, 28, 27, 26 and 25 in turn: the search takes the highest not-started Easy id.
            assertEquals(29 - i, id);
            assertEquals(1, main.dbManager.getDifficultyIdById(id));
        }

        // none left to start: a completed one opens
        ContentValues playing = new ContentValues();
        playing.put("state", 0);
        // Every level-1 puzzle is set to state 0, then ids 1 and 2 to completed, so none is left
        // unstarted.
        main.dbManager.database.update("sudoku", playing, "difficulty_id=?", new String[]{"1"});
        setState(main, 2, "1", "2");
        shadowOf(chooseNewGame(main).optionList).performItemClick(0);
        // The fallback picks the higher of the two completed ids, 2.
        assertEquals(2L, next(main, SudokuPlayActivity.class).getLongExtra("sudoku_id", -1));
    }

    /**
     * Writes the state column directly for each listed _id, without going through the game model.
     */
    static void setState(MainActivity main, int state, String... ids) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        for (String id : ids) {
            main.dbManager.database.update("sudoku", values, "_id=?", new String[]{id});
        }
    }

    @Test
    public void continueShowsOnlyForAPuzzleInPlayAndReopensIt() {
        MainActivity main = start();
        View continueButton = main.findViewById(R.id.continue_button);
        // With no last-played id stored, the button is gone and a click starts nothing.
        assertEquals(View.GONE, continueButton.getVisibility());
        continueButton.performClick();
        assertNull("no stored game: nothing opens", shadowOf(main).getNextStartedActivity());

        // Continue needs both the stored id and that puzzle in state 0; a new activity is started
        // so both are read again.
        prefs.edit().putLong("last_played_sudoku_id", 5).commit();
        setState(main, 0, "5");
        main = start();
        continueButton = main.findViewById(R.id.continue_button);
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        continueButton.performClick();
        assertEquals(5L, next(main, SudokuPlayActivity.class).getLongExtra("sudoku_id", -1));
    }

    static PrivacyPolicyDialog policyDialog() {
        // A null identifier shows the check has not started; the cast below fails if another
        // dialog was shown last.
        assertNull("the check waits for the answer", AntiAddictionUIKit.userIdentifier);
        return (PrivacyPolicyDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void privacyDialogLinksAndAgree() {
        // Cleared because start in other tests sets this static.
        AntiAddictionUIKit.userIdentifier = null;
        MainActivity main = start();
        PrivacyPolicyDialog dialog = policyDialog();
        assertTrue(dialog.isShowing());
        Spanned text = (Spanned) dialog.policyText.getText();
        // Exactly two clickable spans, the terms link first, then the privacy link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("\u300aTerms of use\u300b", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("\u300aPrivacy policy\u300b", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        // Each span is invoked directly and starts its page, popped by next in the same order.
        links[0].onClick(dialog.policyText);
        next(main, TermsActivity.class);
        links[1].onClick(dialog.policyText);
        next(main, PrivacyPolicyActivity.class);

        // Agreeing dismisses the dialog, stores the flag as false and then runs the check, which
        // lets the player in.
        dialog.findViewById(R.id.policy_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBoolean("show_policy_dialog_for_once", true));
        assertTrue(AntiAddictionUIKit.inGame);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void privacyDialogDisagreeClosesTheApp() {
        AntiAddictionUIKit.userIdentifier = null;
        MainActivity main = start();
        PrivacyPolicyDialog dialog = policyDialog();
        // Disagreeing finishes the activity and stores no flag.
        dialog.findViewById(R.id.policy_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
        assertFalse("asked again next time", prefs.contains("show_policy_dialog_for_once"));
    }

    @Test
    public void antiAddictionLetsThePlayerInAtOnceOutsideChina() {
        start();
        // Outside zh-rCN no privacy dialog shows, the device id is stored as the identifier and
        // the player is let in at once.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("a1b2", prefs.getString("key_userIdentifier", ""));
        assertEquals("a1b2", AntiAddictionUIKit.userIdentifier);
        assertTrue(AntiAddictionUIKit.inGame);
    }

    @Test
    public void antiAddictionChangedIdentifierAndRealNameAnswers() {
        start();
        // Callback code 1001 makes the app append 1 to the identifier, store it and check again:
        // a1b2 becomes a1b21.
        AntiAddictionUIKit.callback.onCallback(1001, new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a1b21", prefs.getString("key_userIdentifier", ""));
        assertEquals("a1b21", AntiAddictionUIKit.userIdentifier);
        assertTrue(AntiAddictionUIKit.inGame);

        // Reset so that only the positive button's rerun can set it again.
        AntiAddictionUIKit.inGame = false;
        // Code 9002 shows an alert with a negative and a positive button instead of letting the
        // player in.
        AntiAddictionUIKit.callback.onCallback(9002, new HashMap<>());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("\u6e38\u620f\u9700\u8981\u5b9e\u540d\u8ba4\u8bc1\u624d\u53ef\u4ee5\u7ee7\u7eed\u73a9\uff01",
                shadowOf(alert).getTitle().toString());
        assertTrue(shadowOf(alert).getMessage().toString().endsWith("\u7ee7\u7eed\u5b9e\u540d\u8ba4\u8bc1\uff1f"));
        assertEquals("\u9000\u51fa", alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("\u7ee7\u7eed", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The click posts its work, so the looper is idled before checking the result.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("continue runs the check again", AntiAddictionUIKit.inGame);
    }

    @Test
    public void ratingPromptShowsFromTheSecondLaunchUntilAnswered() {
        start();
        // Rating state lives in its own preference file, apart from the default preferences.
        SharedPreferences rate = BaseActionBar.getRatePreferences(RuntimeEnvironment.getApplication());
        // The first launch stores a non-zero install time and a launch count of 1, and shows no
        // prompt.
        long installed = rate.getLong("android_rate_install_date", 0);
        assertTrue(installed > 0);
        assertEquals(1, rate.getInt("android_rate_launch_times", 0));
        assertNull(ShadowDialog.getLatestDialog());

        // The second launch keeps the install time, counts 2 and shows the prompt.
        start();
        assertEquals(installed, rate.getLong("android_rate_install_date", 0));
        assertEquals(2, rate.getInt("android_rate_launch_times", 0));
        RatePromptDialog prompt = (RatePromptDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Enjoying Sudoku?", ((TextView) prompt.findViewById(R.id.rating_title)).getText().toString());
        assertEquals("Tap a star to rate it.", ((TextView) prompt.findViewById(R.id.rating_caption)).getText().toString());
        TextView submit = prompt.findViewById(R.id.rating_submit);
        assertEquals("Submit", submit.getText().toString());
        // Submitting answers the prompt and dismisses it.
        submit.performClick();
        assertFalse(prompt.isShowing());

        start();
        // getShownDialogs counts every dialog shown during this test, so 1 means the third launch
        // showed no new prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
