package com.zalnotor.sudoku.ui.dialog;

import app.sudoku.listeners.ClickDispatcher;
import app.sudoku.listeners.InputContentListener;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.b_2;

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
    super(context, 2131951914);
    setContentView(2131492929);
    setCanceledOnTouchOutside(false);
    timeUsedText = findViewById(2131296961);
    bestStreakText = findViewById(2131296531);
    averageTimeText = findViewById(2131296356);
    completedCountText = findViewById(2131296424);
    LinearLayout root = findViewById(2131296429);
    Button ok = findViewById(2131296690);
    ok.setOnClickListener(new ClickDispatcher(this, 4));
    dialogContext = context;
  }

}
