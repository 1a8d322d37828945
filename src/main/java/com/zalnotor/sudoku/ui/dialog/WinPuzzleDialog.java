/*
 * Shows a dialog with four statistic text views and one confirm button, whose click goes to a
 * ClickDispatcher holding this dialog. winListener and dismissListener are public fields the
 * constructor leaves null for the caller to assign, and dialogContext keeps the Context the dialog
 * was created with.
 */
package com.zalnotor.sudoku.ui.dialog;

import app.sudoku.listeners.ClickDispatcher;
import app.sudoku.listeners.InputContentListener;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.b_2;

import com.zalnotor.sudoku.R;

public class WinPuzzleDialog extends Dialog {

  public final TextView averageTimeText;

  public final TextView completedCountText;

  public final TextView timeUsedText;

  public final TextView bestStreakText;

  public InputContentListener winListener;

  public b_2 dismissListener;

  public final Context dialogContext;

  /**
   * The text views are public so the caller can fill in the four statistics afterwards. Touching outside does not close it. The only button dispatches code 4.
   */
  public WinPuzzleDialog(Context context) {
    super(context, R.style.DialogTheme);
    setContentView(R.layout.dialog_win_puzzle);
    setCanceledOnTouchOutside(false);
    // These lookups must come after setContentView has inflated the layout; called before it,
    // findViewById would return null for every view.
    timeUsedText = findViewById(R.id.win_time_used);
    bestStreakText = findViewById(R.id.win_best_streak);
    averageTimeText = findViewById(R.id.win_average_time);
    completedCountText = findViewById(R.id.win_completed_count);
    LinearLayout root = findViewById(R.id.dialog_root);
    Button ok = findViewById(R.id.dialog_ok);
    ok.setOnClickListener(new ClickDispatcher(this, 4));
    dialogContext = context;
  }

}
