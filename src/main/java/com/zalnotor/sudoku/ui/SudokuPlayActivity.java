/*
 * Runs one Sudoku game screen: it loads a puzzle from the database, works out its solution, and
 * ties the board view, number input panel, timer, sounds, dialogs, theme popup and ads together.
 * On a fresh start the given digits are solved by an inline backtracking search, and the 81-digit
 * answer is written to a private preferences file that the hint and mistake-count paths read back.
 * Player input goes from the input method listener into the game, then highlightWrongCells
 * recounts wrong entries, and reaching mistakeLimit opens the lose dialog. Game and timer state go
 * to the database in onPause and to the Bundle in onSaveInstanceState, and onCreate rebuilds them
 * from that Bundle under the same keys. A pause flag kept in app preferences outlives recreation
 * and is applied in onResume.
 */
package com.zalnotor.sudoku.ui;

import app.sudoku.model.Board;
import app.sudoku.model.Cell;
import app.sudoku.model.CellValue;
import app.sudoku.model.PuzzleGame;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import app.sudoku.listeners.AdCallbackListener;
import app.sudoku.ui.PopupDismissListener;
import app.sudoku.ui.ThemeChangeCallback;

import app.sudoku.command.CommandHistory;

import theme.PaperTheme;
import theme.ThemeStyle;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.adater.StylesAdapter;
import com.zalnotor.sudoku.db.DBManager;
import com.zalnotor.sudoku.db.SudokuListFilter;
import com.zalnotor.sudoku.ui.dialog.WinPuzzleDialog;
import com.zalnotor.sudoku.ui.inputmethod.IMControlPanel;
import com.zalnotor.sudoku.ui.inputmethod.IMControlPanelStatePersister;
import com.zalnotor.sudoku.ui.inputmethod.InputMethod;
import com.zalnotor.sudoku.ui.inputmethod.NumberInputMethod;
import com.zalnotor.sudoku.widget.FailPuzzleDialog;
import com.zalnotor.sudoku.widget.SudokuBoardView;
import com.zalnotor.sudoku.widget.UnderlineTextView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.AnalyticsConfig;

import utils.AppUtils;
import appsupport.GamePrefs;
import util.TickTimer;
import util.TimeFormatter;

import theme.NightTheme;

import listener.ThemeDoneClickListener;

import theme.DefaultTheme;

import app.sudoku.data.PlayRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click handler for the title, pause and operation buttons, and as the
 * interstitial ad listener whose close event moves on to the next puzzle.
 */
public class SudokuPlayActivity extends AppCompatActivity implements View.OnClickListener, UnifiedInterstitialADListener {

    public DBManager dbManager;
    public SudokuBoardView boardView;
    public IMControlPanel inputPanel;
    public IMControlPanelStatePersister panelStatePersister;
    public NumberInputMethod activeInputMethod;
    /**
     * Set from the launching intent on a fresh start or from the restored game id, and written as
     * the last played id in onResume.
     */
    public long sudokuId;
    public int difficulty;
    /**
     * Its tick callback only refreshes the time label; the shown time itself is derived from
     * gameState fields in updateTimerLabel.
     */
    public GameTimer timer;
    public boolean timerEnabled = true;
    public final TimeFormatter timeFormatter = new TimeFormatter();
    public PuzzleGame gameState;
    /**
     * Toggled between 0 and 1 by the note button and pushed into activeInputMethod; onResume reads
     * it back from the input method.
     */
    public int noteMode = 0;
    public TextView timeLabel;
    public TextView undoButton;
    public TextView clearButton;
    public TextView noteButton;
    public TextView noteBadge;
    public TextView remindButton;
    public TextView remindBadge;
    public UnifiedInterstitialAD interstitialAD;
    /**
     * Raw map from a sound key to the id returned by SoundPool.load: key 1 holds the button sound
     * and key 2 the solved sound played in onPuzzleSolved.
     */
    public final HashMap soundIds = new HashMap<>();
    public SoundPool soundPool;
    public WinPuzzleDialog winDialog;
    public FailPuzzleDialog failDialog;
    /**
     * Holds the last time computed by updateTimerLabel, including the running interval.
     */
    public long elapsedTime;
    /**
     * Chooses what a finished reward video grants: 0 (set by the hint button) gives one hint, any
     * other value (1 from the lose dialog) clears the mistake count.
     */
    public int rewardStage = 0;
    public ImageButton timePauseButton;
    /**
     * Hints left; mirrored into gameState.adTimes on each change so the count is saved and
     * restored with the game.
     */
    public int remindCount;
    public int mistakeCount = 0;
    public TextView mistakeShow;
    public RewardVideoAD rewardVideoAD;
    public boolean rewardVideoLoaded;
    public int hintCount = 0;
    public boolean colorValueEnabled;
    public UnderlineTextView popupDoneButton;
    public LinearLayout popupContentBg;
    public RecyclerView themeList;
    public View popupView;
    public TextView popupTitle;
    /**
     * The 81-digit solution built in onCreate and kept in the Bundle; the hint and mistake paths
     * read their copy from the answer_prefs file instead.
     */
    public String answerKey;
    /**
     * Set by the lose dialog's finish and change-level choices so onPause does not write the lost
     * game back to the database.
     */
    public boolean skipSave = false;
    /**
     * The win sound is played by puzzleListener; the game's own win path plays it again only when this
     * is set.
     */
    public boolean soundEnabled;
    public View bannerContainer;
    public Dialog guideDialog;
    public FrameLayout pauseCover;
    public ImageButton coverResumeButton;
    /**
     * Mirrors the game_time_pause preference, which onResume reads back to decide whether to show
     * the pause cover.
     */
    public boolean paused = false;
    @SuppressLint("HardwareIds")
    public WindowInfoTrackerCallbackAdapter windowInfoTracker;
    public final LayoutInfoConsumer layoutInfoConsumer = new LayoutInfoConsumer();
    public RelativeLayout topLayout;
    public ImageButton titleBack;
    public ImageButton themeSelectButton;
    public ImageButton settingButton;
    public TextView titleText;
    public RelativeLayout titleLayout;
    public ViewGroup rootLayout;
    public PopupWindow themePopupWindow;

    /**
     * Receives digits and deletions from the number input method and keeps the mistake display in
     * step after each change.
     */
    public final NumberInputMethod.InputMethodListener inputMethodListener = new NumberInputMethod.InputMethodListener() {
        @Override
        public void onNumberEntered(final int value) {
            // A value is written only to an editable cell, but wrong cells are recounted either
            // way so the label stays current.
            Cell cell = boardView.getSelectedCell();
            if (cell != null && cell.editable)
                gameState.setValue(cell, value);
            // The returned count is kept in mistakeCount, which the hint path reuses.
            mistakeCount = highlightWrongCells();
            updateMistakeText(mistakeCount);
            // With the default limit of 3, a third wrong cell triggers the lose dialog through the
            // same listener the game uses.
            if (mistakeCount >= mistakeLimit)
                gameState.listener.onLoseDialog();
        }

        @Override
        public void onDelete() {
            // Unlike the clear button, a delete with no selection returns before recounting
            // mistakes.
            Cell selectedCell = boardView.getSelectedCell();
            if (selectedCell == null)
                return;
            // The cell is switched back to its empty mode before its value is zeroed.
            gameState.changeCellMode(selectedCell, CellValue.EMPTY);
            gameState.setValue(selectedCell, 0);
            mistakeCount = highlightWrongCells();
            updateMistakeText(mistakeCount);
        }
    };
    public int themeIndex = 0;
    /**
     * Listener for puzzle events. This is how we get notified when the player enters the last number on a puzzle.
     */
    public final PuzzleGame.GameListener puzzleListener = new PuzzleGame.GameListener() {
        @Override
        public void onPuzzleModified() {
        }

        @Override
        public void onPuzzleSolved() {
            // Stopping the timer first keeps the elapsed time fixed before the solved state is
            // saved.
            timer.stop();
            // State 2 is the solved state here; onCreate makes the board read-only and reshows the
            // win dialog for it.
            gameState.state = 2;
            dbManager.saveGame(gameState);
            // Key 2 of soundIds is the solved sound loaded in onCreate; left and right volume are
            // full, with no loop.
            soundPool.play((Integer) soundIds.get(2), 1.0f, 1.0f, 1, 0, 1.0f);
            winDialog.show();
        }

        @Override
        public void onLoseDialog() {
            // The check avoids showing a dialog while the activity is already finishing, which
            // would have no live window to attach to.
            if (!isFinishing())
                failDialog.show();
        }

        @Override
        public void onStartPuzzle() {
            updateTimerLabel();
        }

    };

    /**
     * Static, so it is shared by every instance of this screen; the reward error path sets it back
     * to 3.
     */
    public static int mistakeLimit = 3;

    /**
     * Builds the screen in a fixed order: theme, layout, views, database and sounds, then the game
     * (solved fresh or rebuilt from the Bundle), dialogs, ads, board and input panel, title and
     * operation buttons. The theme must be set before setContentView, because views take their
     * styling when they are inflated.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An unknown theme name leaves the manifest theme in place, as none of the three branches
        // runs.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String theme = preferences.getString("theme", "default");
        if (theme.equals("default")) {
            setTheme(R.style.Theme_Default);
        } else if (theme.equals("paper")) {
            setTheme(R.style.Theme_Paper);
        } else if (theme.equals("night")) {
            setTheme(R.style.Theme_Night);
        }

        // A separate integer preference picks status bar colors and badge colors: 0 is default, 1
        // paper, 2 night; any other value leaves the status bar color unchanged.
        themeIndex = PreferenceManager.getDefaultSharedPreferences(this).getInt("key_default_theme_position", 0);


        // Only created here; the layout listener is added in onStart and removed in onStop.
        windowInfoTracker = new WindowInfoTrackerCallbackAdapter(
                WindowInfoTracker.getOrCreate(this));
        setContentView(R.layout.sudoku_play);

        AppUtils.setTransparentStatusBar(this);
        AppUtils.hideSystemUi(this);

        // The field is still false at this point, so every fresh screen starts unpaused; a
        // recreated one keeps the stored flag. onResume reads the flag back.
        if (savedInstanceState == null)
            GamePrefs.putBoolean(this, "game_time_pause", paused);

        if (themeIndex == 0) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.default_title_bg));
        } else if (themeIndex == 1) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.paper_title_bg));
        } else if (themeIndex == 2) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.night_title_bg));
        }

        rootLayout = findViewById(R.id.root_layout);
        titleLayout = findViewById(R.id.titleLayout);
        topLayout = findViewById(R.id.sudoTopLayout);
        boardView = findViewById(R.id.sudoku_board);
        timeLabel = findViewById(R.id.time_label);

        // Keeps the touched cell hint shown rather than letting the board hide it on its own.
        boardView.setAutoHideTouchedCellHint(false);

        TextView difficultyShow = findViewById(R.id.difficulty_show);

        mistakeShow = findViewById(R.id.mistake_show);
        mistakeShow.setText(getResources().getString(R.string.valid_check));

        // Uses the application context so the database helper does not hold this activity.
        dbManager = new DBManager(getApplicationContext());
        timer = new GameTimer();
        // The pool is always null at this point in a new instance; it is released and nulled in
        // onDestroy.
        if (soundPool == null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // Two streams let the button and solved sounds overlap without one cutting the other
            // off.
            soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(audioAttributes).build();
        }
        soundIds.put(1, soundPool.load(this, R.raw.sound_button, 1));
        soundIds.put(2, soundPool.load(this, R.raw.sound_solved_puzzle, 1));

        // Fresh start: load the puzzle by the intent's id, record the play if needed, and compute
        // the answer key. Otherwise the game is rebuilt from the Bundle.
        if (savedInstanceState == null) {
            sudokuId = getIntent().getLongExtra("sudoku_id", 0L);
            difficulty = (int) dbManager.getDifficultyIdById(sudokuId);
            gameState = dbManager.fetchPuzzleGame(sudokuId);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The last played id is written in onResume, so reopening the same puzzle right after
            // playing it adds no second record.
            long lastPlayedSudokuId = prefs.getLong("last_played_sudoku_id", -1L);
            if (sudokuId != lastPlayedSudokuId) {
                PlayRecord puzzleRecord = new PlayRecord();
                puzzleRecord.puzzleId = (int) sudokuId;
                puzzleRecord.useTime = 0L;
                puzzleRecord.created = System.currentTimeMillis();
                puzzleRecord.finish = 0L;
                // The new record starts with no time used and no finish time, filed under the
                // puzzle's difficulty.
                dbManager.insertRecord(difficulty, puzzleRecord);
            }

            //存储答案
            SharedPreferences answerPrefs = getSharedPreferences("answer_prefs", MODE_PRIVATE);
            // The answer goes to a private preferences file so highlightWrongCells and the hint
            // button can read it without a reference to this field.
            SharedPreferences.Editor answerEditor = answerPrefs.edit();

            Board sudokuGrid = gameState.grid;
            // Only given cells (shown and not editable) are copied, so values the player typed
            // never shape the computed solution.
            int[][] startTable = new int[9][9];
            // 1.初始化题目
            for (int n = 0; n < 9; n++) {
                for (int k = 0; k < 9; k++) {
                    Cell cell = sudokuGrid.getCell(n, k);
                    int value = cell.value;
                    startTable[n][k] = cell.showValue && !cell.editable ? value : 0;
                }
            }

            ArrayList<Integer> startRow = new ArrayList<Integer>();
            ArrayList<Integer> startCol = new ArrayList<Integer>();
            startRow.clear();
            startCol.clear();
            // The empty cells are listed in row-major order; index n of startRow and startCol
            // names the n-th empty cell, and the search fills them in that order.
            for (int n = 0; n < 9; n++) {
                for (int k = 0; k < 9; k++) {
                    if (startTable[n][k] == 0) {
                        startRow.add(n);
                        startCol.add(k);
                    }
                }
            }
            // 2.填表
            boolean noSolution = false;
            // The label lets the no-solution case leave both loops at once.
            solve:
            for (int n = 0, k = 0; n < startRow.size(); n++) {//n代表空格个数（k为放入的值）
                // Tries candidates 1 to 9 for the n-th empty cell; a candidate must differ from
                // every value in its row, column and 3x3 box.
                for (k = 1; k < 10; k++) {
                    boolean c = true;
                    // 验证行是否有相同元素
                    for (int col = 0; col < 9; col++) {
                        // The row check also meets the cell's own current value, so when the
                        // search backs up into a cell, its old value is rejected here.
                        if (startTable[startRow.get(n)][col] == k) {
                            c = false;
                            break;
                        }
                    }
                    if (c) {// 没有相同元素，判断列
                        for (int row = 0; row < 9; row++) {
                            if (startTable[row][startCol.get(n)] == k) {
                                c = false;
                                break;
                            }
                        }
                    }
                    if (c) {// 行列都不重复，判断小九宫格
                        // The box is chosen from row and column bands of 0-2, 3-5 and 6-8; for
                        // example, a cell at row 4, column 7 is checked against rows 3-5 and
                        // columns 6-8.
                        if (startRow.get(n) <= 2) {// 第一层九宫格
                            if (startCol.get(n) <= 2) {
                                for (int rx = 0; rx < 3; rx++) {
                                    for (int cy = 0; cy < 3; cy++) {
                                        // A break here leaves only the inner loop, but c stays
                                        // false, so the candidate is still rejected.
                                        if (startTable[rx][cy] == k) {
                                            c = false;
                                            break;
                                        }
                                    }
                                }
                            } else if (startCol.get(n) <= 5) {
                                for (int rx = 0; rx < 3; rx++) {
                                    for (int cy = 3; cy < 6; cy++) {
                                        if (startTable[rx][cy] == k) {
                                            c = false;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                for (int rx = 0; rx < 3; rx++) {
                                    for (int cy = 6; cy < 9; cy++) {
                                        if (startTable[rx][cy] == k) {
                                            c = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else if (startRow.get(n) <= 5) {// 第二层
                            if (startCol.get(n) <= 2) {
                                for (int rx = 3; rx < 6; rx++) {
                                    for (int cy = 0; cy < 3; cy++) {
                                        if (startTable[rx][cy] == k) {
                                            c = false;
                                            break;
                                        }
                                    }
                                }
                            } else if (startCol.get(n) <= 5) {
                                for (int rx = 3; rx < 6; rx++) {
                                    for (int cy = 3; cy < 6; cy++) {
                                        if (startTable[rx][cy] == k) {
                                            c = false;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                for (int rx = 3; rx < 6; rx++) {
                                    for (int cy = 6; cy < 9; cy++) {
                                        if (startTable[rx][cy] == k) {
                                            c = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {// 第三层
                            if (startCol.get(n) <= 2) {
                                for (int rx = 6; rx < 9; rx++) {
                                    for (int cy = 0; cy < 3; cy++) {
                                        if (startTable[rx][cy] == k) {
                                            c = false;
                                            break;
                                        }
                                    }
                                }
                            } else if (startCol.get(n) <= 5) {
                                for (int rx = 6; rx < 9; rx++) {
                                    for (int cy = 3; cy < 6; cy++) {
                                        if (startTable[rx][cy] == k) {
                                            c = false;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                for (int rx = 6; rx < 9; rx++) {
                                    for (int cy = 6; cy < 9; cy++) {
                                        if (startTable[rx][cy] == k) {
                                            c = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (c) {// 判断生成值比重复，小于当前值跳过
                        // Accepting only values above the cell's current one makes a revisited
                        // cell move on to its next candidate instead of reusing an old one; on the
                        // first visit the cell holds 0, so any valid digit passes.
                        if (k > startTable[startRow.get(n)][startCol.get(n)]) {
                            startTable[startRow.get(n)][startCol.get(n)] = k;
                            break;
                        }
                    }

                    // Reached only when 9 was not placed, meaning no candidate fits the current
                    // cell.
                    if (k == 9) {
                        // 到达9依然不满足要求，需要回去上一层面的数(如果到头就改别的数)
                        if (n == 0) {
                            // The first empty cell has run out of candidates, so the table is
                            // reset to zeros, the flag is set and the whole search stops.
                            System.out.println("无解");
                            startTable = new int[9][9];
                            for (int m = 0; m < 9; m++) {
                                for (int j = 0; j < 9; j++) {
                                    startTable[m][j] = 0;
                                }
                            }
                            noSolution = true;
                            break solve;
                        } else {
                            // The failing cell is cleared, and n drops by two so that the outer
                            // loop's n++ lands on the previous empty cell; for example, at n = 5
                            // the next pass retries cell 4.
                            startTable[startRow.get(n)][startCol.get(n)] = 0;
                            if (n < 1) {
                                n -= 1;
                            } else {
                                n -= 2;
                            }
                            break;
                        }

                    }

                }
            }

            // 打印表
            if (!noSolution) {
                // Writes the solved grid to standard output as nine rows of spaced digits; skipped
                // when the search found no solution.
                for (int n = 0; n < 9; n++) {
                    for (int k = 0; k < 9; k++) {
                        // 控制间距
                        System.out.print(" " + startTable[n][k] + " ");
                        if (k == 8)
                            System.out.println();
                    }

                }
            }

            // Flattens the grid row by row into 81 digits, the layout parseAnswerGrid reads back.
            StringBuilder answerBuilder = new StringBuilder();
            for (int[] row : startTable) {
                for (int value : row) answerBuilder.append(value);
            }
            answerKey = answerBuilder.toString();

            // apply writes to the file asynchronously, while later reads in this process see the
            // new value at once.
            answerEditor.putString("answer_key", answerKey);
            answerEditor.apply();

            winDialog = new WinPuzzleDialog(this);
            failDialog = new FailPuzzleDialog(this);
        } else {
            // Each key read here is written by onSaveInstanceState under the same name; a renamed
            // key on one side would leave a default value on the other.
            gameState = new PuzzleGame();
            gameState.id = savedInstanceState.getLong("id");
            gameState.note = savedInstanceState.getString("note");
            gameState.created = savedInstanceState.getLong("created");
            gameState.state = savedInstanceState.getInt("state");
            gameState.elapsedMillis = savedInstanceState.getLong("time");
            gameState.lastPlayed = savedInstanceState.getLong("lastPlayed");
            gameState.grid = Board.fromString(savedInstanceState.getString("cells"));
            // The command history is rebuilt against the new grid, so the board must be restored
            // before it.
            gameState.history = CommandHistory.fromString(savedInstanceState.getString("command_stack"), gameState.grid);
            gameState.adTimes = savedInstanceState.getInt("adTimes");
            gameState.grid.refresh();
            TickTimer timer = this.timer;
            // The local name shadows the field, and the fields are set directly rather than
            // through methods.
            timer.tickInterval = savedInstanceState.getLong("tickInterval");
            timer.running = savedInstanceState.getBoolean("isRunning");
            timer.tickCount = savedInstanceState.getInt("tickCount");
            timer.accumTime = savedInstanceState.getLong("accumTime");
            // onSaveInstanceState already added the running time up to the save into accumTime, so
            // setting lastTickTime to now leaves the gap between save and restore uncounted.
            timer.lastTickTime = SystemClock.uptimeMillis();
            if (timer.running)
                timer.start();
            sudokuId = gameState.id;
            difficulty = (int) dbManager.getDifficultyIdById(sudokuId);

            // The restored key stays in this field only; the copy in answer_prefs is left as it
            // was written.
            answerKey = savedInstanceState.getString("answer_key");
            winDialog = new WinPuzzleDialog(this);
            failDialog = new FailPuzzleDialog(this);
            // The win dialog was dismissed when state was saved, so for a solved game its texts
            // are restored from the Bundle and it is shown again.
            if (gameState.state == 2) {
                WinPuzzleDialog dialog = winDialog;
                String puzzleCount_came_in_1 = savedInstanceState.getString("completed_puzzle_count");
                dialog.completedCountText.setText(puzzleCount_came_in_1);

                String time_use = savedInstanceState.getString("current_time_used");
                dialog.timeUsedText.setText(time_use);

                String time_average_use = savedInstanceState.getString("average_time_used");
                dialog.averageTimeText.setText(time_average_use);

                String puzzle_max_solved = savedInstanceState.getString("best_consecutive_solved_count");
                dialog.bestStreakText.setText(puzzle_max_solved);
                winDialog.show();
            }

        }

        winDialog.dismissListener = new androidx.activity.result.b_2(this);
        // Closing only finishes, so onPause still saves the game; finishing or changing level sets
        // skipSave first so the lost game is not saved.
        failDialog.listener = new FailPuzzleDialog.FailDialogListener() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onFinish() {
                skipSave = true;
                finish();
            }

            @Override
            public void onChangeLevel() {
                skipSave = true;
                finish();
            }

            @Override
            public void onShowVideo() {
                // a reward earned from here clears the mistakes instead of adding a hint
                rewardStage = 1;
                // A reward video that is loaded, valid and not yet shown is played; otherwise a
                // new load is requested, and its onADLoad shows the reward option again.
                if (rewardVideoAD != null && rewardVideoLoaded && rewardVideoAD.isValid() && !rewardVideoAD.hasShown())
                    rewardVideoAD.showAD();
                else if (rewardVideoAD != null) {
                    rewardVideoAD.loadAD();
                }
            }
        };

        // Ids 1 to 4 map to the four difficulty names; any other id leaves the label empty.
        int difficultyId = (int) dbManager.getDifficultyIdById(gameState.id);

        String tmp_difficulty = "";
        if (difficultyId == 1) {
            tmp_difficulty = getResources().getString(R.string.difficulty_easy);
        } else if (difficultyId == 2) {
            tmp_difficulty = getResources().getString(R.string.difficulty_normal);
        } else if (difficultyId == 3) {
            tmp_difficulty = getResources().getString(R.string.difficulty_difficult);
        } else if (difficultyId == 4) {
            tmp_difficulty = getResources().getString(R.string.difficulty_expert);
        }
        difficultyShow.setText(tmp_difficulty);
        // 插屏广告
        interstitialAD = new UnifiedInterstitialAD(this, "YOUR_INTERSTITIAL_POS_ID", this);// 传入Activity
        // The interstitial is loaded ahead of time; its close callback below loads the next one
        // and opens another puzzle.
        interstitialAD.loadFullScreenAD();

        //激励式视频
        rewardVideoAD = new RewardVideoAD(this, "YOUR_REWARD_VIDEO_POS_ID", new RewardVideoADListener() {

            // Marks the video ready, offers it in the lose dialog, and shows +1 on the hint badge
            // when no hints are left.
            @Override
            public void onADLoad() {
                rewardVideoLoaded = true;
                failDialog.rewardView.setVisibility(View.VISIBLE);
                if (remindCount == 0 && rewardVideoAD != null && !rewardVideoAD.hasShown() && rewardVideoLoaded && rewardVideoAD.isValid())
                    remindBadge.setText("+1");
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            // Grants the reward that rewardStage selects when the video finishes.
            @Override
            public void onReward(Map<String, Object> map) {
                if (rewardStage == 0) {
                    remindCount = 1;
                    // Sets the count to exactly one rather than adding, and stores it in the game
                    // so the hint survives a save.
                    gameState.adTimes = remindCount;
                    remindBadge.setText(String.valueOf(1));
                    // Badge styling follows themeIndex; paper changes the button text color
                    // instead of the badge background.
                    if (themeIndex == 0) {
                        remindBadge.setTextColor(getResources().getColor(R.color.default_operate_round_badge_button_text_color));
                        remindBadge.setBackgroundResource(R.drawable.default_theme_note_badge_bg);
                    } else if (themeIndex == 1) {
                        remindButton.setTextColor(getResources().getColor(R.color.paper_operate_round_button_text_color));
                        remindBadge.setTextColor(getResources().getColor(R.color.paper_operate_round_badge_button_text_color));
                    } else if (themeIndex == 2) {
                        remindBadge.setTextColor(getResources().getColor(R.color.night_operate_round_badge_button_text_color));
                        remindBadge.setBackgroundResource(R.drawable.night_theme_note_badge_bg);
                    }
                } else {
                    // Clearing mistakes only resets the count and label; the wrong cells on the
                    // board are left as they are.
                    mistakeCount = 0;
                    updateMistakeText(mistakeCount);
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onADClose() {
                // The shown video cannot be reused, so the flag is cleared and a fresh one is
                // requested.
                rewardVideoLoaded = false;
                if (rewardVideoAD != null)
                    rewardVideoAD.loadAD();
            }

            @Override
            public void onError(AdError adError) {
                failDialog.rewardView.setVisibility(View.GONE);
                // On any error the reward option is hidden and the lose dialog text is set to the
                // fixed limit of 3.
                mistakeLimit = 3;
                FailPuzzleDialog dialog = failDialog;
                // The dialog's info string is a format string filled with the limit.
                String info = String.format(dialog.context.getString(R.string.game_error_outrange), "3");
                dialog.infoText.setText(info);
            }

        });

        // Loading starts here, after every listener above is in place, since onADLoad touches
        // failDialog and remindBadge.
        rewardVideoLoaded = false;
        rewardVideoAD.loadAD();

        // State 1 becomes 0 on open, and both cases record the running start that updateTimerLabel
        // adds on top of elapsedMillis.
        if (gameState.state == 1) {
            gameState.state = 0;
            gameState.runStartTime = SystemClock.uptimeMillis();
        } else if (gameState.state == 0) {
            gameState.runStartTime = SystemClock.uptimeMillis();
        }

        // A solved game is shown but cannot be edited.
        if (gameState.state == 2) {
            boardView.setReadOnly(true);
        }
        // The game listener is set right after the board gets the game; setGame itself runs before
        // the listener is in place.
        boardView.setGame(gameState);
        gameState.listener = puzzleListener;
        // The game's win path fills the win dialog's statistics through its host.
        gameState.host = new AdCallbackListener(this);

        // The panel must be given the board and game before refresh, and the first input method is
        // cast to NumberInputMethod, so the panel's first method must be of that type.
        inputPanel = findViewById(R.id.input_methods);
        inputPanel.init(boardView, gameState);
        panelStatePersister = new IMControlPanelStatePersister(this);
        inputPanel.refresh();
        activeInputMethod = (NumberInputMethod) inputPanel.inputMethods.get(0);
        activeInputMethod.listener = inputMethodListener;
        // Selects the cell the game reports as last changed, or the top-left cell when there is
        // none.
        Cell lastCell = gameState.getLastCell();
        if (lastCell != null) {
            boardView.selectCell(lastCell.rowIndex, lastCell.columnIndex);
        } else {
            boardView.selectCell(0, 0);
        }

        //本局数独头部初始化
        titleBack = findViewById(R.id.title_back);
        titleText = findViewById(R.id.title_text);
        timePauseButton = findViewById(R.id.time_pause);
        themeSelectButton = findViewById(R.id.themeSelectButton);
        settingButton = findViewById(R.id.settingButton);
        titleBack.setOnClickListener(this);
        themeSelectButton.setOnClickListener(this);
        timePauseButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        //计时暂停布局初始化
        coverResumeButton = findViewById(R.id.coverResumeButton);
        pauseCover = findViewById(R.id.pauseCover);
        pauseCover.setOnClickListener(this);
        pauseCover.setVisibility(View.GONE);
        coverResumeButton.setOnClickListener(this);

        //数独操作按钮初始化
        undoButton = findViewById(R.id.undo_button);
        clearButton = findViewById(R.id.clear_button);
        noteButton = findViewById(R.id.note_button);
        noteBadge = findViewById(R.id.note_badge);
        remindButton = findViewById(R.id.remind_button);
        remindBadge = findViewById(R.id.remind_badge);
        // Hints left are restored from the game's stored count, so a saved game keeps its
        // remaining hints.
        remindCount = gameState.adTimes;
        remindBadge.setText(String.valueOf(remindCount));
        undoButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        noteButton.setOnClickListener(this);
        remindButton.setOnClickListener(this);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Read here and again after the settings screen returns, in onActivityResult.
        colorValueEnabled = sharedPreferences.getBoolean("key_color_value", true);

        // Only for one distribution channel: a device-info class is looked up by reflection and
        // its getDeviceType method called; any failure, including the class being absent, leaves
        // fold false.
        if ("vivo".equals(AnalyticsConfig.getChannel(this))) {
            boolean fold = false;
            try {
                Class fc = Class.forName("android.util.FtDeviceInfo");
                // Invoking with the class object as receiver only works for a static method; the
                // result is compared by string.
                fold = "foldable".equals(fc.getMethod("getDeviceType").invoke(fc));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fold) {
                adjustBoardMarginsForFoldable();
            }
        }
    }

    /**
     * Saves the game unless skipSave is set, stops the timer, and lets each input method and the
     * panel persister store their state.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (!skipSave)
            dbManager.saveGame(gameState);
        timer.stop();
        for (InputMethod im : inputPanel.getInputMethods()) {
            im.onSaveState();
        }
        panelStatePersister.saveState(inputPanel);
    }

    /**
     * Reapplies board preferences, restarts timing for a running game, reactivates the number
     * input method and restores the panel, then applies a stored pause.
     */
    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Recorded so onCreate can skip adding a play record when this same puzzle is opened next.
        preferences.edit().putLong("last_played_sudoku_id", sudokuId).apply();

        // Initialize UI from preferences
        boardView.setHighlightWrongVals(preferences.getBoolean("key_highlight_wrong_val_toggle", true));
        boardView.setHighlightTouchedCell(preferences.getBoolean("highlight_touched_cell", true));
        boardView.setHighlightSimilarCell(preferences.getBoolean("key_highlight_toggle", true));

        timerEnabled = preferences.getBoolean("key_timer_toggle", true);
        // Only a running game (state 0) gets a new running start, and the timer is started only
        // when the timer preference is on.
        if (gameState.state == 0) {
            gameState.runStartTime = SystemClock.uptimeMillis();
            if (timerEnabled) {
                timer.start();
            }
        }

        timeLabel.setVisibility(timerEnabled ? View.VISIBLE : View.GONE);

        // The first input method is forced active, unlocked and shown before the panel refresh so
        // it can be selected.
        activeInputMethod.active = true;
        activeInputMethod.locked = false;
        activeInputMethod.hidden = false;

        activeInputMethod.showTotals = preferences.getBoolean("show_number_totals", false);

        inputPanel.refresh();
        int activeIndex = inputPanel.activeIndex;
        // Falls back to the first method when none is active or the active one is disabled.
        if (activeIndex == -1 || !((InputMethod) inputPanel.inputMethods.get(activeIndex)).active)
            inputPanel.setActiveMethod(0);

        panelStatePersister.restoreState(inputPanel);

        // The note mode is taken from the restored input method state so the badge matches it.
        noteMode = activeInputMethod.noteMode;
        updateNoteBadge();

        updateTimerLabel();

        // Recounting here reflects any change to the answer file or the board since the screen was
        // last shown.
        updateMistakeText(highlightWrongCells());

        // onCreate stored false for a fresh screen, so only a pause made in this game, or one kept
        // across recreation, shows the cover here.
        paused = GamePrefs.getBoolean(this, "game_time_pause", false);

        if (paused) {
            timer.stop();
            gameState.pause();
            pauseCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exclusively for devices with fold screen
     */
    public final void adjustBoardMarginsForFoldable() {
        // The casts assume both views sit in LinearLayout parents; the side margins are 120 dp for
        // the board and 86 dp for the top bar.
        LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) boardView.getLayoutParams();
        viewParams.setMargins(NightTheme.dp(this, 120), 0, NightTheme.dp(this, 120), 0);
        boardView.setLayoutParams(viewParams);

        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        buttonParams.setMargins(NightTheme.dp(this, 86), 0, NightTheme.dp(this, 86), 0);
        topLayout.setLayoutParams(buttonParams);
    }

    /**
     * Stops timing and stores the game, the timer and the answer key under the keys onCreate reads
     * back, then closes the win dialog and theme popup.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        timer.stop();
        // Only a running game is paused; a solved or already paused one keeps its state.
        if (gameState.state == 0)
            gameState.pause();

        outState.putLong("id", gameState.id);
        outState.putString("note", gameState.note);
        outState.putLong("created", gameState.created);
        outState.putInt("state", gameState.state);
        outState.putLong("time", gameState.elapsedMillis);
        outState.putLong("lastPlayed", gameState.lastPlayed);
        // The grid and command history are stored as strings and rebuilt with Board.fromString and
        // CommandHistory.fromString.
        outState.putString("cells", gameState.grid.serialize());
        outState.putString("command_stack", gameState.history.serialize());
        outState.putInt("adTimes", gameState.adTimes);

        TickTimer timer = this.timer;
        // If the timer is running, the time since the last tick is folded into accumTime, so a
        // restore continues from the saved moment.
        if (timer.running) {
            long t = SystemClock.uptimeMillis();
            timer.accumTime += t - timer.lastTickTime;
            timer.lastTickTime = t;
        }
        outState.putLong("tickInterval", timer.tickInterval);
        outState.putBoolean("isRunning", timer.running);
        outState.putInt("tickCount", timer.tickCount);
        outState.putLong("accumTime", timer.accumTime);

        outState.putString("answer_key", answerKey);

        // The shown statistics are kept as text so onCreate can refill and reshow the dialog for a
        // solved game.
        if (winDialog.isShowing()) {
            WinPuzzleDialog dialog = winDialog;

            String puzzleCount_came_in = dialog.completedCountText.getText().toString();
            outState.putString("completed_puzzle_count", puzzleCount_came_in);

            String time_use = dialog.timeUsedText.getText().toString();
            outState.putString("current_time_used", time_use);

            String time_average_use = dialog.averageTimeText.getText().toString();
            outState.putString("average_time_used", time_average_use);

            String puzzle_max_solved = dialog.bestStreakText.getText().toString();
            outState.putString("best_consecutive_solved_count", puzzle_max_solved);

            winDialog.dismiss();
        }

        // Nulling the popup makes the next theme button tap build it again on the new instance.
        if (themePopupWindow != null && themePopupWindow.isShowing()) {
            themePopupWindow.dismiss();
            themePopupWindow = null;
        }
    }

    /**
     * Dispatches on the clicked view's id; the pause, resume, undo, clear, note and hint branches
     * each update both the game and the visible state.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        //主题选择
        if (id == R.id.themeSelectButton) {
            // The popup and its adapter are built once and reused for later taps until it is
            // nulled.
            if (themePopupWindow == null) {
                // 添加主题切换弹出框
                StylesAdapter circleAdapter = new StylesAdapter(this);
                // The shown theme index is taken from the adapter's current selection.
                themeIndex = circleAdapter.selectedPosition;
                popupView = LayoutInflater.from(this).inflate(R.layout.dl_bottom_adapter_list, null);
                // 使用popupWindow显示选择器，使背景颜色透明
                themePopupWindow = new PopupWindow(popupView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // A background drawable is set so the popup can be dismissed by an outside touch.
                themePopupWindow.setBackgroundDrawable(new BitmapDrawable());
                themePopupWindow.setFocusable(true);
                themePopupWindow.setOutsideTouchable(true);
                themePopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
                themePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  // 重新布局软件区域

                popupTitle = popupView.findViewById(R.id.dl_title);
                popupTitle.setText(getResources().getString(R.string.choose_theme));
                themeList = popupView.findViewById(R.id.dl_list);
                themeList.setLayoutManager(new GridLayoutManager(this, 3));
                themeList.setAdapter(circleAdapter);
                popupContentBg = popupView.findViewById(R.id.content_bg);
                // Setting a listener, even null, makes the content area clickable, so taps inside
                // it are consumed and never reach the dim layout that dismisses the popup.
                popupContentBg.setOnClickListener(null);
                popupDoneButton = popupView.findViewById(R.id.dl_done);
                popupDoneButton.setOnClickListener(new ThemeDoneClickListener(this, 2));
                RelativeLayout dimLayout = popupView.findViewById(R.id.popLayout);
                dimLayout.setOnClickListener(new PopupDismissListener(this, 0));

                circleAdapter.onItemSelected = new ThemeChangeCallback(this);

                // Runs after popupTitle, popupDoneButton and popupContentBg are found, since
                // applyThemeStyle writes to all three.
                applyThemeStyle(themeIndex);

            }
            if (!themePopupWindow.isShowing())
                themePopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            //计时暂停
        } else if (id == R.id.time_pause) {
            // Pausing stops the tick, pauses the game's clock and stores the flag so it survives
            // recreation.
            timer.stop();
            gameState.pause();
            pauseCover.setVisibility(View.VISIBLE);
            paused = true;
            GamePrefs.putBoolean(this, "game_time_pause", true);
            //设置按钮
        } else if (id == R.id.settingButton) {
            Intent settingIntent = new Intent(this, SettingActivity.class);
            // Request code 1 is what onActivityResult checks before rereading the preferences.
            startActivityForResult(settingIntent, 1);
            //计时继续
        } else if (id == R.id.coverResumeButton) {
            pauseCover.setVisibility(View.GONE);
            gameState.resume();
            // The game clock always resumes, but the tick timer restarts only when the timer
            // preference is on.
            if (timerEnabled)
                timer.start();
            paused = false;
            GamePrefs.putBoolean(this, "game_time_pause", false);
        } else if (id == R.id.title_back) {
            finish();

        } else if (id == R.id.undo_button) {
            // After undo, the selection moves to the cell the game reports as last changed, and
            // the mistakes are recounted.
            Cell cell = gameState.getLastCell();
            // The last cell is read before undoing so the selection moves to the cell the undo
            // changes.
            gameState.history.undo();
            if (cell != null) {
                boardView.selectCell(cell.rowIndex, cell.columnIndex);
            }
            mistakeCount = highlightWrongCells();
            updateMistakeText(mistakeCount);
        } else if (id == R.id.clear_button) {
            // Same effect as the input method's delete, except that mistakes are recounted even
            // with no cell selected.
            Cell selectedCell = boardView.getSelectedCell();
            if (selectedCell != null) {
                gameState.changeCellMode(selectedCell, CellValue.EMPTY);
                gameState.setValue(selectedCell, 0);
            }
            mistakeCount = highlightWrongCells();
            updateMistakeText(mistakeCount);
        } else if (id == R.id.note_button) {
            // Flips between 0 and 1 and passes the new mode to the number input method.
            noteMode = noteMode == 0 ? 1 : 0;
            updateNoteBadge();
            activeInputMethod.noteMode = noteMode;
        } else if (id == R.id.remind_button) {
            // A reward earned from this path grants a hint rather than clearing mistakes.
            rewardStage = 0;
            // Hints apply only to an editable selected cell; for any other selection only the
            // mistake label is refreshed.
            if (boardView.getSelectedCell() != null && boardView.getSelectedCell().editable) {
                // With no hints left, a ready video is played, otherwise a short message is shown.
                boolean remindTimesOut = remindCount <= 0;
                if (remindTimesOut) {
                    if (rewardVideoAD != null && !rewardVideoAD.hasShown() && rewardVideoLoaded && rewardVideoAD.isValid()) {
                        if (rewardVideoAD != null && rewardVideoLoaded && rewardVideoAD.isValid() && !rewardVideoAD.hasShown()) {
                            rewardVideoAD.showAD();
                        } else if (rewardVideoAD != null)
                            rewardVideoAD.loadAD();
                    } else
                        Toast.makeText(this, getResources().getString(R.string.remind_times_out), Toast.LENGTH_SHORT).show();
                } else {
                    int answer;
                    // The count is lowered before the answer is looked up, so a hint is spent even
                    // when the answer turns out to be 0.
                    remindCount -= 1;
                    gameState.adTimes = remindCount;
                    // At zero the badge shows +1 when a video is ready, offering a new hint; for
                    // example, with one hint left and a loaded video, the tap reveals a value and
                    // the badge reads +1.
                    if (remindCount == 0) {
                        if (rewardVideoAD != null && !rewardVideoAD.hasShown() && rewardVideoLoaded && rewardVideoAD.isValid())
                            remindBadge.setText("+1");
                        else
                            remindBadge.setText(String.valueOf(remindCount));
                    } else {
                        remindBadge.setText(String.valueOf(remindCount));
                    }
                    Cell cell = boardView.getSelectedCell();
                    if (cell != null) {
                        SharedPreferences answerPrefs = getSharedPreferences(
                                "answer_prefs",
                                SudokuPlayActivity.MODE_PRIVATE);
                        // The answer is read from the file written in onCreate, not from the
                        // answerKey field.
                        String answerKey = answerPrefs.getString("answer_key", "");
                        if (!TextUtils.isEmpty(answerKey)) {
                            answer = parseAnswerGrid(answerKey)[cell.rowIndex][cell.columnIndex];
                            // A zero answer disables the hint button and leaves the cell
                            // unchanged.
                            if (answer == 0) remindButton.setEnabled(false);
                            else {
                                // The cell is marked revealed before its value is set to the
                                // answer.
                                cell.revealed = true;
                                cell.refresh();
                                gameState.setValue(cell, answer);
                            }
                        }
                    }


                }
            }
            // Shows the stored count without recounting, so a correct revealed value does not
            // lower it.
            updateMistakeText(mistakeCount);
        }
    }

    /**
     * Zero shows the correct text; any other count shows the error format in red, or in the night
     * color when themeIndex is 2.
     */
    public final void updateMistakeText(int num) {
        if (num == 0) {
            mistakeShow.setTextColor(getResources().getColor(R.color.dialog_title_text));
            mistakeShow.setText(getResources().getString(R.string.valid_correct));
        } else {
            if (SudokuPlayActivity.this.themeIndex == 2)
                mistakeShow.setTextColor(getResources().getColor(R.color.night_theme_invalid_check_color));
            else
                mistakeShow.setTextColor(getResources().getColor(R.color.color_red));
            // The format gets the count followed by a slash, and the limit is appended after the
            // formatted text; for example, a count of 2 with limit 3 gives the formatted text for
            // 2/ followed by 3.
            mistakeShow.setText(String.format(getString(R.string.valid_error), num + "/") + mistakeLimit);
        }
    }

    /**
     * Opens an unplayed puzzle of the given difficulty, or of any other difficulty if none is left.
     */
    public final void openPuzzleOfDifficulty(int difficultyId) {
        // Only puzzles not started are considered; completed and in-progress ones are filtered
        // out.
        SudokuListFilter filter = new SudokuListFilter(getApplicationContext());
        filter.showCompleted = false;
        filter.showPlaying = false;
        filter.showNotStarted = true;
        // A result of -1 means no match for that difficulty.
        long puzzleId = dbManager.getFirstPuzzleId(difficultyId, filter);
        if (puzzleId != -1L) {
            // The current intent is reused with the new id, so other extras carry over.
            Intent intent = getIntent();
            intent.putExtra("sudoku_id", puzzleId);
            // The screen is finished and started again for the new puzzle; if no difficulty has an
            // unplayed puzzle, nothing happens and the current screen stays.
            finish();
            startActivity(intent);
            return;
        }
        // Levels 1 to 4 are tried in order, skipping the one already checked.
        for (int level = 1; level <= 4; level++) {
            if (level != difficultyId) {
                long otherId = dbManager.getFirstPuzzleId(level, filter);
                if (otherId != -1L) {
                    Intent intent = getIntent();
                    intent.putExtra("sudoku_id", otherId);
                    finish();
                    startActivity(intent);
                    return;
                }
            }
        }
    }

    /**
     * Shows the stored elapsed time plus the current running interval, or hides the label when the
     * timer is disabled.
     */
    public final void updateTimerLabel() {
        if (timerEnabled) {
            timeLabel.setVisibility(View.VISIBLE);
            PuzzleGame state = this.gameState;
            long time;
            // A runStartTime of -1 means the game is not running; for example, elapsedMillis 60000
            // with a start 5000 ms ago gives 65000 ms.
            if (((state.runStartTime) != -1))
                time = state.elapsedMillis+(SystemClock.uptimeMillis()-state.runStartTime);
            else time = state.elapsedMillis;
            elapsedTime=time;
            timeLabel.setText(timeFormatter.formatTime(time));
        } else {
            timeLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Compares each filled editable cell with the stored answer, hides the value of each wrong
     * one, and returns how many were wrong; it returns 0 when no answer is stored.
     */
    public final int highlightWrongCells() {
        SharedPreferences answerPrefs = getSharedPreferences(
                "answer_prefs",
                SudokuPlayActivity.MODE_PRIVATE);
        String answerKey = answerPrefs.getString("answer_key", "");
        int invalidCells = 0;
        Board sudokuGrid = gameState.grid;
        // The grid is refreshed first so cell flags match the current values before they are
        // compared.
        sudokuGrid.refresh();
        if (!TextUtils.isEmpty(answerKey)) {
            int[][] answerTable = parseAnswerGrid(answerKey);
            for (int n = 0; n < 9; n++) {
                for (int k = 0; k < 9; k++) {
                    Cell cell = sudokuGrid.getCell(n, k);
                    int value = cell.value;
                    // Empty cells and given cells never count as mistakes.
                    if (value != 0 && cell.editable) {
                        int correctValue = answerTable[cell.rowIndex][cell.columnIndex];
                        if (value != correctValue) {
                            ++invalidCells;
                            // A wrong cell has showValue cleared and the board is asked to redraw;
                            // for example, an entered 4 where the answer is 7 adds one to the
                            // count.
                            cell.showValue = false;
                            cell.refresh();
                            boardView.postInvalidate();
                        }
                    }
                }
            }
        }
        return invalidCells;
    }

    /**
     * Reads up to 81 digits into a 9x9 grid in row-major order, skipping any non-digit characters;
     * if the string runs out, the remaining cells are 0.
     */
    public static int[][] parseAnswerGrid(String answerKey) {
        int[][] table = new int[9][9];
        int index = 0;
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                int value = 0;
                // The index carries over between cells, so each digit fills exactly one cell.
                while (index < answerKey.length()) {
                    char c = answerKey.charAt(index++);
                    if (c >= '0' && c <= '9') {
                        value = c - '0';
                        break;
                    }
                }
                table[i][j] = value;
            }
        }
        return table;
    }

    /**
     * Only modes 0 and 1 change the badge text; any other value leaves it as it was.
     */
    public final void updateNoteBadge() {
        if (noteMode == 0) {
            noteBadge.setText(getResources().getString(R.string.off));
        } else if (noteMode == 1) {
            noteBadge.setText(getResources().getString(R.string.on));
        }
    }

    /**
     * Needs the popup views to exist; an index other than 0, 1 or 2 keeps the default style and
     * leaves the underline color unchanged.
     */
    public final void applyThemeStyle(Integer theme) {
        // The comparisons below unbox the Integer, so a null argument would throw.
        ThemeStyle style = new DefaultTheme();
        if (theme == 0) {
            style = new DefaultTheme();
            popupDoneButton.setUnderLineColor(getResources().getColor(R.color.dialog_default_theme_button_text_color));
        } else if (theme == 1) {
            style = new PaperTheme();
            popupDoneButton.setUnderLineColor(getResources().getColor(R.color.dialog_paper_theme_button_text_color));
        } else if (theme == 2) {
            style = new NightTheme();
            popupDoneButton.setUnderLineColor(getResources().getColor(R.color.dialog_night_theme_button_text_color));
        }
        popupTitle.setTextColor(getResources().getColor(style.getTitleColor()));
        popupTitle.setText(getResources().getString(R.string.choose_theme));
        popupTitle.setBackgroundResource(style.getTitleBg());

        popupDoneButton.setTextColor(getResources().getColor(style.getDoneTextColor()));
        popupDoneButton.setText(getResources().getString(R.string.choose_theme_done));

        popupContentBg.setBackgroundResource(style.getContentBg());
    }

    /**
     * A failed interstitial load is only printed; nothing retries it.
     */
    @Override
    public final void onNoAD(AdError adError) {
        System.out.println("adError" + adError.getErrorCode() + adError.getErrorMsg());

    }

    @Override
    public final void onADReceive() {

    }

    @Override
    public final void onADOpened() {

    }

    @Override
    public final void onADExposure() {

    }

    @Override
    public final void onADClicked() {

    }

    /**
     * Closing an interstitial loads the next one and opens an unplayed puzzle of the current
     * game's difficulty.
     */
    @Override
    public final void onADClosed() {
        Log.d("ADSTATE", "onADClosed");
        interstitialAD.loadFullScreenAD();
        int diff = (int) dbManager.getDifficultyIdById(gameState.id);
        openPuzzleOfDifficulty(diff);
    }

    @Override
    public final void onADLeftApplication() {

    }

    @Override
    public final void onVideoCached() {

    }

    @Override
    public final void onRenderSuccess() {

    }

    @Override
    public final void onRenderFail() {

    }

    /**
     * Only request code 1, the settings screen, rereads the color and timer preferences; onResume,
     * which runs next, applies the timer setting.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1)) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            colorValueEnabled = sharedPreferences.getBoolean("key_color_value", true);
            timerEnabled = sharedPreferences.getBoolean("key_timer_toggle", true);
        }
    }

    /**
     * Frees the interstitial and sound pool, then dismisses the theme popup and any open dialog.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        if (soundPool != null) {
            // Playing streams are paused and both loaded sounds are unloaded before the pool is
            // released.
            soundPool.autoPause();
            if (soundIds.containsKey(1) && soundIds.get(1) != null)
                soundPool.unload((Integer) soundIds.get(1));
            if (soundIds.containsKey(2) && soundIds.get(2) != null)
                soundPool.unload((Integer) soundIds.get(2));
            soundPool.release();
        }
        // Nulling the pool makes it unusable after destroy.
        soundPool = null;
        if (themePopupWindow != null && themePopupWindow.isShowing()) {
            themePopupWindow.dismiss();
            themePopupWindow = null;
        }
        // Both dialogs are always created in onCreate, so neither reference is null here.
        if (winDialog.isShowing())
            winDialog.dismiss();
        if (failDialog.isShowing())
            failDialog.dismiss();
    }

    /**
     * Listens for window layout changes only while the screen is visible.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Runnable::run delivers callbacks on whatever thread reports them, which is why the
        // consumer posts its work to the UI thread.
        windowInfoTracker.addWindowLayoutInfoListener(this, Runnable::run, layoutInfoConsumer);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Removing the same consumer object that was added in onStart stops the updates.
        windowInfoTracker.removeWindowLayoutInfoListener(layoutInfoConsumer);
    }


    /**
     * 用于游戏聚焦在时钟上的时间段
     */
    public final class GameTimer extends TickTimer {
        /**
         * 构造 GameTimer 对象
         */
        public GameTimer() {
            super();
        }

        /**
         * Each tick refreshes the time label from the game's stored times.
         */
        @Override
        public boolean step(int count, long time) {
            updateTimerLabel();
            return true;
        }
    }

    /**
     * Receives window layout updates and passes each one to the UI thread for handling.
     */
    public final class LayoutInfoConsumer implements Consumer<WindowLayoutInfo> {
        @Override
        public final void accept(WindowLayoutInfo layoutInfo) {
            runOnUiThread(new androidx.core.content.res.a_2(1, this, layoutInfo));
        }
    }

}
