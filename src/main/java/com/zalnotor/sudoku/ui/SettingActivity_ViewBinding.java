/*
 * Wires the settings screen's four toggle buttons and its back button to a SettingActivity. The
 * constructor looks each view up in a source view and stores the four toggles as ImageButtons in
 * the activity's binding object. It then gives each of the five views a click listener that
 * forwards to the activity. It keeps its own reference to each of the five views so unbind can
 * detach their listeners later. unbind clears the activity's button fields, removes the listeners
 * and drops every reference, and a second call throws.
 */
package com.zalnotor.sudoku.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zalnotor.sudoku.R;

import bindingsupport.ViewUtils;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses this to detect a repeated call.
     */
    public SettingActivity target;

    public View soundEffectToggleView;

    public View timerToggleView;

    public View highLightToggleView;

    public View autoCheckToggleView;

    public View titleBackView;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Each toggle is looked up twice: first as a plain View that receives the click listener,
        // then checked as an ImageButton before it goes into the activity's binding field.
        view = ViewUtils.findRequiredView(source, R.id.color_button, "field 'soundEffectToggle' and method 'onViewClicked'");
        target.binding.colorButton = ViewUtils.findRequiredViewAsType(view, R.id.color_button, "field 'soundEffectToggle'", ImageButton.class);
        soundEffectToggleView = view;
        view.setOnClickListener(new SettingSoundEffectClickListener(target));
        view = ViewUtils.findRequiredView(source, R.id.timer_button, "field 'timerToggle' and method 'onViewClicked'");
        target.binding.timerButton = ViewUtils.findRequiredViewAsType(view, R.id.timer_button, "field 'timerToggle'", ImageButton.class);
        timerToggleView = view;
        view.setOnClickListener(new SettingTimerClickListener(target));
        view = ViewUtils.findRequiredView(source, R.id.highlight_button, "field 'highLightToggle' and method 'onViewClicked'");
        target.binding.highlightButton = ViewUtils.findRequiredViewAsType(view, R.id.highlight_button, "field 'highLightToggle'", ImageButton.class);
        highLightToggleView = view;
        view.setOnClickListener(new SettingHighLightClickListener(target));
        view = ViewUtils.findRequiredView(source, R.id.highlight_wrong_value_button, "field 'autoCheckToggle' and method 'onViewClicked'");
        target.binding.highlightWrongValueButton = ViewUtils.findRequiredViewAsType(view, R.id.highlight_wrong_value_button, "field 'autoCheckToggle'", ImageButton.class);
        autoCheckToggleView = view;
        view.setOnClickListener(new SettingAutoCheckClickListener(target));
        // The back button gets only a listener; no activity field holds it, so unbind has nothing
        // to clear on the activity for it.
        view = ViewUtils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
        titleBackView = view;
        view.setOnClickListener(new SettingBackClickListener(target));
    }

    @Override
    @CallSuper
    public final void unbind() {
        SettingActivity target = this.target;
        // Stops a second unbind, which would otherwise call setOnClickListener on view fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.binding.colorButton = null;
        target.binding.timerButton = null;
        target.binding.highlightButton = null;
        target.binding.highlightWrongValueButton = null;

        // Each listener holds the activity, so removing it keeps the views from still reaching the
        // activity after unbind.
        soundEffectToggleView.setOnClickListener(null);
        soundEffectToggleView = null;
        timerToggleView.setOnClickListener(null);
        timerToggleView = null;
        highLightToggleView.setOnClickListener(null);
        highLightToggleView = null;
        autoCheckToggleView.setOnClickListener(null);
        autoCheckToggleView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
