package com.youth.bannerpuhui.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for the banner library's page indicator (a fork no registry serves): one small bar per page, the current one
 * in the selected colour.
 */
public class RectangleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int count;
    public int current;
    public int normalColor = 0x88FFFFFF;
    public int selectedColor = 0xFFFFFFFF;

    public RectangleIndicator(Context context) {
        super(context);
    }

    public void onPage(int count, int current) {
        this.count = count;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float unit = 12 * getResources().getDisplayMetrics().density;
        float height = 3 * getResources().getDisplayMetrics().density;
        float start = (getWidth() - count * unit) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : normalColor);
            canvas.drawRect(start + i * unit + 2, getHeight() - height, start + (i + 1) * unit - 2, getHeight(), paint);
        }
    }
}
