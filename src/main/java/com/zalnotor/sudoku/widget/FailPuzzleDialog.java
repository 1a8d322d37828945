/*
 * Shows a failure dialog whose message is formatted with SudokuPlayActivity.mistakeLimit, plus an
 * ok button and a reward button. Neither touching outside nor the back key cancels it. Both
 * buttons feed a ButtonClickListener holding this dialog, with codes 0 and 1. FailDialogListener
 * declares the four callbacks a listener must supply.
 */
package com.zalnotor.sudoku.widget;

import app.sudoku.listeners.AdCallbackListener;

import handler.ButtonClickListener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.ui.SudokuPlayActivity;

public class FailPuzzleDialog extends Dialog {

  public Context context;

  public final Button rewardView;

  public AdCallbackListener callback;

  public final TextView infoText;

  public FailDialogListener listener;

  /**
   * GONE rather than INVISIBLE, so a hidden reward button also gives up its space in the layout.
   */
  public final void setRewardButtonVisible(boolean visible) {
    rewardView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public FailPuzzleDialog(Context c) {
    super(c, R.style.DialogTheme);
    context = c;
    setContentView(R.layout.dialog_fail_puzzle);
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    infoText = findViewById(R.id.fail_message);
    String message = c.getString(R.string.game_error_outrange);
    // The limit is joined to an empty string first, so the format argument is always a String; a
    // limit of 3 is passed as "3".
    String formattedMessage = String.format(
        message, SudokuPlayActivity.mistakeLimit + "");
    infoText.setText(formattedMessage);
    LinearLayout root = findViewById(R.id.dialog_root);
    Button ok = findViewById(R.id.dialog_ok);
    rewardView = findViewById(R.id.fail_reward_button);
    ok.setOnClickListener(new ButtonClickListener(this, 0));
    rewardView.setOnClickListener(new ButtonClickListener(this, 1));
    context = c;
  }

  /**
   * What the play screen does with the dialog's answers.
   */
  public interface FailDialogListener {
    void onClose();

    void onFinish();

    void onChangeLevel();

    void onShowVideo();
  }
}
