package com.zalnotor.sudoku.ui.dialog;

import policy.PolicyClickListener;
import policy.PolicyListener;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

public class PrivacyPolicyDialog extends Dialog {

  public final TextView policyText;
  public PolicyListener policyListener;

  /**
   * Touching outside does not close it. The ok and no buttons share one listener class, told apart
   * by codes 0 and 1.
   */
  public PrivacyPolicyDialog(Context context) {
    super(context, 2131951914);
    setContentView(2131492927);
    setCanceledOnTouchOutside(false);

    policyText = findViewById(2131296736);

    Button ok = findViewById(2131296752);
    ok.setOnClickListener(new PolicyClickListener(this, 0));
    Button no = findViewById(2131296332);
    no.setOnClickListener(new PolicyClickListener(this, 1));
  }

}
