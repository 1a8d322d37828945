package com.zalnotor.sudoku.db;

import android.content.Context;

/**
 * Every state is shown by default; a false flag excludes that state.
 */
public class SudokuListFilter {
    public boolean showState1 = true;
    public boolean showState0 = true;
    public boolean showState2 = true;

    public SudokuListFilter(Context context) {}

}
