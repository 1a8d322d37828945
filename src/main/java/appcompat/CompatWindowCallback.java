/*
 * A plain holder; nothing here sets the action bar reference.
 */
package appcompat;

import actionbar.BaseActionBar;

/**
 * The window callback's link to the action bar that builds the options menu, if any.
 */
public final class CompatWindowCallback {
    public BaseActionBar actionBarCallback;
}
