/*
 * Callback fired when a navigation menu item is selected; returns a boolean.
 */
package navigation;

import android.view.MenuItem;

public interface NavigationItemListener {
    boolean onNavigationItemSelected(MenuItem item);
}
