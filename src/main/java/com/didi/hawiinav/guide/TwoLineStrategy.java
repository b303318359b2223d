/*
 * Shortens text to fit at most two lines drawn at 13dp. The constructor builds a fill paint at
 * that size, sets one line's width to seven times the 13dp size and measures the ellipsis.
 * cutLines adds up the measured width of each character, inserts a single line break once the
 * first line is full, and stops with an ellipsis before the second line would overflow.
 */
package com.didi.hawiinav.guide;

import android.content.Context;
import android.graphics.Paint;

import androidx.annotation.Keep;

@Keep
public final class TwoLineStrategy {
    public final Paint paint;
    public final int widthMax;
    public final int ellipsisWidth;

    public TwoLineStrategy(Context context) {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        int size = (int) (context.getResources().getDisplayMetrics().density * 13.0F);
        this.paint.setTextSize(context.getResources().getDisplayMetrics().density * 13.0F);
        this.widthMax = size * 7;
        this.ellipsisWidth = (int) this.paint.measureText("...");
    }

    public String cutLines(String info) {
        char[] chars = info.toCharArray();
        StringBuilder builder = new StringBuilder();
        int width = 0;
        boolean hasNewLine = false;

        for (char aChar : chars) {
            width += (int) this.paint.measureText(String.valueOf(aChar));
            // At density 2.0 the size is 26 and widthMax is 182, so text stops once the running
            // width passes 364 minus the ellipsis width; the char that crosses is dropped.
            if (width > this.widthMax * 2 - this.ellipsisWidth) {
                return builder.append("...").toString();
            }

            // The break goes before the char that first crosses widthMax, so that char starts the
            // second line.
            if (width > this.widthMax && !hasNewLine) {
                builder.append("\n");
                hasNewLine = true;
            }

            builder.append(aChar);
        }

        return builder.toString();
    }
}
