/*
 * Draws the text as usual, then a line under each laid-out line of text, spanning that line's own
 * left and right edges.
 */
package com.zalnotor.sudoku.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with a line under its text, in the text colour until setUnderLineColor sets another.
 */
public class UnderlineTextView extends TextView {

    public final Paint underLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text colour is read once here, so a later setTextColor leaves the line colour as it
        // was.
        underLinePaint.setColor(getCurrentTextColor());
        // Stroke width is 1 dp in pixels.
        underLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setUnderLineColor(int color) {
        underLinePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        // No layout exists before the first layout pass, so only the text is drawn then.
        if (layout == null) {
            return;
        }
        float gap = 2 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < layout.getLineCount(); i++) {
            // Layout coordinates start inside the padding, so the total padding is added; the line
            // sits 2 dp below each baseline.
            float y = getTotalPaddingTop() + layout.getLineBaseline(i) + gap;
            float left = getTotalPaddingLeft() + layout.getLineLeft(i);
            float right = getTotalPaddingLeft() + layout.getLineRight(i);
            canvas.drawLine(left, y, right, y, underLinePaint);
        }
    }
}
