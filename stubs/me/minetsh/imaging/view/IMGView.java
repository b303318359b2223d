package me.minetsh.imaging.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import me.minetsh.imaging.core.IMGMode;

/**
 * Stand-in for the image editor library's (me.minetsh.imaging, not served by a registry) editing view: shows a
 * picture and, in DOODLE mode, draws the strokes that the finger makes over it in the pen colour; H() takes the last
 * stroke back. The strokes are part of what the view draws, so a bitmap drawn from the view holds them.
 */
public class IMGView extends ImageView {

    private final List<Path> strokes = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IMGMode mode = IMGMode.NONE;
    private int penColor = Color.RED;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setMode(IMGMode mode) {
        this.mode = mode == null ? IMGMode.NONE : mode;
    }

    public IMGMode getMode() {
        return mode;
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    /** Takes the last stroke back. */
    public void H() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            colors.remove(colors.size() - 1);
            invalidate();
        }
    }

    /** The strokes drawn so far. */
    public int getStrokeCount() {
        return strokes.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode != IMGMode.DOODLE) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                strokes.add(path);
                colors.add(penColor);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!strokes.isEmpty()) {
                    strokes.get(strokes.size() - 1).lineTo(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < strokes.size(); i++) {
            paint.setColor(colors.get(i));
            canvas.drawPath(strokes.get(i), paint);
        }
    }
}
