/*
 * Dialog button handler that wipes the play statistics. It deletes every row from the four
 * difficulty tables in the activity's database, then replaces the count and time texts with the
 * cleared placeholders.
 */
package app.sudoku.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.ui.PlayHistoryStatisticsActivity;

public final class ClearHistoryClickListener implements DialogInterface.OnClickListener {
    public final PlayHistoryStatisticsActivity activity;

    public ClearHistoryClickListener(PlayHistoryStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PlayHistoryStatisticsActivity activity = this.activity;
        SQLiteDatabase database = activity.dbManager.database;
        // DELETE without WHERE empties each table but keeps its schema, so later games can still
        // be recorded; the four statements run one after another, not as one transaction.
        database.execSQL("DELETE FROM easy");
        database.execSQL("DELETE FROM medium");
        database.execSQL("DELETE FROM difficult");
        database.execSQL("DELETE FROM expert");
        // The texts are reset directly because nothing here reloads them from the now empty
        // tables.
        activity.binding.completedCountText.setText(activity.getResources().getString(R.string.statistics_count_cleared));
        activity.binding.minimalTimeText.setText(activity.getResources().getString(R.string.statistics_time_cleared));
        activity.binding.averageTimeText.setText(activity.getResources().getString(R.string.statistics_time_cleared));
        activity.binding.bestStreakText.setText(activity.getResources().getString(R.string.statistics_count_cleared));
    }
}
