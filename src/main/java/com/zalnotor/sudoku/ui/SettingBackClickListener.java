/*
 * Forwards each click on the settings back button, with the clicked view, to the SettingActivity
 * it was built with.
 */
package com.zalnotor.sudoku.ui;

import android.view.View;

import bindingsupport.ViewClickListener;

public final class SettingBackClickListener extends ViewClickListener {
  public final SettingActivity activity;

  public SettingBackClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
      this.activity.onClick(view);
  }
}
