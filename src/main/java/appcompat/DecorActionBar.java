package appcompat;

import actionbar.BaseActionBar;

/**
 * The action bar that the window decor supplies when the theme asks for one.
 */
public final class DecorActionBar extends BaseActionBar {
}
