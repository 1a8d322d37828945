// Stand-in for AndroidX DrawerLayout: a FrameLayout whose children with a
// start or end layout_gravity are drawers, hidden while closed and shown over the content while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {
    public final ArrayList<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i))) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    public boolean isDrawer(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity != LayoutParams.UNSPECIFIED_GRAVITY
                && (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) != 0;
    }

    /** The drawer whose gravity matches, e.g. Gravity.START, or null. */
    public View findDrawerWithGravity(int gravity) {
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childGravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection());
            if (isDrawer(child) && (childGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == absolute) {
                return child;
            }
        }
        return null;
    }

    /** Whether the drawer is open. */
    public static boolean isDrawerOpen(View drawer) {
        // Judged by visibility alone, and static here; in DrawerLayout this is an instance method
        // reading the drawer's open state.
        return drawer.getVisibility() == VISIBLE;
    }

    /** Closes every open drawer. */
    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && isDrawerOpen(child)) {
                child.setVisibility(GONE);
                for (DrawerListener listener : new ArrayList<>(listeners)) {
                    listener.onDrawerClosed(child);
                }
            }
        }
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        // A missing drawer is ignored here, whereas DrawerLayout throws IllegalArgumentException;
        // opening is an instant visibility change, with no slide.
        if (drawer != null && !isDrawerOpen(drawer)) {
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
            for (DrawerListener listener : new ArrayList<>(listeners)) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    /** Adds a listener for drawers opening and closing. */
    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    /**
     * Only open and close events; DrawerLayout's listener also has onDrawerSlide and
     * onDrawerStateChanged.
     */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }
}
