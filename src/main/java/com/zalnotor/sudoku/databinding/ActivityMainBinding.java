/*
 * A view binding with no view fields of its own.
 */
package com.zalnotor.sudoku.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
