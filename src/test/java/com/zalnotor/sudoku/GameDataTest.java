/*
 * Exercises the bundled puzzle database and the game model together: DBManager copies and queries
 * puzzles by level and state, and fetchPuzzleGame builds a PuzzleGame whose board, notes and undo
 * history survive saveGame and a fresh fetch. The game clock follows the main looper's time, so
 * idleFor sets elapsed time to the exact millisecond. The assertions show state 1 for a puzzle not
 * yet started, 0 while it is played and 2 once solved. Notes are CandidateSet bitmasks in which
 * digit n sets bit n - 1. Each test starts from a fresh copy of the bundled data, so ids and
 * states begin the same every time.
 */
package com.zalnotor.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;

import app.sudoku.data.PlayRecord;
import app.sudoku.model.Board;
import app.sudoku.model.CandidateSet;
import app.sudoku.model.Cell;
import app.sudoku.model.CellValue;
import app.sudoku.model.PuzzleGame;

import com.zalnotor.sudoku.db.DBManager;
import com.zalnotor.sudoku.db.SudokuListFilter;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bundled puzzles through DBManager and the game model, as the play screen joins them. */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

    /**
     * A grid in row-major order, 81 digits with 0 for an empty cell; the duplicate test relies on
     * the givens at specific positions.
     */
    static final String PUZZLE_1 = "300010807000205946004780501152090000639072400700563190000058000580900060096000085";
    /**
     * The full solution of puzzle 29, read at index row * 9 + column to get the right digit for
     * any cell.
     */
    static final String SOLUTION_29 = "968172453215436879437859126376518942192764385854923617741395268523681794689247531";

    @Test
    public void puzzleIsPlayedSavedLoadedAndSolved() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        // On fresh data the first not-started level-1 puzzle is 29.
        long id = db.getFirstPuzzleId(1, filter(true, false, false));
        assertEquals(29, id);
        PuzzleGame game = db.fetchPuzzleGame(id);
        assertEquals(1, game.state);
        // started as the play screen starts a new game
        game.state = 0;
        // resume starts the clock against the main looper's time, which stays frozen until the
        // test advances it.
        game.resume();
        // Empty cells in row-major order; these references belong to this game's board only.
        Cell[] empty = emptyCells(game.grid);
        game.setValue(empty[0], 7);
        // Two note commands go into history; the undo below pops only the last one, the toggle of
        // 9, leaving 2 and 6: 1 << 1 | 1 << 5 = 34.
        game.recordNote(empty[1], CandidateSet.EMPTY.toggle(2).toggle(6));
        game.recordNote(empty[1], empty[1].notes.toggle(9));
        game.history.undo();
        assertEquals(1 << 1 | 1 << 5, empty[1].notes.mask);
        // Five seconds pass on the paused looper, so pause records exactly 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        game.pause();
        assertEquals(5000, game.elapsedMillis);
        db.saveGame(game);

        // A new PuzzleGame read back from the saved row, separate from game.
        PuzzleGame loaded = db.fetchPuzzleGame(id);
        assertEquals(game.grid.serialize(), loaded.grid.serialize());
        // Equal serialized grid and history mean the save lost neither a move nor a note.
        assertEquals(game.history.serialize(), loaded.history.serialize());
        assertEquals(5000, loaded.elapsedMillis);
        assertEquals(0, loaded.state);
        // the loaded history acts on the loaded board
        loaded.history.undo();
        // The first undo removes the remaining note command and clears the mask; the cell is
        // looked up by coordinates because empty[] holds cells of the old board.
        assertEquals(0, loaded.grid.getCell(empty[1].rowIndex, empty[1].columnIndex).notes.mask);
        loaded.history.undo();
        // The second undo reverts the 7, so the loaded board is back to its givens.
        assertEquals(0, loaded.grid.getCell(empty[0].rowIndex, empty[0].columnIndex).value);

        // An array so the anonymous listener can count the callbacks.
        final int[] solved = {0};
        loaded.listener = new PuzzleGame.GameListener() {
            public void onPuzzleModified() {}
            public void onPuzzleSolved() { solved[0]++; }
            public void onLoseDialog() {}
            public void onStartPuzzle() {}
        };
        // The clock resumes from the loaded 5000 ms, and two more seconds bring it to 7000 before
        // any move.
        loaded.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Cell[] open = emptyCells(loaded.grid);
        // The last empty cell in row-major order is saved for the final move.
        Cell last = open[open.length - 1];
        // For example, a cell at row 2, column 3 reads index 21; subtracting '0' turns the
        // character into its digit.
        int answer = SOLUTION_29.charAt(last.rowIndex * 9 + last.columnIndex) - '0';
        // a full board with a duplicate does not end the game
        loaded.setValue(last, answer % 9 + 1);
        for (Cell cell : open) {
            if (cell != last) {
                loaded.setValue(cell, SOLUTION_29.charAt(cell.rowIndex * 9 + cell.columnIndex) - '0');
            }
        }
        // A full but invalid board: state stays 0 and onPuzzleSolved is not called.
        assertEquals(0, loaded.state);
        assertEquals(0, solved[0]);
        // Replacing the wrong digit completes a valid board, so the state becomes 2 and the
        // listener fires once.
        loaded.setValue(last, answer);
        assertEquals(2, loaded.state);
        assertEquals(1, solved[0]);
        // The moves took no looper time, so the clock stopped at 5000 + 2000 = 7000 when the
        // puzzle was solved.
        assertEquals(7000, loaded.elapsedMillis);
        db.saveGame(loaded);

        PuzzleGame done = db.fetchPuzzleGame(id);
        assertEquals(2, done.state);
        assertEquals(7000, done.elapsedMillis);
        assertEquals(loaded.grid.serialize(), done.grid.serialize());
        // With only the completed flag set, this puzzle is now the first of level 1.
        assertEquals(id, db.getFirstPuzzleId(1, filter(false, false, true)));
    }

    @Test
    public void groupsMarkDuplicatesOfRowColumnAndBox() {
        Board board = Board.fromString(PUZZLE_1);
        Cell cell = board.getCell(0, 1);
        // 1 repeats row 0 at column 4, 5 repeats column 1 at row 3, 4 repeats the box at (2, 2)
        for (int[] c : new int[][]{{1, 0, 4}, {5, 3, 1}, {4, 2, 2}}) {
            // Each row holds the value to try, then the row and column of the one cell it should
            // clash with.
            cell.value = c[0];
            // validate runs again after each change and must clear the previous marks: the clash
            // with (0, 4) in the first pass has to show as valid again in the second.
            board.validate();
            for (Cell[] row : board.cells) {
                for (Cell other : row) {
                    // Only the edited cell and its partner should be invalid; every other filled
                    // cell, givens included, must be valid, while empty cells are not checked.
                    boolean clash = other == cell || (other.rowIndex == c[1] && other.columnIndex == c[2]);
                    if (other.value != 0) {
                        assertEquals(other.rowIndex + "," + other.columnIndex, !clash, other.valid);
                    }
                }
            }
        }
        // 2 is absent from row 0 (3, 1, 8, 7), column 1 (5, 3, 8, 9) and the top-left box (3, 4),
        // so nothing clashes.
        cell.value = 2;
        board.validate();
        assertTrue(board.getCell(2, 2).valid && cell.valid);
    }

    @Test
    public void boardKeepsGivensValuesAndNotes() {
        Board board = Board.fromString(PUZZLE_1);
        board.getCell(0, 1).setValue(6);
        // Parsing 2, 5 and 9 sets bits 1, 4 and 8: 2 + 16 + 256 = 274.
        board.getCell(0, 2).setNotes(CandidateSet.parse(1, "2,5,9"));
        Board copy = Board.fromString(board.serialize());
        // (0, 0) is a given and stays locked after the round trip, while (0, 1) was empty in the
        // puzzle and stays editable.
        assertFalse(copy.getCell(0, 0).editable);
        assertTrue(copy.getCell(0, 1).editable);
        assertEquals(6, copy.getCell(0, 1).value);
        assertEquals(1 << 1 | 1 << 4 | 1 << 8, copy.getCell(0, 2).notes.mask);
    }

    @Test
    public void clearingAndNotesUndoButGivensStay() {
        PuzzleGame game = new DBManager(RuntimeEnvironment.getApplication()).fetchPuzzleGame(1);
        Cell given = game.grid.getCell(0, 0);
        // A given rejects both a value and a note, and neither attempt is recorded in history.
        game.setValue(given, 4);
        game.recordNote(given, CandidateSet.EMPTY.toggle(1));
        assertEquals(3, given.value);
        assertTrue(game.history.commands.isEmpty());

        Cell cell = game.grid.getCell(0, 1);
        // Notes 4 and 6 are bits 3 and 5, mask 40.
        game.recordNote(cell, CandidateSet.EMPTY.toggle(4).toggle(6));
        game.setValue(cell, 6);
        // delete as the play screen does it: notes cleared, value emptied
        game.changeCellMode(cell, CellValue.EMPTY);
        game.setValue(cell, 0);
        assertEquals(0, cell.notes.mask);
        // Undo runs backwards: the first reverts setValue(0) to 6, the second restores the notes
        // that changeCellMode cleared.
        game.history.undo();
        assertEquals(6, cell.value);
        game.history.undo();
        assertEquals(1 << 3 | 1 << 5, cell.notes.mask);
    }

    @Test
    public void filterPicksStatesAndRecordsKeepTheirLevel() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        // On fresh data level 2's first not-started puzzle is 46 and none is being played.
        assertEquals(46, db.getFirstPuzzleId(2, filter(true, false, false)));
        assertEquals(-1, db.getFirstPuzzleId(2, filter(false, true, false)));
        PuzzleGame game = db.fetchPuzzleGame(46);
        game.state = 0;
        // saved while its clock runs, as the play screen's onPause does
        game.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Saved while the clock runs: the stored time includes the 3 s since resume, 3000 ms.
        db.saveGame(game);
        assertEquals(3000, db.fetchPuzzleGame(46).elapsedMillis);
        // 46 is now being played, so the not-started search moves on to 45.
        assertEquals(45, db.getFirstPuzzleId(2, filter(true, false, false)));
        assertEquals(46, db.getFirstPuzzleId(2, filter(false, true, false)));
        assertEquals(-1, db.getFirstPuzzleId(2, filter(false, false, true)));
        // The filter built from preferences alone, with no flags overridden, also yields 46.
        assertEquals(46, db.getFirstPuzzleId(2, new SudokuListFilter(RuntimeEnvironment.getApplication())));

        // Both records go to level 3; getRecords returns the newest created first, so 8 (created
        // 200) leads and 7 with its 40000 use time follows.
        db.insertRecord(3, record(7, 100, 1, 40000));
        db.insertRecord(3, record(8, 200, 0, 0));
        ArrayList records = db.getRecords(3);
        assertEquals(2, records.size());
        assertEquals(8, ((PlayRecord) records.get(0)).puzzleId);
        assertEquals(40000, ((PlayRecord) records.get(1)).useTime);
        // Records are kept per level, and level 1 has none.
        assertTrue(db.getRecords(1).isEmpty());
    }

    @Test
    public void aCopyThatFailsLeavesNoDatabaseAndTheNextStartCopiesAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Resources real = app.getResources();
        // A Resources whose raw streams fail on their second bulk read, breaking the database copy
        // partway through.
        Resources failing = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                // the first chunk arrives, the next read fails
                return new FilterInputStream(real.openRawResource(id)) {
                    // One flag per stream, so every raw resource opened gets exactly one
                    // successful chunk.
                    boolean read;

                    @Override
                    public int read(byte[] buffer, int offset, int length) throws IOException {
                        if (read) throw new IOException("read failed");
                        read = true;
                        return super.read(buffer, offset, length);
                    }
                };
            }
        };
        // Only the resources are swapped; files, preferences and paths still come from the real
        // application.
        Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return failing;
            }
        };
        // The read failure surfaces from the constructor as an Error.
        assertThrows(Error.class, () -> new DBManager(context));
        // No partial database may be left under databases/.
        assertFalse(new File(app.getApplicationInfo().dataDir, "databases/sudoku.db").exists());
        // A normal start copies the data again and queries the full bundled set.
        assertEquals(29, new DBManager(app).getFirstPuzzleId(1, filter(true, false, false)));
    }

    /**
     * Starts from the preference-backed defaults, then sets all three state flags, so the result
     * depends only on the arguments.
     */
    static SudokuListFilter filter(boolean notStarted, boolean playing, boolean completed) {
        SudokuListFilter filter = new SudokuListFilter(RuntimeEnvironment.getApplication());
        filter.showNotStarted = notStarted;
        filter.showPlaying = playing;
        filter.showCompleted = completed;
        return filter;
    }

    static PlayRecord record(int puzzleId, long created, long finish, long useTime) {
        PlayRecord r = new PlayRecord();
        r.puzzleId = puzzleId; r.created = created; r.finish = finish; r.useTime = useTime;
        return r;
    }

    /**
     * Cells holding 0 in row-major order; the returned cells are live references into this board.
     */
    static Cell[] emptyCells(Board board) {
        ArrayList<Cell> cells = new ArrayList<>();
        for (Cell[] row : board.cells) {
            for (Cell cell : row) {
                if (cell.value == 0) {
                    cells.add(cell);
                }
            }
        }
        return cells.toArray(new Cell[0]);
    }
}
