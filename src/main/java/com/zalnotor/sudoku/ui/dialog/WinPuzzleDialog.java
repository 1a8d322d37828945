package com.zalnotor.sudoku.ui.dialog;

import app.sudoku.listeners.ClickDispatcher;
import app.sudoku.listeners.InputContentListener;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WinPuzzleDialog extends Dialog {

  public final TextView timeText;

  public final TextView stepsText;

  public final TextView titleText;

  public final TextView messageText;

  public InputContentListener winListener;

  public final Context dialogContext;

  /**
   * The text views are public so the caller can fill in the title, message, time and steps
   * afterwards. Touching outside does not close it. The only button dispatches code 4.
   */
  public WinPuzzleDialog(Context context) {
    super(context, 2131951914);
    setContentView(2131492929);
    setCanceledOnTouchOutside(false);
    titleText = findViewById(2131296961);
    messageText = findViewById(2131296531);
    timeText = findViewById(2131296356);
    stepsText = findViewById(2131296424);
    LinearLayout root = findViewById(2131296429);
    Button ok = findViewById(2131296690);
    ok.setOnClickListener(new ClickDispatcher(this, 4));
    dialogContext = context;
  }

}
