/*
 * Paints an Android view background with per-side borders, rounded or percentage-based corners and
 * an optional drop shadow. Setters change the shared Border, the background fields or the Shadow,
 * and then call invalidateSelf. draw takes the border route when the Border has a drawable side or
 * any radius. That route snapshots widths and absolute radii, lets updateBounds turn them into the
 * reusable rects and radius arrays, paints shadow, background and border, then puts the snapshot
 * back. A uniform border is drawn as one stroked path with an optional dash effect. A mixed border
 * is drawn as four filled quadrilaterals, clipped so they only cover the band outside the inner
 * edge.
 */
package app.border;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Locale;

import app.util.RectUtils;

/**
 * Background precedence is the same in both draw routes: backgroundDrawable first, then
 * gradientDrawable, then backgroundColor, where a color of 0 paints nothing.
 */
public class BorderDrawable extends Drawable {
    /**
     * When true, updateBounds calls mirrorForRtl on the border before computing geometry, and draw
     * calls it again afterwards.
     */
    public boolean rtl = false;
    /**
     * A value of 0 means no fill, so fully transparent black cannot be requested as a color.
     */
    public int backgroundColor = 0;
    public Drawable backgroundDrawable;
    public GradientDrawable gradientDrawable;
    /**
     * draw changes this object's widths and radii while it draws and restores them afterwards, so
     * a Border passed to setBorderObject is changed only for the length of a draw call.
     */
    public Border border = new Border();
    /**
     * Null means no shadow, and drawShadow returns at once.
     */
    public Shadow shadow;
    /**
     * Scratch rects for the bitmap shadow route, overwritten on every draw that uses it.
     */
    public Rect shadowBounds = new Rect();
    public RectF shadowRect = new RectF();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The Paths are scratch objects; every user calls reset before adding a shape, so no geometry
     * carries over between draws.
     */
    public final Path roundRectPath = new Path();
    public final Path clipOutPath = new Path();
    public final Path borderPath = new Path();
    public final Path cornerPath = new Path();
    /**
     * outerRect equals the bounds. innerRect is the bounds minus the full widths. borderRect is
     * the bounds minus half the widths, which is the stroke centerline. innerBorderRect holds the
     * points where the side quads meet. All are refilled by updateBounds or drawSideBorders.
     */
    public final RectF outerRect = new RectF();
    public final RectF innerRect = new RectF();
    public final RectF borderRect = new RectF();
    public final RectF innerBorderRect = new RectF();
    /**
     * Each array follows the Path.addRoundRect order: x and y pairs for top-left, top-right,
     * bottom-right and bottom-left.
     */
    public final float[] outerRadii = new float[8];
    public final float[] innerRadii = new float[8];
    public final float[] borderRadii = new float[8];
    /**
     * Snapshot taken at the start of each border-route draw and written back at its end.
     */
    private final RectF savedWidths = new RectF();
    private final CornerRadii savedRadii = new CornerRadii();

    public BorderDrawable() {
    }

    public BorderDrawable(boolean needRTL) {
        this.rtl = needRTL;
    }

    /**
     * Style values are stored as plain ints in the Border's styles Rect; any non-zero value counts
     * as styled in hasStyles and in drawSideBorders.
     */
    public @interface BorderStyle {
        int NONE = 0;
        int SOLID = 1;
        int DASHED = 2;
        int DOTTED = 3;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    /**
     * A null or empty name becomes SOLID; see parseStyle.
     */
    public void setBottomStyleName(String styleName) {
        setBottomStyle(Border.parseStyle(styleName));
    }

    /**
     * Widths are stored as given; scaling to fit the bounds happens only at draw time in
     * clampWidths.
     */
    public void setBottomWidth(float width) {
        border.widths.bottom = width;
        invalidateSelf();
    }

    /**
     * Setting 0 on every side makes hasColors false, so no border is drawn even when widths and
     * styles are set.
     */
    public void setAllColors(int color) {
        border.colors.set(color, color, color, color);
        invalidateSelf();
    }

    public void setLeftColor(int color) {
        border.colors.left = color;
        invalidateSelf();
    }
    public void setLeftStyle(@BorderStyle int style) {
        border.styles.left = style;
        invalidateSelf();
    }

    public void setLeftStyleName(String styleName) {
        setLeftStyle(Border.parseStyle(styleName));
    }

    public void setLeftWidth(float width) {
        border.widths.left = width;
        invalidateSelf();
    }

    /**
     * A positive absolute radius overrides any stored percentage, because resolvePercentages only
     * fills corners whose absolute radius is not positive.
     */
    public void setAllRadius(float radius) {
        border.radii.setAll(radius, radius, radius, radius, radius, radius, radius, radius);
        invalidateSelf();
    }

    /**
     * The percentage is taken of the bounds width for x and of the height for y. For example, 50
     * on 200x100 bounds gives 100x50 elliptical corners, but only at corners with no positive
     * absolute radius.
     */
    public void setAllRadiusPercent(float percent) {
        border.radii.topLeftPercent = percent;
        border.radii.topRightPercent = percent;
        border.radii.bottomRightPercent = percent;
        border.radii.bottomLeftPercent = percent;
        invalidateSelf();
    }

    public void setRightColor(int color) {
        border.colors.right = color;
        invalidateSelf();
    }

    public void setRightStyle(@BorderStyle int style) {
        border.styles.right = style;
        invalidateSelf();
    }

    public void setRightStyleName(String styleName) {
        setRightStyle(Border.parseStyle(styleName));
    }

    public void setRightWidth(float width) {
        border.widths.right = width;
        invalidateSelf();
    }

    public void setAllStyles(@BorderStyle int style) {
        border.styles.set(style, style, style, style);
        invalidateSelf();
    }

    public void setAllStylesName(String styleName) {
        setAllStyles(Border.parseStyle(styleName));
    }

    public void setTopColor(int color) {
        border.colors.top = color;
        invalidateSelf();
    }

    /**
     * The same value goes to both axes, which gives a circular corner.
     */
    public void setTopLeftRadius(float radius) {
        border.radii.topLeftX = radius;
        border.radii.topLeftY = radius;
        invalidateSelf();
    }

    public void setTopLeftRadiusPercent(float percent) {
        border.radii.topLeftPercent = percent;
        invalidateSelf();
    }

    public void setTopRightRadius(float radius) {
        border.radii.topRightX = radius;
        border.radii.topRightY = radius;
        invalidateSelf();
    }

    public void setTopRightRadiusPercent(float percent) {
        border.radii.topRightPercent = percent;
        invalidateSelf();
    }

    public void setTopStyle(@BorderStyle int style) {
        border.styles.top = style;
        invalidateSelf();
    }

    public void setTopStyleName(String styleName) {
        setTopStyle(Border.parseStyle(styleName));
    }

    public void setTopWidth(float width) {
        border.widths.top = width;
        invalidateSelf();
    }

    public void setAllWidths(float width) {
        border.widths.set(width, width, width, width);
        invalidateSelf();
    }

    /**
     * The gradient and drawable are cleared because both outrank the color in drawing.
     */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        gradientDrawable = null;
        backgroundDrawable = null;
        invalidateSelf();
    }

    /**
     * A null or empty colors array leaves the current background untouched and does not
     * invalidate.
     */
    public void setGradientBackground(int angle, int[] colors) {
        if (colors != null && colors.length > 0) {
            gradientDrawable = new GradientDrawable(toOrientation(angle), colors);
            backgroundColor = 0;
            backgroundDrawable = null;
            invalidateSelf();
        }
    }

    /**
     * Accepts either a color {@link Integer} or an int array whose first element is the
     * gradient angle followed by the gradient colors.
     */
    public void setBackground(Object backgr) {
        // Any other type is ignored. For example, {90, red, blue} gives a LEFT_RIGHT gradient from
        // red to blue. An array holding only the angle copies to an empty color list, which
        // setGradientBackground ignores.
        if (backgr instanceof Integer) {
            setBackgroundColor((Integer) backgr);
        } else if (backgr instanceof int[]) {
            int[] colors = (int[]) backgr;
            setGradientBackground(colors[0], Arrays.copyOfRange(colors, 1, colors.length));
        }
    }

    /**
     * Unlike the other background setters, this one does not clear the color or gradient; while it
     * is non-null they are simply not drawn.
     */
    public void setBackgroundDrawable(Drawable drawable) {
        this.backgroundDrawable = drawable;
        invalidateSelf();
    }

    /**
     * The radius and offsets are later passed straight to Paint.setShadowLayer.
     */
    public void setShadow(float radius, float offsetX, float offsetY, int shadowColor) {
        this.shadow = new Shadow(radius, offsetX, offsetY, shadowColor);
        invalidateSelf();
    }

    /**
     * A new Border also brings a new CornerRadii, so any percentage radii set earlier are dropped.
     */
    public void setBorderAll(float width, int color, float radius, @BorderStyle int style) {
        border = new Border(width, color, radius, style);
        invalidateSelf();
    }

    /**
     * The caller's instance is kept by reference, so later changes to it through either side show
     * on the next draw.
     */
    public void setBorderObject(Border border) {
        this.border = border;
        invalidateSelf();
    }

    public void setBottomColor(int color) {
        border.colors.bottom = color;
        invalidateSelf();
    }

    public void setBottomLeftRadius(float radius) {
        border.radii.bottomLeftX = radius;
        border.radii.bottomLeftY = radius;
        invalidateSelf();
    }

    public void setBottomLeftRadiusPercent(float percent) {
        border.radii.bottomLeftPercent = percent;
        invalidateSelf();
    }

    public void setBottomRightRadius(float radius) {
        border.radii.bottomRightX = radius;
        border.radii.bottomRightY = radius;
        invalidateSelf();
    }

    public void setBottomRightRadiusPercent(float percent) {
        border.radii.bottomRightPercent = percent;
        invalidateSelf();
    }

    public void setBottomStyle(@BorderStyle int style) {
        border.styles.bottom = style;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // With no drawable border and no radius, the geometry fields are not updated, and the
        // shadow and background both use getBounds directly.
        if (!border.isVisible()) {
            drawShadow(canvas);
            drawBackground(canvas);
        } else {
            // updateBounds writes back into border: it clamps widths, stores resolved percentage
            // radii and, for RTL, swaps left and right in place. These are undone after drawing.
            final Border border = this.border;
            final CornerRadii radii = border.radii;
            // The snapshot must come before updateBounds, because clampWidths and
            // resolvePercentages overwrite these values in place.
            savedWidths.set(border.widths);
            // Percentage fields need no snapshot because resolvePercentages only reads them.
            savedRadii.setAll(radii.topLeftX, radii.topLeftY, radii.topRightX, radii.topRightY, radii.bottomRightX, radii.bottomRightY, radii.bottomLeftX, radii.bottomLeftY);
            updateBounds();
            drawShadow(canvas);
            drawWithBorder(canvas);
            // Mirroring back must come before the restore. Styles, colors and percentages are not
            // in the snapshot and only mirroring returns them, while widths and absolute radii are
            // then reset from values taken before the first mirror.
            if (rtl) {
                border.mirrorForRtl();
            }
            border.widths.set(savedWidths);
            radii.setAll(savedRadii.topLeftX, savedRadii.topLeftY, savedRadii.topRightX, savedRadii.topRightY, savedRadii.bottomRightX, savedRadii.bottomRightY, savedRadii.bottomLeftX, savedRadii.bottomLeftY);
        }
    }

    /**
     * Returns the live object; changes to it show on the next draw.
     */
    public Border getBorder() {
        return border;
    }

    /**
     * Returns the internal array itself. It holds the radii from the most recent border-route
     * draw, after percentage resolution and RTL mirroring.
     */
    public float[] getOuterRadii() {
        return outerRadii;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Only exact multiples of 45 after angle % 360 pick a direction. Java's % keeps the sign, so
     * 450 gives 90 (LEFT_RIGHT), while -90 and any odd angle fall to BOTTOM_TOP.
     */
    private GradientDrawable.Orientation toOrientation(int angle) {
        GradientDrawable.Orientation orientation;
        switch (angle % 360) {
            case 45:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 90:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 135:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
            case 180:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 225:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
            case 270:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 315:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            default:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
        }
        return orientation;
    }

    /**
     * DIFFERENCE removes the inner rect from the clip, so later fills only touch the border band.
     */
    private void clipOutRect(Canvas canvas) {
        clipOutPath.reset();
        clipOutPath.addRect(innerRect, Path.Direction.CW);
        canvas.clipPath(clipOutPath, Region.Op.DIFFERENCE);
    }

    private void clipOutRoundRect(Canvas canvas) {
        clipOutPath.reset();
        clipOutPath.addRoundRect(innerRect, innerRadii, Path.Direction.CW);
        canvas.clipPath(clipOutPath, Region.Op.DIFFERENCE);
    }

    /**
     * Intersects the clip with the outer rounded shape so content outside the rounded corners is
     * cut off.
     */
    private void clipRoundRect(Canvas canvas) {
        roundRectPath.reset();
        roundRectPath.addRoundRect(outerRect, outerRadii, Path.Direction.CW);
        canvas.clipPath(roundRectPath);
    }

    /**
     * Used only when the border is not visible, so it fills the full bounds with no clipping.
     */
    private void drawBackground(Canvas canvas) {
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(getBounds());
            backgroundDrawable.draw(canvas);
        } else if (gradientDrawable != null) {
            gradientDrawable.setBounds(getBounds());
            gradientDrawable.draw(canvas);
        } else if (backgroundColor != 0) {
            fillPaint.setColor(backgroundColor);
            fillPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(getBounds(), fillPaint);
        }
    }

    /**
     * The clip set by clipRoundRect here also bounds the border drawn below; save/restore keeps
     * it off the caller's canvas.
     */
    private void drawWithBorder(Canvas canvas) {
        canvas.save();
        // Drawables are clipped rather than shaped, so they fill the rounded outline whatever
        // their content.
        if (backgroundDrawable != null) {
            if (border.hasRadius()) {
                clipRoundRect(canvas);
            }
            backgroundDrawable.setBounds(getBounds());
            backgroundDrawable.draw(canvas);
        } else if (gradientDrawable != null) {
            if (border.hasRadius()) {
                clipRoundRect(canvas);
            }
            gradientDrawable.setBounds(getBounds());
            gradientDrawable.draw(canvas);
        } else if (backgroundColor != 0) {
            fillPaint.setColor(backgroundColor);
            fillPaint.setStyle(Paint.Style.FILL);
            // Without a drawable border, a rounded color fill can be drawn as a path with no clip.
            // When a border will be drawn, the clip is set instead so it also bounds the border's
            // outer edge.
            if (border.hasRadius() && !border.isFullyDefined()) {
                roundRectPath.reset();
                roundRectPath.addRoundRect(outerRect, outerRadii, Path.Direction.CW);
                canvas.drawPath(roundRectPath, fillPaint);
            } else {
                if (border.hasRadius()) {
                    clipRoundRect(canvas);
                }
                canvas.drawRect(getBounds(), fillPaint);
            }
        } else {
            // Even with no background, the rounded clip is set so a border drawn below stays
            // inside the outline.
            if (border.hasRadius()) {
                clipRoundRect(canvas);
            }
        }
        // A border is drawn only if some side has a style, some side has a positive width and some
        // side has a color.
        if (border.isFullyDefined()) {
            drawBorder(canvas, border);
        }
        canvas.restore();
    }

    private void drawBorder(Canvas canvas, Border border) {
        // Identical sides can be drawn as a single stroke; otherwise each side is filled separately.
        if (border.isUniform()) {
            drawStrokedBorder(canvas, border);
        } else {
            drawSideBorders(canvas, border);
        }
    }

    /**
     * reset clears the stroke style, width and dash effect that drawStrokedBorder may have left on
     * the shared paint. The final lineTo back to the first point closes the quadrilateral.
     */
    private void drawSideQuad(Canvas canvas, int color, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        borderPaint.reset();
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(color);
        cornerPath.reset();
        cornerPath.moveTo(x1, y1);
        cornerPath.lineTo(x2, y2);
        cornerPath.lineTo(x3, y3);
        cornerPath.lineTo(x4, y4);
        cornerPath.lineTo(x1, y1);
        canvas.drawPath(cornerPath, borderPaint);
    }

    /**
     * Returns part's fraction of the pair, or 0 when the sum is not positive. For example,
     * share(10, 30) = 0.25. For non-negative inputs the result is in [0, 1].
     */
    private static float share(float part, float other) {
        float sum = part + other;
        return sum > 0 ? part / sum : 0f;
    }

    private void drawSideBorders(Canvas canvas, Border border) {
        final RectF widths = border.widths;
        // The clip-out set below is dropped by the matching restore at the end.
        canvas.save();

        if (border.hasRadius()) {
            clipOutRoundRect(canvas);
        } else {
            clipOutRect(canvas);
        }

        // With rounded corners the sides meet at a point inside the content area, split in
        // proportion to the adjoining border widths.
        if (border.hasRadius()) {
            // The branch is chosen by the longer axis of the inner rect. For a wide rect the
            // meeting line runs horizontally, so its height is split by the top and bottom widths.
            if (innerRect.width() > innerRect.height() && widths.top + widths.bottom > 0) {
                // The meeting line is set along the longer axis when top or bottom has a width.
                // Example: inner height 100, top 10, bottom 30 gives topX = 25. With left equal to
                // top, the angle is π/4 and tan = 1, so leftX = 25.
                float topX = innerRect.height() * widths.top / (widths.top + widths.bottom);
                // tan(share * π/2) is 1 when the two widths are equal and grows steeply as share
                // nears 1. For example, left 30 and top 10 give share 0.75, tan(3π/8) ≈ 2.414, and
                // leftX ≈ 60.4 when topX is 25.
                float leftX = (float) Math.tan(share(widths.left, widths.top) * Math.PI / 2) * topX;
                float rightX = (float) Math.tan(share(widths.right, widths.top) * Math.PI / 2) * topX;
                // top and bottom are set equal, so the meeting rect collapses to a horizontal
                // segment where the top and bottom quads touch.
                innerBorderRect.top = innerBorderRect.bottom = innerRect.top + topX;
                innerBorderRect.left = innerRect.left + leftX;
                innerBorderRect.right = innerRect.right - rightX;
            } else {
                // Mirrored case with a vertical meeting segment. For example, inner width 80, left
                // 10 and right 30 give leftY = 20, so the segment lies 20 px right of
                // innerRect.left.
                float leftY = innerRect.width() * widths.left / (widths.left + widths.right);
                float topY = (float) Math.tan(share(widths.top, widths.left) * Math.PI / 2) * leftY;
                float bottomY = (float) Math.tan(share(widths.bottom, widths.left) * Math.PI / 2) * leftY;
                innerBorderRect.right = innerBorderRect.left = innerRect.left + leftY;
                innerBorderRect.top = innerRect.top + topY;
                innerBorderRect.bottom = innerRect.bottom - bottomY;
            }
        } else {
            // Without radii each quad runs from two outer corners to the two matching inner
            // corners, which gives diagonal miter joins.
            innerBorderRect.set(innerRect);
        }

        final RectF out = outerRect;
        int color;
        // Each side needs a non-zero style, a positive width and a non-zero color. The assignment
        // inside the condition captures the color used for the fill.
        if (border.styles.left != 0 && widths.left > 0 && (color = border.colors.left) != 0) {
            // Points go outer edge first, then the inner edge in reverse, so the quadrilateral
            // does not cross itself.
            drawSideQuad(canvas, color, out.left, out.top, out.left, out.bottom, innerBorderRect.left, innerBorderRect.bottom, innerBorderRect.left, innerBorderRect.top);
        }

        if (border.styles.top != 0 && widths.top > 0 && (color = border.colors.top) != 0) {
            drawSideQuad(canvas, color, out.left, out.top, out.right, out.top, innerBorderRect.right, innerBorderRect.top, innerBorderRect.left, innerBorderRect.top);
        }

        if (border.styles.right != 0 && widths.right > 0 && (color = border.colors.right) != 0) {
            drawSideQuad(canvas, color, out.right, out.top, out.right, out.bottom, innerBorderRect.right, innerBorderRect.bottom, innerBorderRect.right, innerBorderRect.top);
        }

        if (border.styles.bottom != 0 && widths.bottom > 0 && (color = border.colors.bottom) != 0) {
            drawSideQuad(canvas, color, out.left, out.bottom, out.right, out.bottom, innerBorderRect.right, innerBorderRect.bottom, innerBorderRect.left, innerBorderRect.bottom);
        }

        canvas.restore();
    }

    /**
     * Only the left side is read, since isUniform has just shown that all four sides match. The
     * stroke is centered on borderRect, so it spans from the bounds edge to innerRect.
     */
    private void drawStrokedBorder(Canvas canvas, Border border) {
        int style = border.styles.left;
        float width = border.widths.left;
        int color = border.colors.left;
        borderPaint.reset();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        // SOLID and NONE give a null effect, which clears any dash on the paint.
        PathEffect effect = createDashEffect(style, width);
        borderPaint.setPathEffect(effect);
        borderPath.reset();
        if (border.hasRadius()) {
            borderPath.addRoundRect(borderRect, borderRadii, Path.Direction.CW);
        } else {
            borderPath.addRect(borderRect, Path.Direction.CW);
        }
        canvas.drawPath(borderPath, borderPaint);
    }

    /**
     * Draws a white fill that carries the shadow layer. The shape is outerRect with outerRadii
     * when rounded, otherwise the bounds.
     */
    private void drawShadowLayer(Canvas canvas) {
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setShadowLayer(shadow.radius, shadow.offsetX, shadow.offsetY, shadow.shadowColor);
        if (border.hasRadius()) {
            roundRectPath.reset();
            roundRectPath.addRoundRect(outerRect, outerRadii, Path.Direction.CW);
            canvas.drawPath(roundRectPath, shadowPaint);
        } else {
            canvas.drawRect(getBounds(), shadowPaint);
        }
    }

    /**
     * Renders the shadow into an offscreen bitmap large enough for the blur and draws that bitmap.
     */
    private void drawShadowBitmap(Canvas canvas) {
        // The bitmap is padded by 2.4 times the blur radius on every side so the blur is not cut
        // off. For example, radius 10 gives 24 px padding, and 100x50 bounds give a 148x98 bitmap.
        final int radius = (int) (shadow.radius * 2.4f);
        shadowBounds.set(getBounds());
        shadowBounds.inset(-radius, -radius);
        Bitmap srcBitmap;
        try {
            // Catching Throwable also catches OutOfMemoryError; in that case the shadow is skipped
            // for this draw.
            srcBitmap = Bitmap.createBitmap(shadowBounds.width(), shadowBounds.height(), Bitmap.Config.ARGB_4444);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        Canvas shadowCanvas = new Canvas(srcBitmap);
        // With padding 24 and offsetX 4, the shape is drawn at x + 20 in the bitmap and its shadow
        // at x + 24. drawBitmap at offset − padding = −20 then puts the shape back on its own
        // position, with the shadow 4 px away.
        shadowCanvas.translate(radius - shadow.offsetX, radius - shadow.offsetY);

        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setShadowLayer(shadow.radius, shadow.offsetX, shadow.offsetY, shadow.shadowColor);

        if (border.hasRadius()) {
            shadowRect.set(outerRect);
            shadowRect.inset(1, 1);
            roundRectPath.reset();
            roundRectPath.addRoundRect(shadowRect, outerRadii, Path.Direction.CW);
            shadowCanvas.drawPath(roundRectPath, shadowPaint);
        } else {
            shadowRect.set(getBounds());
            shadowRect.inset(1, 1);
            shadowCanvas.drawRect(shadowRect, shadowPaint);
        }
        canvas.drawBitmap(srcBitmap, shadow.offsetX - radius, shadow.offsetY - radius, null);
        // The bitmap is rebuilt on every draw, so its pixels are freed as soon as it has been
        // drawn.
        if (!srcBitmap.isRecycled()) {
            srcBitmap.recycle();
        }
    }

    private void drawShadow(Canvas canvas) {
        if (shadow == null) {
            return;
        }
        // From API level P onward, the shadow layer is drawn straight onto the target canvas;
        // earlier levels use the offscreen bitmap route.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawShadowLayer(canvas);
        } else {
            drawShadowBitmap(canvas);
        }
    }

    /**
     * Scales opposing border widths down proportionally when together they exceed the bounds.
     */
    private void clampWidths() {
        // Rewrites border.widths in place; draw() puts the original values back afterwards.
        // Example: width 100, left 80, right 40 gives left = 100*80/120 ≈ 66.7 and right ≈
        // 33.3.
        Rect bounds = getBounds();
        // The positive-size check stops unset bounds from scaling every width to 0.
        if (bounds.width() > 0 && border.widths.left + border.widths.right > bounds.width()) {
            border.widths.left = bounds.width() * border.widths.left / (border.widths.left + border.widths.right);
            // Right takes the remainder so that left plus right equals the width exactly, rather
            // than within float rounding.
            border.widths.right = bounds.width() - border.widths.left;
        }
        if (bounds.height() > 0 && border.widths.top + border.widths.bottom > bounds.height()) {
            border.widths.top = bounds.height() * border.widths.top / (border.widths.top + border.widths.bottom);
            border.widths.bottom = bounds.height() - border.widths.top;
        }
    }

    private void updateBounds() {
        // Clamping comes first so that, for non-negative widths, innerRect below never has left
        // past right or top past bottom.
        clampWidths();
        final Border border = this.border;
        final RectF widths = border.widths;
        final CornerRadii radii = border.radii;

        // Percentages are resolved against the unmirrored corners; the mirroring step then moves
        // the resolved values along with their corners.
        radii.resolvePercentages(getBounds());
        if (rtl) {
            border.mirrorForRtl();
        }
        outerRect.set(getBounds());
        innerRect.set(getBounds());
        innerRect.left += widths.left;
        innerRect.top += widths.top;
        innerRect.right -= widths.right;
        innerRect.bottom -= widths.bottom;
        // The stroke is centered on the border, so its rect is inset by half the widths.
        borderRect.set(getBounds());
        borderRect.left += widths.left / 2f;
        borderRect.top += widths.top / 2f;
        borderRect.right -= widths.right / 2f;
        borderRect.bottom -= widths.bottom / 2f;
        // Outer radii are the resolved absolute radii, unchanged.
        outerRadii[0] = radii.topLeftX;
        outerRadii[1] = radii.topLeftY;
        outerRadii[2] = radii.topRightX;
        outerRadii[3] = radii.topRightY;
        outerRadii[4] = radii.bottomRightX;
        outerRadii[5] = radii.bottomRightY;
        outerRadii[6] = radii.bottomLeftX;
        outerRadii[7] = radii.bottomLeftY;
        // Inner radii subtract the width of the side on that axis: x uses left or right, y uses
        // top or bottom. They are floored at 0, so a border thicker than the radius gives a square
        // inner corner. For example, radius 20 and width 8 give 12.
        innerRadii[0] = Math.max(outerRadii[0] - widths.left, 0);
        innerRadii[1] = Math.max(radii.topLeftY - widths.top, 0);
        innerRadii[2] = Math.max(radii.topRightX - widths.right, 0);
        innerRadii[3] = Math.max(radii.topRightY - widths.top, 0);
        innerRadii[4] = Math.max(radii.bottomRightX - widths.right, 0);
        innerRadii[5] = Math.max(radii.bottomRightY - widths.bottom, 0);
        innerRadii[6] = Math.max(radii.bottomLeftX - widths.left, 0);
        innerRadii[7] = Math.max(radii.bottomLeftY - widths.bottom, 0);
        // The stroke centerline lies half a width inside, so radius 20 and width 8 give 16.
        borderRadii[0] = Math.max(radii.topLeftX - widths.left / 2f, 0);
        borderRadii[1] = Math.max(radii.topLeftY - widths.top / 2f, 0);
        borderRadii[2] = Math.max(radii.topRightX - widths.right / 2f, 0);
        borderRadii[3] = Math.max(radii.topRightY - widths.top / 2f, 0);
        borderRadii[4] = Math.max(radii.bottomRightX - widths.right / 2f, 0);
        borderRadii[5] = Math.max(radii.bottomRightY - widths.bottom / 2f, 0);
        borderRadii[6] = Math.max(radii.bottomLeftX - widths.left / 2f, 0);
        borderRadii[7] = Math.max(radii.bottomLeftY - widths.bottom / 2f, 0);
    }

    /**
     * Four equal intervals repeat one on-off pair. DASHED uses three times the width, so width 2
     * gives 6 on and 6 off. DOTTED uses the width itself. Any other style gets no effect.
     */
    @Nullable
    private PathEffect createDashEffect(@BorderStyle int style, float width) {
        switch (style) {
            case BorderStyle.DASHED: {
                float[] dashPattern = new float[4];
                Arrays.fill(dashPattern, width * 3f);
                return new DashPathEffect(dashPattern, 0);
            }
            case BorderStyle.DOTTED: {
                float[] dashPattern = new float[4];
                Arrays.fill(dashPattern, width);
                return new DashPathEffect(dashPattern, 0);
            }
            default:
                return null;
        }
    }

    /**
     * Plain holder; its values go unchanged to Paint.setShadowLayer.
     */
    public static class Shadow {
        public float radius;
        public float offsetX;
        public float offsetY;
        public int shadowColor;

        public Shadow(float radius, float offsetX, float offsetY, int color) {
            this.radius = radius;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.shadowColor = color;
        }
    }

    /**
     * Holds absolute x and y radii in pixels for each corner, plus a percentage per corner. A
     * percentage is applied only where resolvePercentages finds the absolute radius not positive.
     */
    public static class CornerRadii {
        public float topLeftX;
        public float topLeftY;
        public float topRightX;
        public float topRightY;
        public float bottomRightX;
        public float bottomRightY;
        public float bottomLeftX;
        public float bottomLeftY;
        public float topLeftPercent;
        public float topRightPercent;
        public float bottomRightPercent;
        public float bottomLeftPercent;

        public CornerRadii() {

        }

        public CornerRadii(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {
            setAll(topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY);
        }

        /**
         * Turns percentage radii into absolute values for corners without an explicit radius.
         */
        public void resolvePercentages(Rect bounds) {
            // With no bounds nothing is resolved, yet hasAnyRadius still reports true for a set
            // percentage, so draw takes the border route with zero radii.
            if (bounds == null || bounds.isEmpty()) {
                return;
            }
            // The top-left corner fills each unset axis on its own. The other three corners
            // resolve only when both their axes are unset. For example, on 200x100 bounds with
            // topLeftPercent 10 and topLeftX 5, x stays 5 and y becomes 10.
            if (topLeftPercent > 0) {
                if (topLeftX <= 0) {
                    topLeftX = bounds.width() * topLeftPercent / 100.f;
                }
                if (topLeftY <= 0) {
                    topLeftY = bounds.height() * topLeftPercent / 100.f;
                }
            }
            if (topRightPercent > 0 && topRightX <= 0 && topRightY <= 0) {
                if (topRightX <= 0) {
                    topRightX = bounds.width() * topRightPercent / 100.f;
                }
                if (topRightY <= 0) {
                    topRightY = bounds.height() * topRightPercent / 100.f;
                }
            }
            if (bottomRightPercent > 0 && bottomRightX <= 0 && bottomRightY <= 0) {
                if (bottomRightX <= 0) {
                    bottomRightX = bounds.width() * bottomRightPercent / 100.f;
                }
                if (bottomRightY <= 0) {
                    bottomRightY = bounds.height() * bottomRightPercent / 100.f;
                }
            }
            if (bottomLeftPercent > 0 && bottomLeftX <= 0 && bottomLeftY <= 0) {
                if (bottomLeftX <= 0) {
                    bottomLeftX = bounds.width() * bottomLeftPercent / 100.f;
                }
                if (bottomLeftY <= 0) {
                    bottomLeftY = bounds.height() * bottomLeftPercent / 100.f;
                }
            }
        }

        /**
         * Percentages count here, so a percentage-only corner already counts as rounded before
         * resolution.
         */
        public boolean hasAnyRadius() {
            return topLeftX > 0 || topLeftY > 0 || topRightX > 0 || topRightY > 0 || bottomRightX > 0 || bottomRightY > 0 || bottomLeftX > 0 || bottomLeftY > 0 || topLeftPercent > 0 || topRightPercent > 0 || bottomRightPercent > 0 || bottomLeftPercent > 0;
        }

        public void setAll(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {
            this.topLeftX = topLeftX;
            this.topLeftY = topLeftY;
            this.topRightX = topRightX;
            this.topRightY = topRightY;
            this.bottomRightX = bottomRightX;
            this.bottomRightY = bottomRightY;
            this.bottomLeftX = bottomLeftX;
            this.bottomLeftY = bottomLeftY;
        }

        /**
         * Swaps the left and right corners and their percentages; applying it twice returns every
         * field to its starting value.
         */
        public void flipHorizontal() {
            float x = this.topLeftX;
            this.topLeftX = this.topRightX;
            this.topRightX = x;
            float y = this.topLeftY;
            this.topLeftY = this.topRightY;
            this.topRightY = y;
            x = this.bottomLeftX;
            this.bottomLeftX = this.bottomRightX;
            this.bottomRightX = x;
            y = this.bottomLeftY;
            this.bottomLeftY = this.bottomRightY;
            this.bottomRightY = y;
            x = this.topLeftPercent;
            this.topLeftPercent = this.topRightPercent;
            this.topRightPercent = x;
            y = this.bottomLeftPercent;
            this.bottomLeftPercent = this.bottomRightPercent;
            this.bottomRightPercent = y;
        }
    }

    /**
     * Per-side values use the left, top, right and bottom fields of Rect and RectF; styles and
     * colors are stored as ints in Rects.
     */
    public static class Border {
        public Rect styles;
        public RectF widths;
        public Rect colors;
        public CornerRadii radii;

        public Border() {
            // Defaults are SOLID and black with zero widths, so the border is not fully defined
            // until a width is set.
            this.styles = new Rect(1, 1, 1, 1);
            this.widths = new RectF();
            this.colors = new Rect(Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK);
            this.radii = new CornerRadii();
        }

        public Border(float width, int color, float radius) {
            this(width, color, radius, BorderStyle.SOLID);
        }

        public Border(float width, int color, float radius, @BorderStyle int style) {
            this.styles = new Rect(style, style, style, style);
            this.widths = new RectF(width, width, width, width);
            this.colors = new Rect(color, color, color, color);
            this.radii = new CornerRadii(radius, radius, radius, radius, radius, radius, radius, radius);
        }

        /**
         * The root locale keeps the case change the same on every device.
         */
        @BorderStyle
        public static int parseStyle(String styleName) {
            // Null or empty input means SOLID. Unknown names become NONE. Matching ignores case
            // through toUpperCase in the root locale.
            if (TextUtils.isEmpty(styleName)) {
                return BorderStyle.SOLID;
            }
            switch (styleName.toUpperCase(Locale.ROOT)) {
                case "DASHED":
                    return BorderStyle.DASHED;
                case "DOTTED":
                    return BorderStyle.DOTTED;
                case "SOLID":
                    return BorderStyle.SOLID;
                default:
                    return BorderStyle.NONE;
            }
        }

        /**
         * A radius alone is enough to send draw down the border route, which clips to the rounded
         * outline.
         */
        public boolean isVisible() {
            return isFullyDefined() || hasRadius();
        }

        /**
         * A color of 0 on a side counts as unset here and in drawSideBorders.
         */
        public boolean hasColors() {
            return colors != null && (colors.left != 0 || colors.top != 0 || colors.right != 0 || colors.bottom != 0);
        }

        public boolean hasRadius() {
            return radii != null && radii.hasAnyRadius();
        }

        public boolean hasStyles() {
            return styles != null && (styles.left != 0 || styles.top != 0 || styles.right != 0 || styles.bottom != 0);
        }

        public boolean isFullyDefined() {
            return hasStyles() && hasWidths() && hasColors();
        }

        public boolean hasWidths() {
            return widths != null && (widths.left > 0 || widths.top > 0 || widths.right > 0 || widths.bottom > 0);
        }

        /**
         * Widths are compared with exact float equality, so sides whose widths differ only by
         * float rounding are drawn as separate quads.
         */
        public boolean isUniform() {
            return styles.left == styles.top && styles.left == styles.right && styles.left == styles.bottom && widths.left == widths.top && widths.left == widths.right && widths.left == widths.bottom && colors.left == colors.top && colors.left == colors.right && colors.left == colors.bottom;
        }

        /**
         * Corner radii and their percentages are swapped by flipHorizontal; the styles, widths and
         * colors are passed to RectUtils.
         */
        public void mirrorForRtl() {
            RectUtils.mirrorRect(styles);
            RectUtils.mirrorRectF(widths);
            RectUtils.mirrorRect(colors);
            radii.flipHorizontal();
        }
    }
}
