/*
 * Pairs an untyped target with an int state and is used in two ways. As a row, column or box, the
 * target is a nine-slot Cell array that is checked for repeated values. As a command, the target
 * is a bottom sheet behavior, and perform applies the stored state to it.
 */
package app.sudoku.model;

import accessibility.ViewCommand;

import android.view.View;

import androidx.core.provider.FontsContractCompat.FontInfo;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.HashMap;

public final class CellGroup implements ViewCommand {
  public Object target;
  public int state;

  public CellGroup() {
    // The slots start null, so each one must hold a Cell before containsValue or isValid runs.
    target = new Cell[9];
    state = 0;
  }

  public boolean containsValue(int number) {
    for (int g = 0; g < ((Cell[]) target).length; g++) {
      if (((Cell[]) this.target)[g].value == number) {
        return true;
      }
    }
    return false;
  }

  public boolean isValid() {
    HashMap<Integer, Cell> find = new HashMap<Integer, Cell>();
    boolean valid = true;
    for (int i = 0; i < ((Cell[]) this.target).length; i++) {
      Cell currentCell = ((Cell[]) target)[i];
      int currentCellValue = currentCell.value;
      // The map keeps the first cell seen for each value. On a repeat, both that cell and the
      // current one are marked invalid and refreshed, so three equal values mark all three.
      Cell preCell = find.get(currentCellValue);
      if (preCell != null) {
        ((Cell[]) target)[i].valid = false;
        ((Cell[]) target)[i].refresh();
        find.get(currentCellValue).valid = false;
        find.get(currentCellValue).refresh();
        valid = false;
      } else {
        find.put(currentCellValue, currentCell);
      }
    }
    return valid;
  }

  public CellGroup(int statusCode, FontInfo[] fonts) {
    this.state = statusCode;
    this.target = fonts;
  }

  public CellGroup(BottomSheetBehavior target2, int i) {
    this.target = target2;
    this.state = i;
  }

  /**
   * Leaves target null, so it must be set before perform or the cell checks run.
   */
  public CellGroup(int ignored) {
  }

  @Override
  public boolean perform(View v) {
    ((BottomSheetBehavior) target).setState(state);
    return true;
  }
}
