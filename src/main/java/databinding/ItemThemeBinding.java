/*
 * Holds the views of a theme list item: two square layouts, root and inner, and two rect views for
 * the swatch and its focus mark.
 */
package databinding;

import com.waitou.widget_lib.RectView;
import com.waitou.widget_lib.SquareRelativeLayout;

public final class ItemThemeBinding {
    public final SquareRelativeLayout root;
    public final SquareRelativeLayout layout;
    public final RectView themeItem;
    public final RectView themeItemFocus;

    public ItemThemeBinding(SquareRelativeLayout root, SquareRelativeLayout layout, RectView themeItem, RectView themeItemFocus) {
        this.root = root;
        this.layout = layout;
        this.themeItem = themeItem;
        this.themeItemFocus = themeItemFocus;
    }
}
