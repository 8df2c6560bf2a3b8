/*
 * Draws a gauge sized to the view: a grey track, a blue arc over it for the current value, and the
 * rounded value with its unit below the centre. setup and setData store their input and call
 * invalidate, which makes onDraw run again; nothing is cached between draws.
 */
package com.obtelin.cgjj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dial: a 270 degree arc, filled in proportion to the value out of the maximum, and the value.
 */
public class DashboardView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private String unit = "";
    private float value;

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setup(int max, String unit) {
        this.max = max;
        this.unit = unit;
        invalidate();
    }

    public void setData(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 40% of the shorter side, and the stroke width and text size come from it,
        // so the dial scales with the view.
        float r = Math.min(getWidth(), getHeight()) * 0.4f;
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 8);
        paint.setColor(Color.LTGRAY);
        // A start of 135 degrees with a 270 degree sweep runs clockwise from lower left to lower
        // right, leaving the gap at the bottom.
        canvas.drawArc(x - r, y - r, x + r, y + r, 135, 270, false, paint);
        paint.setColor(Color.rgb(10, 111, 255));
        // The value is capped at max before scaling: with max 100, a value of 50 sweeps 135
        // degrees and 150 sweeps the full 270.
        canvas.drawArc(x - r, y - r, x + r, y + r, 135, 270 * Math.min(value, max) / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(r / 3);
        canvas.drawText(Math.round(value) + unit, x, y + r * 0.7f, paint);
    }
}
