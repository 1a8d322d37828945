/*
 * Holds an activity's action bar state: the window callback, the current action bar, the menu
 * inflater and the title. The decor action bar is created on demand, and menu invalidation is
 * forwarded straight to the activity.
 */
package appcompat;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

import actionbar.BaseActionBar;

/**
 * The activity's compat delegate: it owns the action bar, which is either the window decor's or one
 * backed by a toolbar.
 */
public final class CompatDelegate {
    /**
     * Always the Activity passed in, cast back to Activity wherever it is used.
     */
    public final Object host;
    public final CompatWindowCallback windowCallback = new CompatWindowCallback();
    public BaseActionBar actionBar;
    public MenuInflater menuInflater;
    public CharSequence title;

    public CompatDelegate(Activity host) {
        this.host = host;
    }

    /**
     * Creates the window decor's action bar, but only when the theme gives the window one.
     */
    public final void initWindowDecorActionBar() {
        // An action bar already set, such as a toolbar-backed one, is kept.
        if (actionBar == null && ((Activity) host).getWindow().hasFeature(Window.FEATURE_ACTION_BAR)) {
            actionBar = new DecorActionBar();
        }
    }

    public final void invalidateOptionsMenu() {
        ((Activity) host).invalidateOptionsMenu();
    }
}
