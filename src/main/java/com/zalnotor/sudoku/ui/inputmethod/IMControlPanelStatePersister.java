package com.zalnotor.sudoku.ui.inputmethod;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.List;

public class IMControlPanelStatePersister {

  public static final String panelClassName = IMControlPanel.class.getName();

  public final SharedPreferences preferences;

  public IMControlPanelStatePersister(Context context) {
    // Uses the app-wide default preferences, so these keys share one namespace with every other
    // setting.
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * Stores the panel's active index and each input method's state (as its onSaveState left it)
   * under keys that start with panelClassName.
   */
  public void saveState(IMControlPanel panel) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt(panelClassName + ".activeIndex", panel.activeIndex);
    List<InputMethod> methods = panel.getInputMethods();
    for (int i = 0; i < methods.size(); i++) {
      editor.putInt(panelClassName + "." + i + ".state", methods.get(i).state);
    }
    editor.apply();
  }

  /** Puts back what saveState stored; nothing stored leaves the active method as it is. */
  public void restoreState(IMControlPanel panel) {
    List<InputMethod> methods = panel.getInputMethods();
    for (int i = 0; i < methods.size(); i++) {
      InputMethod method = methods.get(i);
      method.state = preferences.getInt(panelClassName + "." + i + ".state", 0);
      method.onRestoreState();
    }
    int activeIndex = preferences.getInt(panelClassName + ".activeIndex", -1);
    if (activeIndex != -1) {
      panel.setActiveMethod(activeIndex);
    }
  }
}
