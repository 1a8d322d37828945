/*
 * Supplies the intro flipper with one view per TutorialPage, inflating a fresh page layout on each
 * call and filling its background, picture and text from that page.
 */
package intro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.zalnotor.sudoku.R;

import java.util.List;

/**
 * Makes the view of each tutorial page.
 */
public final class TutorialPagerAdapter extends BaseAdapter {
    /**
     * Raw list; every element must be a TutorialPage, since getView casts it.
     */
    public final List pages;
    public final FragmentManager fragmentManager;

    public TutorialPagerAdapter(List pages, FragmentManager fragmentManager) {
        this.pages = pages;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows its slot, not its page, if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TutorialPage page = (TutorialPage) pages.get(position);
        // attachToRoot is false, so the parent adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tutorial_page, parent, false);
        // The background takes the resource id directly, while the text colour id below is
        // resolved to a colour first.
        view.setBackgroundResource(page.backgroundColorRes);
        ((ImageView) view.findViewById(R.id.tutorial_image)).setImageResource(page.imageRes);
        TextView text = view.findViewById(R.id.tutorial_text);
        text.setText(page.text);
        text.setTextColor(parent.getResources().getColor(page.textColorRes));
        return view;
    }
}
