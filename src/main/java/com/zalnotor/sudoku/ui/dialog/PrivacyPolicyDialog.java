/*
 * Shows a privacy-policy dialog that touching outside does not close. It exposes policyText to the
 * caller, and its two buttons each get a PolicyClickListener built with this dialog.
 */
package com.zalnotor.sudoku.ui.dialog;

import policy.PolicyClickListener;
import policy.PolicyListener;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.zalnotor.sudoku.R;

public class PrivacyPolicyDialog extends Dialog {

  public final TextView policyText;
  public PolicyListener policyListener;

  public PrivacyPolicyDialog(Context context) {
    super(context, R.style.DialogTheme);
    setContentView(R.layout.dialog_privacy_policy);
    setCanceledOnTouchOutside(false);

    policyText = findViewById(R.id.policy_text);

    Button ok = findViewById(R.id.policy_ok);
    // The ok and no buttons get separate listeners that differ only in the code passed: 0 for ok,
    // 1 for no.
    ok.setOnClickListener(new PolicyClickListener(this, 0));
    Button no = findViewById(R.id.policy_no);
    no.setOnClickListener(new PolicyClickListener(this, 1));
  }

}
