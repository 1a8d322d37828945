/*
 * Connects a toolbar to a DrawerLayout's start drawer. The constructor installs a navigation click
 * handler that toggles the drawer. The listener callbacks run only once this object is registered
 * with the DrawerLayout; they record the drawer position and swap the navigation button's
 * description. ToolbarDelegate applies the icon and the description to the toolbar.
 */
package appcompat;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zalnotor.sudoku.R;

/**
 * Ties the toolbar's navigation button to the start drawer: a tap opens or closes it, and the button's
 * description follows the drawer's state.
 */
public final class DrawerToggle implements DrawerLayout.DrawerListener {
    public final DrawerLayout drawerLayout;
    public final ToolbarDelegate toggleDelegate;
    public final Drawable arrowDrawable;
    public final int openDescriptionRes = R.string.navigation_drawer_open;
    public final int closeDescriptionRes = R.string.navigation_drawer_close;
    public boolean warnedMissingIndicator;
    /** 0 while the drawer is closed, 1 while it is open. */
    public float position;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        toggleDelegate = new ToolbarDelegate(toolbar);
        arrowDrawable = activity.getDrawable(R.drawable.ic_menu);
        // The handler checks the drawer's state on each tap instead of keeping its own flag, so a
        // drawer swiped open or shut is still toggled the right way.
        toolbar.setNavigationOnClickListener(v -> {
            View drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
            if (drawer != null && DrawerLayout.isDrawerOpen(drawer)) {
                // closeDrawers closes every drawer, not only the start one.
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    public final void setPosition(float position) {
        // Only the open and closed callbacks set it, so it is 0 or 1 and never a value in between.
        this.position = position;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        setPosition(1.0F);
        // While the drawer is open the button describes closing, since the next tap closes it; the
        // icon is the same in both states.
        toggleDelegate.setUpIndicator(arrowDrawable, closeDescriptionRes);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        setPosition(0.0F);
        toggleDelegate.setUpIndicator(arrowDrawable, openDescriptionRes);
    }

    /**
     * Shows the indicator as the toolbar's navigation icon.
     */
    public static final class ToolbarDelegate {
        public final Toolbar toolbar;

        public ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** A toolbar always has room for its navigation button. */
        public final boolean isNavigationVisible() {
            return true;
        }

        public final void setUpIndicator(Drawable icon, int contentDescriptionRes) {
            toolbar.setNavigationIcon(icon);
            // The description resource is resolved through the toolbar's context.
            toolbar.setNavigationContentDescription(toolbar.getContext().getString(contentDescriptionRes));
        }
    }
}
