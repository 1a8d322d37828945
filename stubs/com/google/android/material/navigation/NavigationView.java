// Stand-in for Material's NavigationView: lists the items of the menu named by its app:menu attribute and
// reports a tapped item to its listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import navigation.NavigationItemListener;

public class NavigationView extends LinearLayout {
    public final Menu menu;
    public NavigationItemListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // Any namespace matches; the library reads app:menu only.
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        // Only top-level items get rows, as text without icons, and later changes to the menu add
        // no rows.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNavigationItemSelected(item);
                }
            });
            addView(row);
        }
    }

    public void setNavigationItemSelectedListener(NavigationItemListener listener) {
        this.listener = listener;
    }
}
