/*
 * Draws a row of equal dots. setPageIndicators rebuilds the row with one child per page and then
 * setCurrentPage recolours every dot, so both colour resources must be set before either call.
 */
package intro;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one a page; the current page's dot has the active colour.
 */
public final class PageIndicator extends LinearLayout {
    public int activeColorRes;
    public int inactiveColorRes;
    /**
     * Last page passed to setCurrentPage, so a rebuilt row still marks it.
     */
    public int current;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActiveIndicatorColor(int colorRes) {
        activeColorRes = colorRes;
    }

    public void setInactiveIndicatorColor(int colorRes) {
        inactiveColorRes = colorRes;
    }

    public void setPageIndicators(int count) {
        removeAllViews();
        // 8dp in pixels, e.g. 16 at density 2; it is the dot's side and, as two half margins, the
        // gap between dots.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        setCurrentPage(current);
    }

    public void setCurrentPage(int page) {
        current = page;
        for (int i = 0; i < getChildCount(); i++) {
            // A fresh oval for each dot; a page outside 0 to count-1 leaves every dot inactive.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(getResources().getColor(i == page ? activeColorRes : inactiveColorRes));
            getChildAt(i).setBackground(dot);
        }
    }
}
