/*
 * Routes each click on the terms back button to TermsActivity.onViewClicked, which finishes that
 * activity; the clicked view is not used.
 */
package com.zalnotor.sudoku.ui;

import android.view.View;

import bindingsupport.ViewClickListener;

public final class TermsBackClickListener extends ViewClickListener {
  public final TermsActivity activity;

  public TermsBackClickListener(TermsActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
      this.activity.onViewClicked();
  }
}
