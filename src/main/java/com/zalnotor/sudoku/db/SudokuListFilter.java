/*
 * Holds three flags choosing which puzzle states a list shows, each on by default.
 */
package com.zalnotor.sudoku.db;

import android.content.Context;

public class SudokuListFilter {
    public boolean showNotStarted = true;
    public boolean showPlaying = true;
    public boolean showCompleted = true;

    public SudokuListFilter(Context context) {}

}
