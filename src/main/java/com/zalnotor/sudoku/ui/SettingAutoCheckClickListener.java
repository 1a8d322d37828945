/*
 * Forwards each click on the wrong-value highlight toggle, with the clicked view, to the
 * SettingActivity it was built with.
 */
package com.zalnotor.sudoku.ui;

import android.view.View;

import bindingsupport.ViewClickListener;

public final class SettingAutoCheckClickListener extends ViewClickListener {
  public final SettingActivity activity;

  public SettingAutoCheckClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
      this.activity.onClick(view);
  }
}
