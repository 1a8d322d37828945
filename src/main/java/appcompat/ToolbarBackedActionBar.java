/*
 * Sets the toolbar's title once, at construction, and keeps the window callback it was given;
 * menuCallback always points back at this object.
 */
package appcompat;

import androidx.appcompat.widget.Toolbar;

import actionbar.BaseActionBar;

/**
 * An action bar shown in a toolbar of the layout. It is its own menu callback.
 */
public final class ToolbarBackedActionBar extends BaseActionBar {
    public final Toolbar toolbar;
    public final CompatWindowCallback windowCallback;
    public final BaseActionBar menuCallback = this;

    public ToolbarBackedActionBar(Toolbar toolbar, CharSequence title, CompatWindowCallback windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
        toolbar.setTitle(title);
    }
}
