/*
 * Binds TermsActivity's back button, title text and web view from a source view into the
 * activity's fields. It also attaches a listener that routes back-button clicks to onViewClicked.
 * Only the back button's view is kept here, because it is the only view with a listener to remove
 * later. unbind nulls the three activity fields and that listener, and a second call throws
 * IllegalStateException.
 */
package com.zalnotor.sudoku.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.widget.ProgressWebView;

import bindingsupport.ViewUtils;

public class TermsActivity_ViewBinding implements Unbinder {
    public TermsActivity target;

    public View backBtnView;

    @UiThread
    public TermsActivity_ViewBinding(final TermsActivity target, View source) {
        this.target = target;

        View view;
        view = ViewUtils.findRequiredView(source, R.id.back_button, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = ViewUtils.findRequiredViewAsType(view, R.id.back_button, "field 'backBtn'", ImageButton.class);
        backBtnView = view;
        view.setOnClickListener(new TermsBackClickListener(target));
        // Title and web view get no listener, so each is found and type-checked in one expression,
        // with no view reference kept.
        target.titleName = ViewUtils.findRequiredViewAsType(ViewUtils.findRequiredView(source, R.id.title_text, "field 'titleName'"), R.id.title_text, "field 'titleName'", TextView.class);
        target.mWebView = ViewUtils.findRequiredViewAsType(ViewUtils.findRequiredView(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'", ProgressWebView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        TermsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.titleName = null;
        target.mWebView = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
