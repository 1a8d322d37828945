/*
 * Holds the views of the title bar layout: a back button and a title text inside a relative layout
 * root, which getRoot returns.
 */
package com.zalnotor.sudoku.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutTitleBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageButton backButton;
    public final TextView titleText;

    public LayoutTitleBinding(RelativeLayout rootView, ImageButton backButton, TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
