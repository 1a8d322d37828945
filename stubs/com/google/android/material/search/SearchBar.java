// Stand-in for the material library's SearchBar: a plain view.
package com.google.android.material.search;

import android.content.Context;
import android.view.View;

/**
 * A bare View here, not a Toolbar.
 */
public class SearchBar extends View {
    public SearchBar(Context context) {
        super(context);
    }
}
