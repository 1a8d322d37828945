/*
 * A WebView that adds its own thin progress bar as a child view and turns on zoom with built-in
 * controls. The constructor sizes the bar to full width and 3 dp high and installs a
 * WebProgressChromeClient built with this view and code 1. onScrollChanged moves the bar along
 * with every scroll.
 */
package com.zalnotor.sudoku.widget;

import res.ResourcesCompat;

import app.sudoku.listeners.WebProgressChromeClient;

import util.DensityUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zalnotor.sudoku.R;

public class ProgressWebView extends WebView {

  public final ProgressBar progressBar;

  @Override
  public final void onScrollChanged(int x, int y, int oldx, int oldy) {
    // Keep the progress bar pinned to the visible top while scrolling
    LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
    // WebView children are placed in content coordinates and scroll with the page, so setting x
    // and y to the scroll offset cancels that movement; after scrolling to y = 400, the bar sits
    // at content y = 400.
    lp.x = x;
    lp.y = y;
    progressBar.setLayoutParams(lp);
    super.onScrollChanged(x, y, oldx, oldy);
  }

  public ProgressWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    progressBar = new ProgressBar(context, null, R.style.WebProgressBar);
    // dpToPx turns 3 dp into pixels for this screen, and the last two arguments start the bar at x
    // = 0, y = 0.
    progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 3.0F), 0, 0));
    Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.web_progress, null);
    progressBar.setProgressDrawable(drawable);
    addView(progressBar);
    setWebChromeClient(new WebProgressChromeClient(this, 1));

    getSettings().setSupportZoom(true);
    getSettings().setBuiltInZoomControls(true);
  }
}
