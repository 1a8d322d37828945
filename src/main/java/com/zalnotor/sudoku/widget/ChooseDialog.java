/*
 * Shows a titled list dialog that touching outside does not close; a click on any row goes to one
 * OptionClickListener built with this dialog and code 0.
 */
package com.zalnotor.sudoku.widget;

import handler.OptionClickListener;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnotor.sudoku.R;

public class ChooseDialog extends Dialog {

  public final ListView optionList;

  public final TextView titleText;

  public ChooseDialog(Context context) {
    super(context, R.style.DialogTheme);
    setContentView(R.layout.dialog_choose);
    setCanceledOnTouchOutside(false);

    titleText = findViewById(R.id.choose_title);

    optionList = findViewById(R.id.choose_list);
    // No adapter is set here, so the list stays empty until the caller gives optionList one.
    optionList.setOnItemClickListener(new OptionClickListener(this, 0));
  }
}
