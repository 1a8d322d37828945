/*
 * Robolectric tests that drive SudokuPlayActivity as a player would. They tap board cells at their
 * centres, press pad digits and click buttons on puzzles from the bundled database, then check the
 * grid, badges, timer, dialogs and what DBManager has stored. One ActivityController is kept per
 * test, and the helpers pause, stop, recreate or destroy it. Any step that replaces the activity
 * must therefore re-read controller.get(). Time is advanced only by idling the paused main looper,
 * so the timer and delayed dialogs move exactly as far as pass() tells them to.
 */
package com.zalnotor.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.sudoku.data.PlayRecord;
import app.sudoku.model.Cell;
import app.sudoku.model.PuzzleGame;

import com.zalnotor.sudoku.db.DBManager;
import com.zalnotor.sudoku.ui.MainActivity;
import com.zalnotor.sudoku.ui.SettingActivity;
import com.zalnotor.sudoku.ui.SudokuPlayActivity;
import com.zalnotor.sudoku.ui.inputmethod.NumberInputMethod;
import com.zalnotor.sudoku.widget.SudokuBoardView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The play screen, driven as a player would: taps on the board, the pad and the buttons, on puzzles
 * of the bundled database, opened with the "sudoku_id" extra as the home screen passes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SudokuPlayActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by every open(). leaveAndReturn, continueFromHome and recreate work on whichever
     * activity it holds at that moment.
     */
    private ActivityController<SudokuPlayActivity> controller;

    private SudokuPlayActivity open(long sudokuId) {
        return open(new Intent(app, SudokuPlayActivity.class).putExtra("sudoku_id", sudokuId));
    }

    private SudokuPlayActivity open(Intent intent) {
        // setup() brings the activity to resumed. idle() then runs the tasks it posted, so the
        // board has been laid out before it is tapped.
        controller = Robolectric.buildActivity(SudokuPlayActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pass(int seconds) {
        // Advances the looper clock and runs any delayed tasks that fall due, including timer
        // ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Home button and back again, as Android calls it. */
    private void leaveAndReturn(int secondsAway) {
        // Follows the lifecycle order Android uses when the home button is pressed, with the state
        // saved after stop.
        controller.pause().stop().saveInstanceState(new Bundle());
        pass(secondsAway);
        controller.restart().start().resume();
        idle();
    }

    /** The left screen ends, and the home screen's Continue button opens the game again. */
    private SudokuPlayActivity continueFromHome() {
        // The game is destroyed first, so the home screen reads the saved game. The intent from
        // its Continue button is then opened as the new activity.
        controller.pause().stop().destroy();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        home.get().findViewById(R.id.continue_button).performClick();
        return open(shadowOf(home.get()).getNextStartedActivity());
    }

    private static void tap(SudokuPlayActivity a, int row, int column) {
        SudokuBoardView board = a.boardView;
        // Taps the centre of the cell. For example, with a width of 900 each cell is 100 px, so
        // row 2, column 3 lands at x 350, y 250. Only ACTION_DOWN is sent.
        float size = board.getWidth() / 9f;
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                column * size + size / 2, row * size + size / 2, 0));
    }

    private static void press(SudokuPlayActivity a, int digit) {
        // The button ids start at digit 1, so digit d uses index d − 1.
        a.findViewById(NumberInputMethod.DIGIT_BUTTON_IDS[digit - 1]).performClick();
    }

    private static void click(SudokuPlayActivity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Row and column of each empty cell, row by row. */
    private static List<int[]> emptyCells(SudokuPlayActivity a) {
        List<int[]> cells = new ArrayList<>();
        for (int i = 0; i < 81; i++) {
            // Row-major index: 40 becomes row 4, column 4.
            if (a.gameState.grid.getCell(i / 9, i % 9).value == 0) {
                cells.add(new int[]{i / 9, i % 9});
            }
        }
        return cells;
    }

    private static int answer(SudokuPlayActivity a, int[] cell) {
        // answerKey holds 81 digit characters in row-major order. For example, row 2, column 3
        // reads index 21.
        return a.answerKey.charAt(cell[0] * 9 + cell[1]) - '0';
    }

    private static int wrong(SudokuPlayActivity a, int[] cell) {
        // Always a different digit within 1–9: 5 becomes 6, and 9 wraps to 1.
        return answer(a, cell) % 9 + 1;
    }

    private static Cell cell(SudokuPlayActivity a, int[] cell) {
        return a.gameState.grid.getCell(cell[0], cell[1]);
    }

    /** Enters the answer into every empty cell but the last, and returns the last. */
    private static int[] fillAllButOne(SudokuPlayActivity a) {
        List<int[]> empty = emptyCells(a);
        // The puzzle needs at least one empty cell; the last one in row order is left for the test
        // to fill.
        for (int[] c : empty.subList(0, empty.size() - 1)) {
            tap(a, c[0], c[1]);
            press(a, answer(a, c));
        }
        return empty.get(empty.size() - 1);
    }

    private static String shown(TextView view) {
        return view.getText().toString();
    }

    private PuzzleGame stored(long id) {
        // A fresh DBManager reads only what the activity has already written, so this checks
        // persistence rather than memory.
        return new DBManager(app).fetchPuzzleGame(id);
    }

    // ---- jobs ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void boardDrawsInItsColoursAndHighlightsTheTouchedCell() {
        SudokuPlayActivity a = open(1);
        SudokuBoardView board = a.boardView;
        // Each colour plays a distinct role. Index 3 is used for both the primary and the
        // secondary background, so every empty cell checks against one value.
        int[] colours = {0xFF000011, 0xFF000022, 0xFFFF0000, 0xFF000044, 0xFF000055, 0xFF000066,
                0xFF000077, 0xFF000088, 0xFF000099, 0xFF0000AA, 0xFF0000BB};
        board.setTextColor(colours[0]);
        board.setTextColorReadOnly(colours[1]);
        board.setTextColorNote(colours[2]);
        board.setBackgroundColor(colours[3]);
        board.setBackgroundColorSecondary(colours[3]);
        board.setBackgroundColorReadOnly(colours[4]);
        board.setBackgroundColorTouched(colours[5]);
        board.setBackgroundColorSelected(colours[6]);
        board.setBackgroundColorHighlighted(colours[7]);
        board.setInvalidTextColor(colours[8]);
        board.setBackgroundColorInvalid(colours[9]);
        board.setSectorLineColor(colours[10]);
        // puzzle 1, row 0: 3 0 0 | 0 1 0 | 8 0 7
        tap(a, 0, 1);
        press(a, 6);
        tap(a, 0, 2);
        press(a, 9); // wrong: the answer is 5
        click(a, R.id.note_button);
        tap(a, 1, 0);
        press(a, 9);
        click(a, R.id.note_button);
        tap(a, 0, 1);
        assertSame(a.gameState.grid.getCell(0, 1), board.getSelectedCell());

        Bitmap b = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(b));
        // Half a cell's pixel area. For example, a 900 px board gives 900 × 900 / 81 / 2 = 5000.
        int half = board.getWidth() * board.getWidth() / 81 / 2;
        assertTrue(count(b, 0, 1, colours[6]) > half); // selected, its entry
        assertTrue(count(b, 0, 1, colours[0]) > 0);
        assertTrue(count(b, 2, 3, colours[4]) > half); // a given
        assertTrue(count(b, 2, 3, colours[1]) > 0);
        // (1,0) shares a box with the selected (0,1), so it gets the touched background.
        assertTrue(count(b, 1, 0, colours[5]) > half); // same box: touched
        assertTrue(count(b, 1, 0, 0) > 0);             // its note 9, in red
        assertTrue(count(b, 0, 2, colours[9]) > half); // wrong value
        assertTrue(count(b, 0, 2, colours[8]) > 0);
        // (4,0) holds the same digit 6 as the selected cell, so it is drawn highlighted.
        assertTrue(count(b, 4, 0, colours[7]) > half); // the given 6: similar
        assertTrue(count(b, 3, 5, colours[3]) > half); // an empty cell
        // The box lines are searched over the whole bitmap, because count() skips the cell edges
        // where the lines fall.
        int[] all = new int[b.getWidth() * b.getHeight()];
        b.getPixels(all, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertTrue(IntStream.of(all).anyMatch(p -> p == colours[10])); // box lines

        PreferenceManager.getDefaultSharedPreferences(a).edit()
                .putBoolean("key_highlight_wrong_val_toggle", false)
                .putBoolean("key_highlight_toggle", false)
                .putBoolean("highlight_touched_cell", false).apply();
        // A pause and resume makes the activity re-read the three toggles that were just turned
        // off.
        controller.pause().resume();
        board.draw(new Canvas(b));
        assertEquals(0, count(b, 0, 2, colours[9]));
        assertEquals(0, count(b, 4, 0, colours[7]));
        assertEquals(0, count(b, 1, 0, colours[5]));
    }

    /** Pixels of the given colour inside a cell of the drawn board. */
    private static int count(Bitmap b, int row, int column, int colour) {
        float size = b.getWidth() / 9f;
        int n = 0;
        // A 3-pixel inset on each side keeps grid lines out of the count.
        for (int y = (int) (row * size) + 3; y < (int) ((row + 1) * size) - 3; y++) {
            for (int x = (int) (column * size) + 3; x < (int) ((column + 1) * size) - 3; x++) {
                int p = b.getPixel(x, y);
                // colour 0 asks for the note colour, red, which small antialiased digits only approach
                if (colour == 0 ? Color.red(p) > 0x80 : p == colour) n++;
            }
        }
        return n;
    }

    @Test
    public void numberPadEntersNotesClearsAndUndoes() {
        SudokuPlayActivity a = open(1);
        List<int[]> empty = emptyCells(a);
        int[] first = empty.get(0), second = empty.get(1), third = empty.get(2);
        // A tap and digit on a given leaves its value of 3 unchanged.
        tap(a, 0, 0); // a given stays as it is
        press(a, 9);
        assertEquals(3, a.gameState.grid.getCell(0, 0).value);

        tap(a, first[0], first[1]);
        press(a, answer(a, first));
        assertEquals(answer(a, first), cell(a, first).value);

        click(a, R.id.note_button);
        assertEquals("ON", shown(a.noteBadge));
        tap(a, second[0], second[1]);
        // In note mode the digit toggles: 2 on, 5 on, 2 off. That leaves only 5, stored as bit 4
        // (digit d uses bit d − 1).
        press(a, 2);
        press(a, 5);
        press(a, 2);
        assertEquals(0, cell(a, second).value);
        assertEquals(1 << 4, cell(a, second).notes.mask);
        click(a, R.id.note_button);
        assertEquals("OFF", shown(a.noteBadge));

        tap(a, third[0], third[1]);
        press(a, answer(a, third));
        // Another cell is selected before the undo; the undo moves the selection back to the cell
        // it changed.
        tap(a, second[0], second[1]);
        click(a, R.id.undo_button);
        assertEquals(0, cell(a, third).value);
        assertSame(cell(a, third), a.boardView.getSelectedCell());

        tap(a, first[0], first[1]);
        // A clear is an undoable step, so the undo below restores the correct entry.
        click(a, R.id.clear_button);
        assertEquals(0, cell(a, first).value);
        tap(a, second[0], second[1]);
        click(a, R.id.undo_button);
        assertEquals(answer(a, first), cell(a, first).value);
        assertSame(cell(a, first), a.boardView.getSelectedCell());
    }

    @Test
    public void mistakesOpenTheFailDialogWhoseButtonsClearOrEnd() {
        SudokuPlayActivity a = open(1);
        List<int[]> empty = emptyCells(a);
        tap(a, empty.get(0)[0], empty.get(0)[1]);
        press(a, wrong(a, empty.get(0)));
        // The count follows the wrong entries now on the board: replacing the wrong digit with the
        // answer brings it back to none.
        assertEquals("Mistakes: 1/3", shown(a.mistakeShow));
        press(a, answer(a, empty.get(0)));
        assertEquals("No mistakes", shown(a.mistakeShow));
        for (int i = 1; i <= 3; i++) {
            tap(a, empty.get(i)[0], empty.get(i)[1]);
            press(a, wrong(a, empty.get(i)));
        }
        assertEquals("Mistakes: 3/3", shown(a.mistakeShow));
        // The third wrong entry opens the fail dialog.
        assertTrue(a.failDialog.isShowing());

        View reward = a.failDialog.findViewById(R.id.fail_reward_button);
        assertEquals(View.VISIBLE, reward.getVisibility());
        // The reward button resets the mistakes and closes the dialog.
        reward.performClick();
        idle();
        assertEquals("No mistakes", shown(a.mistakeShow));
        assertFalse(a.failDialog.isShowing());

        tap(a, empty.get(4)[0], empty.get(4)[1]);
        press(a, wrong(a, empty.get(4)));
        assertTrue(a.failDialog.isShowing());
        a.failDialog.findViewById(R.id.dialog_ok).performClick();
        // After ending, the stored game has state 1 and no longer holds the first cell's correct
        // entry.
        assertTrue(a.isFinishing());
        controller.pause().stop().destroy();
        PuzzleGame stored = stored(1);
        assertEquals(1, stored.state);
        assertEquals(0, stored.grid.getCell(empty.get(0)[0], empty.get(0)[1]).value);
    }

    @Test
    public void remindWritesTheAnswerAndSpendsAHint() {
        SudokuPlayActivity a = open(4);
        // The seventh empty cell of puzzle 4. The remind button writes its answer, drops the badge
        // to 2, and a pause saves 2 to adTimes.
        int[] c = emptyCells(a).get(7);
        tap(a, c[0], c[1]);
        click(a, R.id.remind_button);
        assertEquals(answer(a, c), cell(a, c).value);
        assertEquals("2", shown(a.remindBadge));
        controller.pause();
        assertEquals(2, stored(4).adTimes);
    }

    @Test
    public void timerTicksPausesAndResumes() {
        SudokuPlayActivity a = open(1);
        pass(3);
        assertEquals("00:03", shown(a.timeLabel));
        click(a, R.id.time_pause);
        // The pause cover stops the clock: 5 more seconds leave the label at 00:03.
        assertEquals(View.VISIBLE, a.pauseCover.getVisibility());
        pass(5);
        assertEquals("00:03", shown(a.timeLabel));

        leaveAndReturn(10);
        assertEquals(View.VISIBLE, a.pauseCover.getVisibility());
        // The pause survives both leaving the app and recreation. After resuming, 2 more seconds
        // give 3 + 2 = 00:05.
        controller.recreate(); // a rotation keeps the pause
        idle();
        a = controller.get();
        assertEquals(View.VISIBLE, a.pauseCover.getVisibility());
        pass(2);
        assertEquals("00:03", shown(a.timeLabel));

        click(a, R.id.coverResumeButton);
        assertEquals(View.GONE, a.pauseCover.getVisibility());
        pass(2);
        assertEquals("00:05", shown(a.timeLabel));
    }

    @Test
    public void lastCorrectDigitWinsAndTheButtonOpensTheNextPuzzleThroughTheAd() {
        SudokuPlayActivity a = open(3);
        int[] last = fillAllButOne(a);
        pass(2);
        tap(a, last[0], last[1]);
        press(a, answer(a, last));

        // State 2 marks the win both in memory and in the stored game.
        assertEquals(2, a.gameState.state);
        assertEquals(2, stored(3).state);
        assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.sound_solved_puzzle));
        assertTrue(a.winDialog.isShowing());
        assertEquals("Completed: 1", shown(a.winDialog.completedCountText));
        assertEquals("This time: 00:02", shown(a.winDialog.timeUsedText));
        assertEquals("Average time: 00:02", shown(a.winDialog.averageTimeText));
        assertEquals("Best streak: 1", shown(a.winDialog.bestStreakText));
        tap(a, 0, 0);
        // The board is read-only after the win, so the tap on a given does not move the selection.
        assertSame(cell(a, last), a.boardView.getSelectedCell()); // read-only now

        a.winDialog.findViewById(R.id.dialog_ok).performClick();
        // The next puzzle only starts after the looper runs, because the ad is shown first. Puzzle
        // 3 leads to id 29.
        assertNull(shadowOf(a).getNextStartedActivity()); // the ad shows first
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SudokuPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(29L, next.getLongExtra("sudoku_id", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void leavingSavesAndContinueBringsTheGameBack() {
        SudokuPlayActivity a = open(2);
        List<int[]> empty = emptyCells(a);
        tap(a, empty.get(0)[0], empty.get(0)[1]);
        press(a, answer(a, empty.get(0)));
        tap(a, empty.get(1)[0], empty.get(1)[1]);
        press(a, wrong(a, empty.get(1)));
        pass(4);
        click(a, R.id.title_back);
        assertTrue(a.isFinishing());
        a = continueFromHome();
        assertEquals(2, a.sudokuId);
        assertEquals(answer(a, empty.get(0)), cell(a, empty.get(0)).value);
        assertEquals("00:04", shown(a.timeLabel));
        assertEquals("Mistakes: 1/3", shown(a.mistakeShow));
        // Two undos remove the wrong entry and then the correct one, which shows the history was
        // saved along with the grid.
        click(a, R.id.undo_button);
        click(a, R.id.undo_button);
        assertEquals(0, cell(a, empty.get(0)).value); // the history came back too
    }

    @Test
    public void recreationRestoresTheGameAndAShowingWinDialog() {
        SudokuPlayActivity a = open(1);
        int[] first = emptyCells(a).get(0);
        int[] last = fillAllButOne(a);
        pass(3);
        controller.recreate();
        idle();
        a = controller.get();
        assertEquals(answer(a, first), cell(a, first).value);
        // The restored grid keeps every filled answer, leaves the last cell empty and keeps the 3
        // seconds played.
        assertEquals(0, cell(a, last).value);
        assertEquals("00:03", shown(a.timeLabel));

        tap(a, last[0], last[1]);
        press(a, answer(a, last));
        String completed = shown(a.winDialog.completedCountText);
        controller.recreate();
        idle();
        a = controller.get();
        // The win dialog comes back after recreation with the same statistics, and the board stays
        // read-only.
        assertTrue(a.winDialog.isShowing());
        assertEquals(completed, shown(a.winDialog.completedCountText));
        assertEquals("This time: 00:03", shown(a.winDialog.timeUsedText));
        assertTrue(a.boardView.readOnly);
    }

    @Test
    public void titleButtonsCloseAndOpenSettingsWhoseResultIsRead() {
        SudokuPlayActivity a = open(1);
        click(a, R.id.settingButton);
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean("key_timer_toggle", false).apply();
        controller.pause().stop();
        // The result is delivered while the activity is stopped; it reloads timerEnabled, and the
        // label is hidden after resume.
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
        assertFalse(a.timerEnabled);
        controller.restart().start().resume();
        assertEquals(View.GONE, a.timeLabel.getVisibility());

        click(a, R.id.title_back);
        assertTrue(a.isFinishing());
    }

    // ---- rules ----

    @Test
    public void answerComesFromTheGivensEvenWithAWrongEntrySaved() {
        // The wrong entry is saved and comes back as one mistake. The answerKey must still agree
        // with every given.
        SudokuPlayActivity a = open(10);
        int[] c = emptyCells(a).get(0);
        tap(a, c[0], c[1]);
        press(a, wrong(a, c));
        click(a, R.id.title_back);
        controller.pause().stop().destroy();

        a = open(10);
        assertEquals("Mistakes: 1/3", shown(a.mistakeShow));
        for (int g = 0; g < 9; g++) {
            int row = 0, column = 0, box = 0;
            for (int i = 0; i < 9; i++) {
                Cell given = a.gameState.grid.getCell(g, i);
                if (!given.editable) assertEquals(given.value, answer(a, new int[]{g, i}));
                // Each digit d sets bit d, so digits 1–9 together give 2 + 4 + … + 512 = 0x3FE.
                row |= 1 << (a.answerKey.charAt(g * 9 + i) - '0');
                column |= 1 << (a.answerKey.charAt(i * 9 + g) - '0');
                // Box g, cell i sits at row g/3·3 + i/3 and column g%3·3 + i%3. For example, g 5,
                // i 7 gives row 5, column 7.
                box |= 1 << (a.answerKey.charAt((g / 3 * 3 + i / 3) * 9 + g % 3 * 3 + i % 3) - '0');
            }
            assertEquals(0x3FE, row); // each of 1-9 once
            assertEquals(0x3FE, column);
            assertEquals(0x3FE, box);
        }
    }

    @Test
    public void hintsRunOutToAVideoThatGivesOneAndThenToAToast() {
        SudokuPlayActivity a = open(1);
        List<int[]> empty = emptyCells(a);
        for (int i = 0; i < 3; i++) {
            tap(a, empty.get(i)[0], empty.get(i)[1]);
            click(a, R.id.remind_button);
        }
        // Three reminders use up the hints, and the badge then shows "+1".
        assertEquals("+1", shown(a.remindBadge));
        tap(a, empty.get(3)[0], empty.get(3)[1]);
        click(a, R.id.remind_button); // watches the video
        idle();
        // This click plays the video instead. It earns one hint, shown as "1", without filling the
        // cell.
        assertEquals(0, cell(a, empty.get(3)).value);
        assertEquals("1", shown(a.remindBadge));
        // the earned hint stays with the game when it is left and continued, and on recreation
        click(a, R.id.title_back);
        continueFromHome();
        controller.recreate();
        idle();
        a = controller.get();
        assertEquals("1", shown(a.remindBadge));
        tap(a, empty.get(3)[0], empty.get(3)[1]);
        click(a, R.id.remind_button);
        // The earned hint, kept through leaving, continuing and recreation, fills the cell, and
        // the badge returns to "+1".
        assertEquals(answer(a, empty.get(3)), cell(a, empty.get(3)).value);
        idle();
        assertEquals("+1", shown(a.remindBadge));

        // With no video loaded and no hints left, a toast appears and the cell stays empty.
        a.rewardVideoLoaded = false; // no video at hand
        tap(a, empty.get(4)[0], empty.get(4)[1]);
        click(a, R.id.remind_button);
        assertEquals("No hints left", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cell(a, empty.get(4)).value);
    }

    @Test
    public void timeCountsOnlyWhileTheScreenIsShown() {
        SudokuPlayActivity a = open(1);
        pass(4);
        leaveAndReturn(30);
        // The 30 seconds away are not counted. One more second on screen gives 5, and a pause
        // saves exactly that.
        assertEquals("00:04", shown(a.timeLabel));
        pass(1);
        assertEquals("00:05", shown(a.timeLabel));
        controller.pause();
        assertEquals(5, stored(1).elapsedMillis / 1000);
    }

    @Test
    public void winStatisticsComeFromTheLevelRecords() {
        DBManager db = new DBManager(app);
        // Stored records for level 3 are finished, unfinished, finished, finished. The new win
        // makes 4 completed. The average is (100 + 50 + 30 + 20) / 4 = 50 s. The best streak is 3,
        // the run of wins after the unfinished game.
        long[][] earlier = {{1, 100_000}, {0, 0}, {1, 50_000}, {1, 30_000}}; // oldest first
        for (int i = 0; i < earlier.length; i++) {
            PlayRecord r = new PlayRecord();
            r.puzzleId = 9;
            r.created = i + 1;
            r.finish = earlier[i][0];
            r.useTime = earlier[i][1];
            db.insertRecord(3, r);
        }
        SudokuPlayActivity a = open(7);
        int[] last = fillAllButOne(a);
        pass(20);
        tap(a, last[0], last[1]);
        press(a, answer(a, last));
        assertEquals("Completed: 4", shown(a.winDialog.completedCountText));
        assertEquals("Average time: 00:50", shown(a.winDialog.averageTimeText));
        assertEquals("Best streak: 3", shown(a.winDialog.bestStreakText));
        // getRecords returns the newest record first; it holds the win and the game's elapsed
        // time.
        PlayRecord newest = (PlayRecord) db.getRecords(3).get(0);
        assertEquals(1, newest.finish);
        assertEquals(a.gameState.elapsedMillis, newest.useTime);
        assertEquals(20, newest.useTime / 1000);

        // With the interstitial destroyed, the OK button opens puzzle 63 at once, with no idle
        // needed.
        a.interstitialAD.destroy(); // no ad loaded: the next puzzle opens directly
        a.winDialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals(63L, shadowOf(a).getNextStartedActivity().getLongExtra("sudoku_id", 0));
    }

    @Test
    public void withTheTimerHiddenTheWinCountsTheTimePlayed() {
        // With the timer hidden, the win still records and shows the 20 s played, under level 2's
        // records.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_timer_toggle", false).commit();
        SudokuPlayActivity a = open(4);
        int[] last = fillAllButOne(a);
        pass(20);
        tap(a, last[0], last[1]);
        press(a, answer(a, last));
        assertEquals("This time: 00:20", shown(a.winDialog.timeUsedText));
        assertEquals(20, ((PlayRecord) new DBManager(app).getRecords(2).get(0)).useTime / 1000);
    }
}
