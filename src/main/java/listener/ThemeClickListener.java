/*
 * Handles a tap on the swatch at a fixed position: it records the choice on the adapter, saves it
 * in default preferences, redraws the list and then passes the position to the adapter's callback
 * when one is set.
 */
package listener;

import android.view.View;

import androidx.preference.PreferenceManager;

import com.zalnotor.sudoku.adater.StylesAdapter;

/**
 * A tap on a theme swatch: frames it, keeps the choice and tells the adapter's handler.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final StylesAdapter adapter;
    public final int position;

    public ThemeClickListener(StylesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.selectedPosition = position;
        PreferenceManager.getDefaultSharedPreferences(adapter.context).edit()
                .putInt("key_default_theme_position", position).apply();
        adapter.notifyDataSetChanged();
        if (adapter.onItemSelected != null) {
            adapter.onItemSelected.invoke(position);
        }
    }
}
