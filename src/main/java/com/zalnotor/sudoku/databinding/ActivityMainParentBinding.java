/*
 * Pairs a DrawerLayout with the binding of the layout held inside it, so callers reach both
 * through one object; getRoot returns the drawer as the top-level view for setContentView.
 */
package com.zalnotor.sudoku.databinding;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainParentBinding implements ViewBinding {
    public final DrawerLayout drawerLayout;
    public final ActivityMainWrapperBinding wrapperBinding;

    public ActivityMainParentBinding(DrawerLayout drawerLayout, ActivityMainWrapperBinding activityMainWrapperBinding) {
        this.drawerLayout = drawerLayout;
        this.wrapperBinding = activityMainWrapperBinding;
    }

    @Override
    public final View getRoot() {
        return drawerLayout;
    }
}
