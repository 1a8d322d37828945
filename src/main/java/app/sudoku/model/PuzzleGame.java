/*
 * Runs one play session: it applies value and note edits through the command history, keeps a play
 * clock that can pause, and detects completion. setValue is the main path. After each accepted
 * edit it validates the grid, and once every cell is filled and valid it stops the clock, marks
 * the game solved and notifies the listener. When a host activity is attached it also saves the
 * game, computes stats from the difficulty's records, marks the newest puzzle of that difficulty
 * finished and shows the win dialog. grid and history must refer to the same board, since commands
 * run against history.board while completion is checked on grid.
 */
package app.sudoku.model;

import app.sudoku.command.CellCommand;
import app.sudoku.command.Command;
import app.sudoku.command.CommandHistory;
import app.sudoku.command.EditNoteCommand;
import app.sudoku.command.SetValueCommand;

import app.sudoku.data.PlayRecord;

import app.sudoku.listeners.AdCallbackListener;

import util.TimeFormatter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.media.SoundPool;
import android.os.SystemClock;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.db.DBManager;
import com.zalnotor.sudoku.ui.SudokuPlayActivity;
import com.zalnotor.sudoku.ui.dialog.WinPuzzleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Stack;

public final class PuzzleGame {
    public long id;
    public long created;
    public String label;
    
    public long startTime;
    
    public Board grid;
    public CommandHistory history;
    public int mistakes;

    /**
     * -1 means the clock is stopped; otherwise it holds the SystemClock.uptimeMillis reading taken
     * by resume.
     */
    public long runStartTime = -1L;
    /**
     * Play time banked from earlier running spans, in milliseconds; pause adds to it.
     */
    public long elapsedMillis = 0L;
    /**
     * Wall-clock time of the last updateTimer call.
     */
    public long endTime = 0L;
    public long startedAt = 0L;
    public long lastPlayed;
    public String note;
    public int adTimes;

    /**
     * setValue sets this to 2 on completion; nothing here sets any other value.
     */
    public int state = 1;
    
    /**
     * When null, completion still pauses the clock and notifies the listener but skips saving,
     * stats and the win dialog.
     */
    public AdCallbackListener host;
    /**
     * Only onPuzzleSolved is called here, and only when a listener is set.
     */
    public GameListener listener;

    /**
     * Receives the game's events; the play screen sets it.
     */
    public interface GameListener {
        void onPuzzleModified();
        void onPuzzleSolved();
        void onLoseDialog();
        void onStartPuzzle();
    }
    
    /**
     * Returns the cell of the most recent cell command in the history.
     * Returns null if there is no such command.
     */
    public final Cell getLastCell() {
        // Commands that are not CellCommands are skipped, so a history made only of other commands
        // also yields null.
        Stack<Command> commands = history.commands;
        CellCommand lastValueCommand = null;

        // Starts after the newest command and walks backwards, so the first CellCommand found is
        // the most recent one.
        ListIterator<Command> iterator = commands.listIterator(commands.size());
        while (iterator.hasPrevious()) {
            Command command = iterator.previous();
            if (command instanceof CellCommand) {
                lastValueCommand = (CellCommand) command;
                break;
            }
        }

        if (lastValueCommand != null) {
            // Looks the cell up again by stored row and column on the command's board.
            return lastValueCommand.board.getCell(lastValueCommand.rowIndex, lastValueCommand.columnIndex);
        } else {
            return null;
        }
    }
    
    /**
     * Precondition: the clock is running, which pause checks before calling it.
     */
    public final void updateTimer() {
        // Adds the uptime elapsed since runStartTime, so runStartTime must come from
        // SystemClock.uptimeMillis. endTime uses wall-clock time instead.
        elapsedMillis += SystemClock.uptimeMillis() - runStartTime;
        endTime = System.currentTimeMillis();
    }    

    /**
     * Adds the running time to elapsedMillis and stops the clock. A stopped clock stays as it is.
     */
    public final void pause() {
        if (runStartTime != -1L) {
            updateTimer();
            // Marking the clock stopped after banking the time keeps a second pause from counting
            // the same span twice.
            runStartTime = -1L;
        }
    }

    public final void resume() {
        // Does not bank a span that is already running, so calling it twice drops the time since
        // the earlier call.
        runStartTime = SystemClock.uptimeMillis();
    }
    
    public final void recordNote(Cell cell, CandidateSet note) {
        if (cell == null) {
            throw new IllegalArgumentException("Cell cannot be null.");
        }
        
        // Cells that are not editable are ignored without error. The command is pushed onto
        // history before it executes.
        if (cell.editable) {
            EditNoteCommand command = new EditNoteCommand(cell);
            command.notes = note;
            // The constructor took the cell's own board; this replaces it with the history's
            // board, so execute and undo act on that board at the same row and column.
            command.board = history.board;
            history.commands.push(command);
            command.execute();
        }
    }
    
    /**
     * EMPTY clears the cell's notes through recordNote, so the change can be undone.
     */
    public final void changeCellMode(Cell cell, CellValue mode) {
        // Any other mode, or null, leaves the cell unchanged.
        if (mode == CellValue.EMPTY) {
            recordNote(cell, CandidateSet.EMPTY);
        }
    }
    
    /**
     * Accepts 0 to 9, where 0 empties the cell; a null cell or any other value throws before
     * anything changes, and a read-only cell is then left untouched.
     */
    public final void setValue(Cell cell, int value) {
        if (cell == null) {
            throw new IllegalArgumentException("Cell cannot be null.");
        } if (value < 0 || value > 9) {
            throw new IllegalArgumentException("Value must be between 0-9.");
        } 
        
        if (cell.editable) {
            // Solver-filled values bypass history, so they cannot be undone. They also lock the
            // cell against later edits.
            if (!cell.fromSolver) {
                SetValueCommand command = new SetValueCommand(cell);
                command.value = value;
                command.board = history.board;
                history.commands.push(command);
                command.execute();
            } else {
                cell.setValue(value);
                cell.editable = false;
                cell.refresh();
            }
            
            // Validation runs first so the valid flags read in the scan below are current.
            grid.validate();
            
            //Ends Game if Board is completed and valid
            for (int row = 0; row < 9; row++) {
                for (int column = 0; column < 9; column++) {
                    Cell boardCell = grid.cells[row][column];
                    // Any empty or invalid cell means the game is not finished.
                    if (boardCell.value == 0 || !boardCell.valid) {
                        return;
                    }
                }
            }
            
            // Pausing banks the final span, so elapsedMillis below holds the full play time.
            pause();
            // A game moves to state 2 only here, on completion.
            state = 2;
            if (listener != null) {
                listener.onPuzzleSolved();
            }
            
            if (host != null) {
                // The host's activity must be set, since its timer, board view, sounds, database
                // and win dialog are all used below.
                SudokuPlayActivity activity = host.activity;
                if (activity.timer.running) {
                    activity.timer.stop();
                }
                activity.boardView.setReadOnly(true);
                SoundPool soundPool = activity.soundPool;
                if (soundPool != null && activity.soundEnabled) {
                    try {
                        // Plays the sound id stored under 2 in soundIds at full volume on both
                        // channels, priority 0, no loop and normal rate; a failure is only logged.
                        soundPool.play((Integer) activity.soundIds.get(2), 1.0F, 1.0F, 0, 0, 1.0F);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The game is saved first, so it is stored even if the stats work below fails.
                activity.dbManager.saveGame(activity.gameState);
                activity.timer.stop();
                // Captured after the pause, so it is the full play time that the database update
                // writes.
                long timeUsed = elapsedMillis;
                ArrayList records = activity.dbManager.getRecords(activity.difficulty);
                // With no stored records, a placeholder is inserted with finish 0. The loop below
                // forces index 0 to finish 1, so completedCount is at least 1 and the average
                // never divides by zero.
                if (records.size() == 0) {
                    PlayRecord record = new PlayRecord();
                    record.puzzleId = (int) activity.sudokuId;
                    record.finish = 0L;
                    record.created = System.currentTimeMillis();
                    record.useTime = 0L;
                    activity.dbManager.insertRecord(activity.difficulty, record);
                    records.add(record);
                }

                // The first record is the game just finished
                int completedCount = 0;
                int totalTimeUsed = 0;
                int bestStreak = 0;
                int streak = 0;
                for (int i = 0; i < records.size(); i++) {
                    PlayRecord record = (PlayRecord) records.get(i);
                    // These changes stay in memory; the database is updated separately further
                    // down.
                    if (i == 0) {
                        record.useTime = elapsedMillis;
                        record.finish = 1L;
                    }
                    long finish = record.finish;
                    // A finish of 0 breaks the streak, and other values neither count nor break
                    // it. For example, finishes 1,1,0,1 give a completed count of 3 and a best
                    // streak of 2.
                    if (0L == finish) {
                        streak = 0;
                    } else if (1L == finish) {
                        completedCount++;
                        streak++;
                        totalTimeUsed = (int) (totalTimeUsed + record.useTime);
                        // The best streak is taken after every increase, so a run that reaches the
                        // end of the list still counts.
                        bestStreak = Math.max(streak, bestStreak);
                    }
                }

                HashMap<String, String> stats = new HashMap<>();
                stats.put("completed_puzzle_count", "" + completedCount);
                long currentTimeUsed = elapsedMillis;
                TimeFormatter formatter = activity.timeFormatter;
                stats.put("current_time_used", formatter.formatTime(currentTimeUsed));
                // Integer division truncates, so times of 100 and 201 average to 150.
                stats.put("average_time_used", formatter.formatTime(totalTimeUsed / completedCount));
                stats.put("best_consecutive_solved_count", "" + bestStreak);

                // Find the newest puzzle of the solved puzzle's difficulty
                DBManager manager = activity.dbManager;
                int puzzleDifficulty = (int) manager.getDifficultyIdById(activity.gameState.id);
                SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
                String table = "expert";
                // The table comes from the difficulty stored for the puzzle's id. The query sorts
                // by created descending, so the first row is the newest puzzle. lastId stays -1
                // when there are no rows or the query throws.
                if (puzzleDifficulty == 1) {
                    builder.setTables("easy");
                } else if (puzzleDifficulty == 2) {
                    builder.setTables("medium");
                } else if (puzzleDifficulty == 3) {
                    builder.setTables("difficult");
                } else if (puzzleDifficulty == 4) {
                    builder.setTables("expert");
                }
                long lastId = -1L;
                Cursor cursor = null;
                try {
                    // Null columns return every column; only _id is read, from the first row.
                    cursor = builder.query(manager.database, null, null, null, null, null, "created DESC");
                    if (cursor.moveToFirst()) {
                        lastId = cursor.getLong(cursor.getColumnIndex("_id"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Narrowed to int for the where clause; -1 stays -1.
                int id = (int) lastId;

                DBManager updateManager = activity.dbManager;
                int difficulty = activity.difficulty;
                ContentValues values = new ContentValues();
                // use_time gets the full play time and finish becomes 1, matching the in-memory
                // change made to record 0.
                values.put("use_time", Long.valueOf(timeUsed));
                values.put("finish", Long.valueOf(1L));
                // Uses the activity's difficulty rather than the stored one. Difficulty 4 keeps
                // "expert", and any value other than 2, 3 or 4 maps to "easy".
                if (difficulty != 1) {
                    if (difficulty == 2) {
                        table = "medium";
                    } else if (difficulty == 3) {
                        table = "difficult";
                    } else if (difficulty != 4) {
                        table = "easy";
                    }
                } else {
                    table = "easy";
                }
                // Difficulty 3, for example, writes to "difficult" and sets the row whose _id
                // equals lastId.
                updateManager.database.update(table, values, "_id=" + id, null);

                WinPuzzleDialog dialog = activity.winDialog;
                String completedText = stats.get("completed_puzzle_count");
                String currentTimeText = stats.get("current_time_used");
                String averageTimeText = stats.get("average_time_used");
                String bestStreakText = stats.get("best_consecutive_solved_count");
                Context context = dialog.dialogContext;
                // Each stat string fills its own resource format template.
                dialog.completedCountText.setText(String.format(context.getResources().getString(R.string.win_completed_count), completedText));
                dialog.timeUsedText.setText(String.format(context.getResources().getString(R.string.win_current_time), currentTimeText));
                dialog.averageTimeText.setText(String.format(context.getResources().getString(R.string.win_average_time), averageTimeText));
                dialog.bestStreakText.setText(String.format(context.getResources().getString(R.string.win_best_streak), bestStreakText));
                // Shown only after all four texts are set, so it opens with the final stats.
                activity.winDialog.show();
            }
        }
    }
}
