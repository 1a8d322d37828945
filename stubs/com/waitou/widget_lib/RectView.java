// Stand-in for the widget library's RectView: a rectangle filled with the colour resource it is given.
package com.waitou.widget_lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RectView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int colorRes) {
        paint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
