/*
 * Opens each secondary screen with Robolectric and drives its controls against real data: records
 * written through DBManager are what the statistics screen reads, and the switch writes straight
 * to default preferences. The web-backed pages run on ShadowWebView, which records loads and the
 * installed clients without running any page, so the tests call the clients' callbacks by hand to
 * exercise link handling and the print prompt. Printing itself goes through a custom PrintManager
 * shadow that only records the job name. The tutorial is checked twice, from the drawer without a
 * level and from a new game with one.
 */
package com.zalnotor.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import app.sudoku.data.PlayRecord;
import app.sudoku.listeners.WebProgressChromeClient;
import com.zalnotor.adlibrary.view.CustomWebViewActivity;
import com.zalnotor.sudoku.db.DBManager;
import com.zalnotor.sudoku.ui.PersonalActivity;
import com.zalnotor.sudoku.ui.PlayHistoryStatisticsActivity;
import com.zalnotor.sudoku.ui.PrintActivity;
import com.zalnotor.sudoku.ui.PrivacyPolicyActivity;
import com.zalnotor.sudoku.ui.SudokuPlayActivity;
import com.zalnotor.sudoku.ui.TermsActivity;
import com.zalnotor.sudoku.ui.TutorialActivity;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The side screens: statistics, personalized recommendations, privacy policy, terms, print, how to
 * play and the in-app web view, each started with the intent the app gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Runs posted work such as the dismissals and refreshes that clicks trigger.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast throws if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every record uses puzzle 1; only the creation order, the finish flag and the time matter to
     * the screen.
     */
    private static PlayRecord record(long created, long finish, long useTime) {
        PlayRecord record = new PlayRecord();
        record.puzzleId = 1;
        record.created = created;
        record.finish = finish;
        record.useTime = useTime;
        return record;
    }

    @Test
    public void statisticsShowEachLevelAndClearAfterAsking() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        // newest first: solved 100 s, solved 151 s, failed, solved 60 s
        db.insertRecord(1, record(4, 1, 100_000));
        db.insertRecord(1, record(3, 1, 151_000));
        db.insertRecord(1, record(2, 0, 0));
        db.insertRecord(1, record(1, 1, 60_000));
        // The screen opens on level 1.
        PlayHistoryStatisticsActivity activity = Robolectric.setupActivity(PlayHistoryStatisticsActivity.class);

        assertTrue(activity.findViewById(R.id.tab_level_1).isSelected());
        // Three solved games, and the best time of 60 s shows as 01:00.
        assertEquals("3", text(activity, R.id.statistics_completed_count));
        assertEquals("01:00", text(activity, R.id.statistics_best_time));
        // The average is (100 + 151 + 60) / 3 = 103.67 s, shown truncated as 01:43.
        assertEquals("01:43", text(activity, R.id.statistics_average_time));
        // Best streak 2: the last two solves in creation order come after the failure.
        assertEquals("2", text(activity, R.id.statistics_best_streak));

        // a level with no records
        activity.findViewById(R.id.tab_level_2).performClick();
        assertTrue(activity.findViewById(R.id.tab_level_2).isSelected());
        assertFalse(activity.findViewById(R.id.tab_level_1).isSelected());
        assertEquals("0", text(activity, R.id.statistics_completed_count));
        assertEquals("00:00", text(activity, R.id.statistics_best_time));
        // With no records the average shows -- while the counters read 0.
        assertEquals("--", text(activity, R.id.statistics_average_time));
        assertEquals("0", text(activity, R.id.statistics_best_streak));

        // Back to level 1 so the clear acts on its records.
        activity.findViewById(R.id.tab_level_1).performClick();
        activity.findViewById(R.id.clear_history_text).performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        // The negative answer keeps all four records and the figures.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(question.isShowing());
        assertEquals(4, db.getRecords(1).size());
        assertEquals("3", text(activity, R.id.statistics_completed_count));

        activity.findViewById(R.id.clear_history_text).performClick();
        question = ShadowAlertDialog.getLatestAlertDialog();
        // The positive answer deletes level 1's records and refreshes the figures; the average now
        // reads 00:00.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, db.getRecords(1).size());
        assertEquals("0", text(activity, R.id.statistics_completed_count));
        assertEquals("00:00", text(activity, R.id.statistics_best_time));
        assertEquals("00:00", text(activity, R.id.statistics_average_time));
        assertEquals("0", text(activity, R.id.statistics_best_streak));
    }

    @Test
    public void personalSwitchShowsAndStoresTheChoice() {
        android.content.SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // apply updates the in-memory preferences at once, so the screen reads false when it
        // starts.
        prefs.edit().putBoolean("PersonalizedState", false).apply();
        PersonalActivity activity = Robolectric.setupActivity(PersonalActivity.class);
        com.zalnotor.sudoku.widget.SwitchButton button = activity.findViewById(R.id.switch_button);
        assertFalse(button.isChecked());

        // Each click flips the switch and writes the new value right away.
        button.performClick();
        assertTrue(prefs.getBoolean("PersonalizedState", false));
        button.performClick();
        assertFalse(prefs.getBoolean("PersonalizedState", true));

        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A page screen: its title, the page it loads, its js: links and its back button. */
    private static void checkPage(Activity activity, String title, String url, String subject) {
        assertEquals(title, text(activity, R.id.title_text));
        WebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(webView);
        assertEquals(url, web.getLastLoadedUrl());

        // Any other js: link is consumed and starts nothing.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "js://other"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The page's own URL returns false, so the WebView loads it itself.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(webView, url));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "js://webview"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyPage() {
        checkPage(Robolectric.setupActivity(PrivacyPolicyActivity.class), "Privacy policy",
                "https://data.sudokuapp.example/common/privacy_policy_sudoku.html", "【Sudoku】Feedback");
    }

    @Test
    public void termsPage() {
        checkPage(Robolectric.setupActivity(TermsActivity.class), "Terms of use",
                "https://docs.example/common/eula.html", "【Sudoku】Feedback");
    }

    /** Robolectric's PrintManager has no print service; this one notes the job it is given. */
    @Implements(PrintManager.class)
    public static class PrintJobs {
        /**
         * Static so the test can read it after the activity has called print.
         */
        static String name;

        @Implementation
        protected PrintJob print(String jobName, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            name = jobName;
            return null;
        }
    }

    @Test
    @Config(shadows = PrintJobs.class)
    public void printPageTurnsWindowPrintIntoAPrintJob() throws Exception {
        PrintActivity activity = Robolectric.setupActivity(PrintActivity.class);
        assertEquals("Print puzzles", text(activity, R.id.title_text));
        WebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(webView);
        assertEquals("file:///android_asset/index.html", web.getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("index.html")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file.
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // 81 grid cells, each empty or holding one digit from 1 to 9.
            assertEquals(81, Pattern.compile("<td>[1-9]?</td>").matcher(page).results().count());
            assertTrue(page.contains("onclick=\"window.print()\""));
        }

        // ShadowWebView never finishes a page on its own, so the callback is called by hand; the
        // client then injects script that routes printing through window.prompt with the
        // AndroidPrintTrigger message.
        web.getWebViewClient().onPageFinished(webView, "file:///android_asset/index.html");
        assertTrue(web.getLastEvaluatedJavascript().contains("window.prompt('AndroidPrintTrigger'"));

        WebProgressChromeClient chrome = (WebProgressChromeClient) web.getWebChromeClient();
        // kind is 0 for the client this screen installs.
        assertEquals(0, chrome.kind);
        boolean[] confirmed = new boolean[1];
        // The receiver records whether the prompt was confirmed.
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult done) {
                confirmed[0] = done.getResult();
            }
        });
        // A prompt with that message is consumed: onJsPrompt returns true, confirms the result and
        // starts a print job with the name checked below.
        assertTrue(chrome.onJsPrompt(webView, "file:///android_asset/index.html", "AndroidPrintTrigger", "", result));
        assertTrue(confirmed[0]);
        assertEquals("Sudoku Print Job", PrintJobs.name);

        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void howToPlayFromDrawerClosesAndForgetsTheFlag() {
        TutorialActivity activity = Robolectric.setupActivity(TutorialActivity.class);
        // Three pages and one indicator child for each.
        assertEquals(3, activity.pagerAdapter.getCount());
        assertEquals(3, activity.pageIndicator.getChildCount());
        View page = activity.viewPager.getCurrentView();
        assertEquals(activity.getString(R.string.splash_desc_one),
                ((TextView) page.findViewById(R.id.tutorial_text)).getText().toString());
        // Done stays hidden until the last page.
        assertEquals(View.GONE, activity.doneButton.getVisibility());

        activity.nextButton.performClick();
        activity.nextButton.performClick();
        // Two nexts reach page index 2, where next hides.
        assertEquals(2, activity.viewPager.getDisplayedChild());
        assertEquals(View.GONE, activity.nextButton.getVisibility());
        // Done stores the tutorial as seen and finishes; with no level extra it starts nothing.
        activity.doneButton.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("show_how_to_play_for_once", true));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void howToPlayFromNewGameOpensThatLevelsPuzzle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class)
                .putExtra("sudoku_difficulty_easy", 2);
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        activity.nextButton.performClick();
        activity.nextButton.performClick();
        activity.doneButton.performClick();

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(SudokuPlayActivity.class.getName(), play.getComponent().getClassName());
        // Done opens a puzzle of the passed level.
        assertEquals(2, new DBManager(activity).getDifficultyIdById(play.getLongExtra("sudoku_id", -1)));
        assertTrue(activity.isFinishing());
    }

    private static CustomWebViewActivity openWebView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomWebViewActivity.class)
                .putExtra("url", "https://example.org/a").putExtra("title", "Tips")
                .putExtra("desc", "").putExtra("theme", Color.RED);
        return Robolectric.buildActivity(CustomWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void inAppWebViewBackCloseAndShare() {
        CustomWebViewActivity activity = openWebView();
        assertEquals("Tips", text(activity, R.id.titleTv));
        // The theme extra colours the title bar.
        assertEquals(Color.RED, ((ColorDrawable) activity.findViewById(R.id.titleLayout).getBackground()).getColor());
        ShadowWebView web = shadowOf((WebView) activity.webView);
        assertEquals("https://example.org/a", web.getLastLoadedUrl());

        // no description: nothing stands between the title and the link
        activity.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the title, a comma, a fixed label, then the URL.
        assertEquals("Tips,查看更多：https://example.org/a", send.getStringExtra(Intent.EXTRA_TEXT));

        // With history, back steps the WebView back once and keeps the screen open.
        web.setCanGoBack(true);
        activity.findViewById(R.id.backBtn).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // Without history, back finishes the screen.
        web.setCanGoBack(false);
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());

        // A fresh activity, because the first one is already finishing.
        activity = openWebView();
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
