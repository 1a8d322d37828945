/*
 * Draws a toggle whose state is kept in checked. A click goes through performClick, which flips
 * the state via setChecked. setChecked redraws and notifies the listener only on a real change,
 * and onDraw paints the track and knob from the current state and size.
 */
package com.zalnotor.sudoku.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import events.ViewActionListener;

/**
 * An on/off switch: a rounded track, green when on and grey when off, with a white knob on the
 * side of its state. A click toggles it.
 */
public class SwitchButton extends View {

    public boolean checked;
    public ViewActionListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    /** Changes the state and, when it changed, tells the listener. */
    public void setChecked(boolean checked) {
        // Setting the same state returns early, so the listener never hears a repeat.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(ViewActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The state is toggled before super.performClick, so any click listener already sees the
        // new state.
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 48 by 28 dp is the wanted size, and resolveSize lets an exact or smaller parent limit
        // win; under wrap_content at density 2 this gives 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Half the height gives round ends; at 96 by 56 and density 2 the knob centre sits at x 68
        // when on and x 28 when off, with radius 22.
        float radius = height / 2;
        paint.setColor(checked ? 0xFF43A047 : 0xFFBDBDBD);
        canvas.drawRoundRect(0, 0, width, height, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        float knobX = checked ? width - radius : radius;
        canvas.drawCircle(knobX, radius, radius - 3 * getResources().getDisplayMetrics().density, paint);
    }
}
