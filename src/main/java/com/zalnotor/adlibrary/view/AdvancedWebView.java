/*
 * Shows web content and paints a progress bar along the visible top edge. The chrome client stores
 * each progress report and forces a redraw. onDraw then draws a line whose length is that fraction
 * of the width, as long as progress is below 100.
 */
package com.zalnotor.adlibrary.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * A web view that draws its loading progress as a line along its top in the progress colour.
 */
public final class AdvancedWebView extends WebView {
    public WeakReference<Activity> activity;
    public WebViewListener listener;
    public int requestCode;
    /**
     * Starts at 100 so nothing is drawn until a load reports progress.
     */
    public int progress = 100;
    public final Paint progressPaint = new Paint();

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp converted to pixels, for example 9 px at density 3.
        progressPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress = newProgress;
                invalidate();
            }
        });
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 100) {
            // Offsetting by the scroll position keeps the line at the top of what is on screen; at
            // width 1080 and progress 40 it runs 432 px from the left edge.
            canvas.drawLine(getScrollX(), getScrollY(), getScrollX() + getWidth() * progress / 100F, getScrollY(), progressPaint);
        }
    }

    /** What the hosting screen is told about the page; the screen needs no callback here. */
    public interface WebViewListener {
    }
}
