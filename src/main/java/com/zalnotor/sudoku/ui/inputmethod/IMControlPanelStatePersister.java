package com.zalnotor.sudoku.ui.inputmethod;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class IMControlPanelStatePersister {

  public static final String panelClassName = IMControlPanel.class.getName();

  public final SharedPreferences preferences;

  public IMControlPanelStatePersister(Context context) {
    // Uses the app-wide default preferences, so these keys share one namespace with every other
    // setting.
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }
}
