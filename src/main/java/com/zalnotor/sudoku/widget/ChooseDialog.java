package com.zalnotor.sudoku.widget;

import handler.OptionClickListener;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

public class ChooseDialog extends Dialog {

  public final ListView optionList;

  public final TextView titleText;

  public ChooseDialog(Context context) {
    super(context, 2131951914);
    setContentView(2131492926);
    setCanceledOnTouchOutside(false);

    titleText = findViewById(2131296467);

    optionList = findViewById(2131296455);
    // One listener serves every row of the list. The dialog does not close when touched outside.
    optionList.setOnItemClickListener(new OptionClickListener(this, 0));
  }
}
