/*
 * Shows play statistics for one of four difficulty levels at a time, chosen by tabs. onCreate
 * checks the layout's views, builds the binding and opens DBManager. It then simulates a click on
 * the level-1 tab, so the first figures appear through the same onClick path the user triggers
 * later. Each tab click runs selectTab and then updateStatistics, which reads that level's records
 * and writes four computed values into the text views. The clear-history link opens a confirmation
 * dialog whose buttons are handled by the two listener fields.
 */
package com.zalnotor.sudoku.ui;

import util.TimeFormatter;

import databinding.PlayHistoryStatisticsBinding;

import app.sudoku.listeners.ClearHistoryClickListener;
import app.sudoku.listeners.ExitOrCancelClickListener;

import app.sudoku.data.PlayRecord;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.db.DBManager;
import com.zalnotor.sudoku.widget.UnderlineTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PlayHistoryStatisticsActivity extends AppCompatActivity implements View.OnClickListener {

    // constant
    public static final int DEFAULT_MODE = 0;

    // utils
    public final TimeFormatter timeFormatter = new TimeFormatter();

    // data
    public DBManager dbManager;

    // ui
    public PlayHistoryStatisticsBinding binding;

    // listener
    public final ClearHistoryClickListener positiveListener = new ClearHistoryClickListener(PlayHistoryStatisticsActivity.this);

    /**
     * Handles the dialog's negative button; both listener fields are created once per activity and
     * reused by every dialog shown from onClick.
     */
    public final ExitOrCancelClickListener negativeListener = new ExitOrCancelClickListener(1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent; the root is later cast to ConstraintLayout, so the layout's
        // top element must be one.
        View root = getLayoutInflater().inflate(R.layout.activity_play_history_statistics, null, false);
        // look up the layout's views, failing on the first missing one
        TextView averageTimeText = findRequiredView(root, R.id.statistics_average_time);
        TextView bestStreakText = findRequiredView(root, R.id.statistics_best_streak);
        TextView minimalTimeText = findRequiredView(root, R.id.statistics_best_time);
        // These views are not kept in the binding, but looking them up still makes onCreate fail
        // early if the layout lacks them.
        findRequiredView(root, R.id.statistics_count_label);
        findRequiredView(root, R.id.statistics_time_label);
        TextView completedCountText = findRequiredView(root, R.id.statistics_completed_count);
        TextView tabLevel3 = findRequiredView(root, R.id.tab_level_3);
        TextView tabLevel1 = findRequiredView(root, R.id.tab_level_1);
        TextView tabLevel4 = findRequiredView(root, R.id.tab_level_4);
        TextView tabLevel2 = findRequiredView(root, R.id.tab_level_2);
        UnderlineTextView clearHistoryText = findRequiredView(root, R.id.clear_history_text);
        ImageButton backButton = findRequiredView(root, R.id.back_button);
        findRequiredView(root, R.id.title_bar);
        findRequiredView(root, R.id.title_underline);
        ConstraintLayout layout = (ConstraintLayout) root;
        binding = new PlayHistoryStatisticsBinding(layout, averageTimeText, bestStreakText, minimalTimeText,
                completedCountText, tabLevel3, tabLevel1, tabLevel4, tabLevel2, clearHistoryText, backButton);
        setContentView(layout);
        utils.AppUtils.setTransparentStatusBar(this);
        utils.AppUtils.hideSystemUi(this);
        @ColorInt int color = this.getResources().getColor(R.color.background);
        this.getWindow().setStatusBarColor(color);

        // Created before the performClick below, since that click queries the database through
        // updateStatistics.
        dbManager = new DBManager(this);

        // ui initialize
        binding.tabLevel1.setSelected(true);
        // event binding
        binding.backButton.setOnClickListener(this);
        binding.tabLevel1.setOnClickListener(this);
        binding.tabLevel3.setOnClickListener(this);
        binding.tabLevel4.setOnClickListener(this);
        binding.tabLevel2.setOnClickListener(this);
        // Listeners must be attached before the initial performClick further down; without them
        // that click would load no statistics and the numbers would stay empty.
        binding.clearHistoryText.setOnClickListener(this);
        // data initialize
        binding.tabLevel1.performClick();
    }

    /**
     * Returns the child with the given id, cast unchecked to whatever type the caller's variable
     * expects, so a wrong type surfaces as a ClassCastException at the call site; a missing view
     * throws NullPointerException naming the resource.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequiredView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    /**
     * Clears all four tabs before selecting the target, so exactly one tab ends up selected even
     * when the target was already selected.
     */
    public final void selectTab(TextView target) {
        binding.tabLevel1.setSelected(false);
        binding.tabLevel2.setSelected(false);
        binding.tabLevel3.setSelected(false);
        binding.tabLevel4.setSelected(false);
        target.setSelected(true);
    }

    /**
     * Reads the records for the tab's difficulty and derives four figures in one pass: completed
     * count, fastest time, average time and the longest run of consecutive completions in the
     * order the list is returned.
     */
    public final void updateStatistics(TextView target) {
        Resources resources = this.getResources();

        // Any id other than the level 2, 3 or 4 tabs falls back to difficulty 1.
        int sudokuDifficulty = 1;

        if (target.getId() == R.id.tab_level_2) {
            sudokuDifficulty = 2;
        } else if (target.getId() == R.id.tab_level_3) {
            sudokuDifficulty = 3;
        } else if (target.getId() == R.id.tab_level_4) {
            sudokuDifficulty = 4;
        }

        // get the play records from local db
        ArrayList<PlayRecord> records = dbManager.getRecords(sudokuDifficulty);
        // calculate
        int completedPuzzles = 0;
        int totalTimeUsed = 0;
        // Integer.MAX_VALUE marks that no completed record has been seen yet; the first real time
        // replaces it.
        int minimalTimeUsed = Integer.MAX_VALUE;
        int currentConsecutiveSolved = 0;
        int bestRecord = 0;

        for (int i = 0; i < records.size(); i++) {
            PlayRecord item = records.get(i);
            // A record with finish 0 breaks the current streak; finish values other than 0 and 1
            // are skipped without touching any figure.
            if (0L == item.finish) {
                currentConsecutiveSolved = 0;
                continue;
            }
            // Example: finish values 1, 1, 0, 1 with use times 60, 90, 40, 30 give 3 completed,
            // total 180, fastest 30 and best streak 2, because the 0 resets the run after two.
            if (1L == item.finish) {
                completedPuzzles++;
                currentConsecutiveSolved++;
                totalTimeUsed += (int) item.useTime;
                bestRecord = Math.max(currentConsecutiveSolved, bestRecord);
                if (item.useTime < minimalTimeUsed) {
                    minimalTimeUsed = (int) item.useTime;
                }
            }
        }
        // With no completed records the sentinel becomes 0, so the fastest time shows as
        // formatTime(0) while the average shows the replacer string.
        minimalTimeUsed = minimalTimeUsed == Integer.MAX_VALUE ? 0 : minimalTimeUsed;

        // The map only carries the formatted strings to the view updates below; its keys are used
        // nowhere else in this class.
        Map<String, String> statisticsData = new HashMap<>();
        // completed puzzle count
        statisticsData.put("completed_puzzle_count", completedPuzzles + "");
        // minimal time used to solve
        statisticsData.put("minimal_time_used", timeFormatter.formatTime(minimalTimeUsed));
        // average time used to solve
        String averageTime;
        // Checking for zero avoids a division by zero; otherwise the average is truncated by
        // integer division, e.g. a total of 100 over 3 games gives 33.
        if (completedPuzzles == 0) {
            averageTime = resources.getString(R.string.replacer);
        } else {
            averageTime = timeFormatter.formatTime(totalTimeUsed / completedPuzzles);
        }
        statisticsData.put("average_time_used", averageTime);
        // best consecutive solved count
        statisticsData.put("best_consecutive_solved_count", bestRecord + "");

        // ui
        binding.completedCountText.setText(statisticsData.get("completed_puzzle_count"));
        binding.minimalTimeText.setText(statisticsData.get("minimal_time_used"));
        binding.averageTimeText.setText(statisticsData.get("average_time_used"));
        binding.bestStreakText.setText(statisticsData.get("best_consecutive_solved_count"));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Each tab branch passes its own view to both helpers; updateStatistics maps it back to a
        // difficulty through its id.
        if (viewId == R.id.tab_level_1) {
            selectTab(binding.tabLevel1);
            updateStatistics(binding.tabLevel1);
        } else if (viewId == R.id.tab_level_2) {
            selectTab(binding.tabLevel2);
            updateStatistics(binding.tabLevel2);
        } else if (viewId == R.id.tab_level_3) {
            selectTab(binding.tabLevel3);
            updateStatistics(binding.tabLevel3);
        } else if (viewId == R.id.tab_level_4) {
            selectTab(binding.tabLevel4);
            updateStatistics(binding.tabLevel4);
        } else if (viewId == R.id.back_button) {
            finish();
        } else if (viewId == R.id.clear_history_text) {
            // The dialog is rebuilt on every click; its confirm and refuse buttons go to the
            // shared listener fields, and this method does not refresh the statistics itself.
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.play_history)
                    .setMessage(getResources().getString(R.string.clear_play_history_confirm_message))
                    .setPositiveButton(getResources().getString(R.string.confirm), positiveListener)
                    .setNegativeButton(getResources().getString(R.string.refuse), negativeListener)
                    .create();
            dialog.show();
        }
    }
}
