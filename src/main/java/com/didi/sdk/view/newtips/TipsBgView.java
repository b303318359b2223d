/*
 * Holds the bubble's geometry in pixels: the constructor sets density-scaled defaults, while
 * colours start as constants. The setters only store values, so after a change, prepare must be
 * called to redraw. Each onDraw rebuilds the shape from the current fields: it insets the body by
 * the shadow radius, then by the triangle height on the pointing side, merges in the triangle, and
 * fills the result with a horizontal gradient and a shadow layer.
 */
package com.didi.sdk.view.newtips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The tips bubble's background: a rounded rect in a left-to-right gradient with a shadow, and a triangle on the side
 * that mTrianglePos names (1 left, 2 right, 3 top, 4 bottom) pointing at the anchor. The triangle's centre sits
 * mTriangleLeftMargin from the left (top/bottom) or mTriangleTopMargin from the top (left/right).
 */
public class TipsBgView extends FrameLayout {

    /**
     * The triangle's base length; mTriangleHeight is how far its tip sticks out from the body.
     */
    private float mTriangleWidth;
    private float mTriangleHeight;
    private float mCornerRadius;
    private int mStartColor = 0xFF333333;
    private int mEndColor = 0xFF333333;
    private float mShadowRadius;
    private float mShadowDy;
    private int mShadowColor = 0x33000000;
    /**
     * Any value other than 1, 2 or 4 draws the triangle on top, because both switches in onDraw
     * fall to default.
     */
    private int mTrianglePos = 3;
    private float mTriangleLeftMargin;
    /**
     * Like mTriangleLeftMargin, it is measured from the view's own edge, not the body's, so the
     * shadow inset counts within it.
     */
    private int mTriangleTopMargin;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TipsBgView(Context context) {
        this(context, null);
    }

    public TipsBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTriangleWidth = 12 * density;
        mTriangleHeight = 6 * density;
        mCornerRadius = 8 * density;
        mShadowRadius = 4 * density;
        // FrameLayout skips onDraw by default; without this line the bubble would never be
        // painted.
        setWillNotDraw(false);
        // A shadow layer on a path is drawn reliably only in software on many Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** Rebuilds the bubble's shape and paint from the current values; called before the bubble is shown. */
    public void prepare() {
        // onDraw recomputes everything from the fields, so invalidating is enough to show new
        // values.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Insetting by mShadowRadius keeps the shadow inside the view. Example: w 200, shadow 8
        // px, a top triangle 12 px high gives a body of (8, 20, 192, h − 8).
        RectF body = new RectF(mShadowRadius, mShadowRadius, w - mShadowRadius, h - mShadowRadius);
        switch (mTrianglePos) {
            case 1: body.left += mTriangleHeight; break;
            case 2: body.right -= mTriangleHeight; break;
            case 4: body.bottom -= mTriangleHeight; break;
            default: body.top += mTriangleHeight; break;
        }
        // The path field is reused on every draw, so it must be cleared.
        path.reset();
        path.addRoundRect(body, mCornerRadius, mCornerRadius, Path.Direction.CW);
        float half = mTriangleWidth / 2;
        Path triangle = new Path();
        switch (mTrianglePos) {
            case 1:
                triangle.moveTo(body.left, mTriangleTopMargin - half);
                triangle.lineTo(body.left - mTriangleHeight, mTriangleTopMargin);
                triangle.lineTo(body.left, mTriangleTopMargin + half);
                break;
            case 2:
                triangle.moveTo(body.right, mTriangleTopMargin - half);
                triangle.lineTo(body.right + mTriangleHeight, mTriangleTopMargin);
                triangle.lineTo(body.right, mTriangleTopMargin + half);
                break;
            case 4:
                triangle.moveTo(mTriangleLeftMargin - half, body.bottom);
                triangle.lineTo(mTriangleLeftMargin, body.bottom + mTriangleHeight);
                triangle.lineTo(mTriangleLeftMargin + half, body.bottom);
                break;
            default:
                triangle.moveTo(mTriangleLeftMargin - half, body.top);
                triangle.lineTo(mTriangleLeftMargin, body.top - mTriangleHeight);
                triangle.lineTo(mTriangleLeftMargin + half, body.top);
                break;
        }
        triangle.close();
        // Merging the triangle into one path gives a single fill with one continuous shadow.
        path.op(triangle, Path.Op.UNION);
        // The gradient spans only the body's width; CLAMP extends the end colours over a triangle
        // on the left or right side.
        paint.setShader(new LinearGradient(body.left, 0, body.right, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        // The shadow is offset only vertically, by mShadowDy.
        paint.setShadowLayer(mShadowRadius, 0, mShadowDy, mShadowColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    public float getMTriangleWidth() { return mTriangleWidth; }
    /**
     * Setters like this one only store the value; call prepare to redraw.
     */
    public void setMTriangleWidth(float v) { mTriangleWidth = v; }
    public float getMTriangleHeight() { return mTriangleHeight; }
    public void setMTriangleHeight(float v) { mTriangleHeight = v; }
    public float getMCornerRadius() { return mCornerRadius; }
    public void setMCornerRadius(float v) { mCornerRadius = v; }
    public int getMStartColor() { return mStartColor; }
    public void setMStartColor(int v) { mStartColor = v; }
    public int getMEndColor() { return mEndColor; }
    public void setMEndColor(int v) { mEndColor = v; }
    public float getMShadowRadius() { return mShadowRadius; }
    public void setMShadowRadius(float v) { mShadowRadius = v; }
    public float getMShadowDy() { return mShadowDy; }
    public void setMShadowDy(float v) { mShadowDy = v; }
    public int getMShadowColor() { return mShadowColor; }
    public void setMShadowColor(int v) { mShadowColor = v; }
    public int getMTrianglePos() { return mTrianglePos; }
    public void setMTrianglePos(int v) { mTrianglePos = v; }
    public float getMTriangleLeftMargin() { return mTriangleLeftMargin; }
    public void setMTriangleLeftMargin(float v) { mTriangleLeftMargin = v; }
    public int getMTriangleTopMargin() { return mTriangleTopMargin; }
    public void setMTriangleTopMargin(int v) { mTriangleTopMargin = v; }
}
