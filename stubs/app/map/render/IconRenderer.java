// Stand-in for the map SDK's label icon renderer (text bubbles drawn into bitmaps for route labels).
package app.map.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class IconRenderer {
    private final List<Bitmap> rendered = new ArrayList<>();

    /**
     * Draws the text on a filled box: paddings are left, top, right, bottom in pixels; the box takes the colour,
     * the text is white. The hint text, when given, is drawn under the main text in the same size.
     */
    public Bitmap renderLabel(Context context, String text, float textSizeDp, int color, String hint, int textSize,
                              int[] paddings) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize > 0 ? textSize : textSizeDp);
        String main = text == null ? "" : text;
        String second = hint == null ? "" : hint;
        float width = Math.max(paint.measureText(main), paint.measureText(second));
        float line = paint.getFontSpacing();
        int lines = second.length() > 0 ? 2 : 1;
        int w = Math.max(1, (int) Math.ceil(width) + paddings[0] + paddings[2]);
        int h = Math.max(1, (int) Math.ceil(line * lines) + paddings[1] + paddings[3]);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        paint.setColor(0xFFFFFFFF);
        canvas.drawText(main, paddings[0], paddings[1] - paint.ascent(), paint);
        if (lines == 2) {
            canvas.drawText(second, paddings[0], paddings[1] + line - paint.ascent(), paint);
        }
        rendered.add(bitmap);
        return bitmap;
    }

    /** Frees the bitmaps drawn so far. */
    public void clear() {
        for (Bitmap bitmap : rendered) {
            bitmap.recycle();
        }
        rendered.clear();
    }
}
