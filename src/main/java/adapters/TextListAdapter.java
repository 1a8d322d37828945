/*
 * Backs a list view with one text row per string in items. It reuses recycled rows and inflates
 * new ones from a layout whose root must be a TextView.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnotor.sudoku.R;

import java.util.List;

/**
 * One text row for each of items.
 */
public final class TextListAdapter extends BaseAdapter {
    /**
     * Must be set before the list asks for rows, since getCount reads its size directly.
     */
    public List<String> items;
    public LayoutInflater inflater;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so an item's id changes when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its text is replaced.
        TextView row = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.unit_choose_item, parent, false));
        row.setText(items.get(position));
        return row;
    }
}
