/*
 * Lists the three theme styles as color swatches in a RecyclerView and marks the selected one. The
 * selected index is read once from default shared preferences and decides which palette every
 * swatch is drawn in, so a change of selection recolors all items on rebind. onCreateViewHolder
 * builds an ItemThemeBinding by hand and wraps it in a ThemeViewHolder; onBindViewHolder colors
 * that holder's views and attaches a ThemeClickListener carrying the item's position.
 */
package com.zalnotor.sudoku.adater;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zalnotor.sudoku.R;
import com.waitou.widget_lib.RectView;
import com.waitou.widget_lib.SquareRelativeLayout;

import databinding.ItemThemeBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import listener.ThemeClickListener;

import theme.DefaultTheme;
import theme.NightTheme;
import theme.PaperTheme;
import theme.ThemeStyle;

public final class StylesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	public final Context context;
	/**
	 * Index into themes of the chosen style; 0 when no preference is stored.
	 */
	public       int     selectedPosition;
	
	/**
	 * Overwritten by each onCreateViewHolder call, so it refers to the last holder created.
	 */
	public ItemThemeBinding itemThemeBinding;
	public Function1<? super Integer, Unit> onItemSelected;
	public final List<ThemeStyle> themes = CollectionsKt.listOf(
		new DefaultTheme(),
		new PaperTheme(),
		new NightTheme()
	);
	
	public StylesAdapter(final Context context) {
		super();
		
		this.context         = context;
		SharedPreferences sp  = PreferenceManager.getDefaultSharedPreferences(context);
		selectedPosition = sp.getInt("key_default_theme_position", 0);
	}
	
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		int[] colors         = {R.color.dialog_default_theme_color_one, R.color.dialog_default_theme_color_two, R.color.dialog_default_theme_color_three};
		int   selected_color = R.color.dialog_default_theme_select_frame_color;
		// The palette follows the selected theme, not the bound item: with selectedPosition 1,
		// item 2 gets dialog_paper_theme_color_three and no focus frame. A value outside 0 to 2
		// keeps the default palette and frame color.
		if (selectedPosition == 0) {
			colors = new int[]{R.color.dialog_default_theme_color_one, R.color.dialog_default_theme_color_two, R.color.dialog_default_theme_color_three};
		}
		else if (selectedPosition == 1) {
			colors         = new int[]{R.color.dialog_paper_theme_color_one, R.color.dialog_paper_theme_color_two, R.color.dialog_paper_theme_color_three};
			selected_color = R.color.dialog_paper_theme_select_frame_color;
		}
		else if (selectedPosition == 2) {
			colors         = new int[]{R.color.dialog_night_theme_color_one, R.color.dialog_night_theme_color_two, R.color.dialog_night_theme_color_three};
			selected_color = R.color.dialog_night_theme_select_frame_color;
		}
			// colors has exactly three entries, so position must be 0–2. This holds only while
			// themes has three items. The views are the bound holder's own.
			ItemThemeBinding itemThemeBinding = ((ThemeViewHolder) holder).binding;
			itemThemeBinding.themeItem.setColor(colors[position]);
			itemThemeBinding.themeItemFocus.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
			itemThemeBinding.themeItemFocus.setColor(selected_color);
			// A new listener is set on every bind, so a recycled holder reports the position it is
			// bound to now.
			holder.itemView.setOnClickListener(new ThemeClickListener(this, position));
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false);
		SquareRelativeLayout layout = (SquareRelativeLayout) view;
		
		// missingId records which child lookup failed so the exception can name it; themeItem is
		// checked first, then themeItemFocus.
		int missingId = R.id.themeItem;
		RectView themeItem = (RectView) ViewBindings.findChildViewById(view, R.id.themeItem);
		if (themeItem != null) {
			missingId = R.id.themeItemFocus;
			RectView themeItemFocus = (RectView) ViewBindings.findChildViewById(view, R.id.themeItemFocus);
			if (themeItemFocus != null) {
				// Kept by the holder, which onBindViewHolder writes through.
				itemThemeBinding = new ItemThemeBinding(layout, layout, themeItem, themeItemFocus);
				return new ThemeViewHolder(itemThemeBinding);
			}
		}
		// Reached only when the inflated layout lacks one of the two swatch views.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}
	
	@Override
	public int getItemCount() {
		// Fixed at three by the themes list.
		return themes.size();
	}
	
	public static final class ThemeViewHolder
		extends RecyclerView.ViewHolder {
		
		public final ItemThemeBinding binding;
		
		public ThemeViewHolder(final ItemThemeBinding binding) {
			// The binding's root becomes the holder's itemView.
			super(binding.root);
			this.binding = binding;
		}
		
	}
	
}
