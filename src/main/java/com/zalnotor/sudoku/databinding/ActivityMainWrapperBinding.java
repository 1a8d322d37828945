/*
 * Holds a CoordinatorLayout together with the main layout's binding; getRoot returns the
 * coordinator, and ActivityMainParentBinding keeps an instance of this class as its
 * wrapperBinding.
 */
package com.zalnotor.sudoku.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainWrapperBinding implements ViewBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final ActivityMainBinding mainBinding;

    public ActivityMainWrapperBinding(CoordinatorLayout coordinatorLayout, ActivityMainBinding activityMainBinding) {
        this.coordinatorLayout = coordinatorLayout;
        this.mainBinding = activityMainBinding;
    }

    @Override
    public final View getRoot() {
        return coordinatorLayout;
    }
}
