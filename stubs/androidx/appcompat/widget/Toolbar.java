// Stand-in for AndroidX AppCompat's Toolbar: a row with a navigation button and a title.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Toolbar extends LinearLayout {
    public final ImageButton navButton;
    public final TextView titleView;
    public boolean backInvokedCallbackEnabled;

    /**
     * Reads no toolbar attributes such as title or navigation icon from the layout, unlike
     * AppCompat's Toolbar.
     */
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        navButton = new ImageButton(context);
        navButton.setBackgroundColor(0);
        navButton.setVisibility(GONE);
        addView(navButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setTextColor(0xFFFFFFFF);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setNavigationIcon(Drawable icon) {
        navButton.setImageDrawable(icon);
        navButton.setVisibility(icon != null ? VISIBLE : GONE);
    }

    public Drawable getNavigationIcon() {
        return navButton.getVisibility() == VISIBLE ? navButton.getDrawable() : null;
    }

    public void setNavigationContentDescription(CharSequence description) {
        navButton.setContentDescription(description);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        navButton.setOnClickListener(listener);
    }

    public void setBackInvokedCallbackEnabled(boolean enabled) {
        // Only records the flag; AppCompat's Toolbar also registers or unregisters a back-invoked
        // callback.
        backInvokedCallbackEnabled = enabled;
    }
}
