/*
 * Extends LinearLayout to paint a filled rounded rectangle with a drop shadow behind its children,
 * with the shadowed sides and rounded corners chosen by flags. The constructor reads colors and
 * flags, then widens the padding on shadowed sides so children sit inside the shadow-free area.
 * onSizeChanged computes contentRect from the same offsets, and dispatchDraw paints the shape into
 * it before the children.
 */
package com.didi.payment.creditcard.china.unionpay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.didi.payment.creditcard.R;

import platform.core.payment.card.base.util.DisplayUtil;

public class CreditShadowLinearLayout extends LinearLayout {

    public Path clipPath = new Path();
    public RectF contentRect;
    public float shadowRadius, shadowDx, shadowDy, cornerRadius;
    public int shadowColor, shadowSide, backgroundColor, radiusSide;
    /**
     * Only cornerPaint is initialized here; shadowPaint is created in initAttrs.
     */
    public Paint shadowPaint, cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CreditShadowLinearLayout(Context context) {
        this(context, null);
    }

    public CreditShadowLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditShadowLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        updatePadding();
        cornerPaint.setColor(backgroundColor);
        cornerPaint.setStyle(Paint.Style.FILL);
        // Shadow layers on shapes are not rendered with hardware acceleration on older Android
        // versions, so this view draws in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CreditShadowLinearLayout);
        shadowDx = 0;
        // Offset, corner radius and blur are fixed in dp; only the colors and the side flags come
        // from XML.
        shadowDy = DisplayUtil.dip2px(context, 3);
        cornerRadius = DisplayUtil.dip2px(context, 8);
        shadowRadius = DisplayUtil.dip2px(context, 10);
        // A shadow color of 0 makes drawShadow skip the shadow layer.
        shadowColor = typedArray.getColor(R.styleable.CreditShadowLinearLayout_shadow_color, Color.WHITE);
        shadowSide = typedArray.getInt(R.styleable.CreditShadowLinearLayout_credit_shadow_side, SHADOW_SIDE_ALL);
        backgroundColor = typedArray.getColor(R.styleable.CreditShadowLinearLayout_bg_color, Color.WHITE);
        radiusSide = typedArray.getInt(R.styleable.CreditShadowLinearLayout_credit_radius_side, RADIUS_SIDE_ALL);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // The shape is filled with the background color, so it is the visible background as well
        // as the shadow source.
        shadowPaint.setColor(backgroundColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        typedArray.recycle();
    }

    private void updatePadding() {
        int pLeft = getPaddingLeft();
        int pRight = getPaddingRight();
        int pTop = getPaddingTop();
        int pBottom = getPaddingBottom();

        // For example, with shadowRadius 30 px and shadowDy 9 px, the top and bottom padding each
        // grow by 39 px and the left and right by 30 px.
        pLeft = hasShadowSide(SHADOW_SIDE_LEFT) ? pLeft + (int) (shadowRadius + Math.abs(shadowDx)) : pLeft;
        pRight = hasShadowSide(SHADOW_SIDE_RIGHT) ? pRight + (int) (shadowRadius + Math.abs(shadowDx)) : pRight;
        pTop = hasShadowSide(SHADOW_SIDE_TOP) ? pTop + (int) (shadowRadius + Math.abs(shadowDy)) : pTop;
        pBottom = hasShadowSide(SHADOW_SIDE_BOTTOM) ? pBottom + (int) (shadowRadius + Math.abs(shadowDy)) : pBottom;
        setPadding(pLeft, pTop, pRight, pBottom);
    }

    /**
     * Bit flags that combine with OR; a corner whose bit is missing is drawn square.
     */
    public static final int RADIUS_SIDE_ALL = 0x000F;
    public static final int RADIUS_SIDE_LEFT_TOP = 0x0001;
    public static final int RADIUS_SIDE_RIGHT_TOP = 0x0002;
    public static final int RADIUS_SIDE_LEFT_BOTTOM = 0x0004;
    public static final int RADIUS_SIDE_RIGHT_BOTTOM = 0x0008;

    private boolean hasRadiusSide(int flagSide) {
        // True only when every bit of flagSide is set.
        return (radiusSide & flagSide) == flagSide;
    }

    /**
     * The shadow bits use a different order from the radius bits.
     */
    public static final int SHADOW_SIDE_ALL = 0x000F;
    public static final int SHADOW_SIDE_TOP = 0x0001;
    public static final int SHADOW_SIDE_BOTTOM = 0x0002;
    public static final int SHADOW_SIDE_LEFT = 0x0004;
    public static final int SHADOW_SIDE_RIGHT = 0x0008;


    private boolean hasShadowSide(int flagSide) {
        return (shadowSide & flagSide) == flagSide;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The shape is drawn first so the children paint on top of it.
        drawShadow(canvas);
        super.dispatchDraw(canvas);
    }

    private void drawShadow(Canvas canvas) {
        if (shadowColor != 0) {
            shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, shadowPaint);

        // A non-rounded corner is squared off by filling a cornerRadius-sized square over it with
        // the background color and no shadow.
        if (!hasRadiusSide(RADIUS_SIDE_LEFT_TOP)) {
            canvas.drawRect(contentRect.left, contentRect.top, contentRect.left + cornerRadius, contentRect.top + cornerRadius, cornerPaint);
        }
        if (!hasRadiusSide(RADIUS_SIDE_RIGHT_TOP)) {
            canvas.drawRect(contentRect.right - cornerRadius, contentRect.top, contentRect.right, contentRect.top + cornerRadius, cornerPaint);
        }
        if (!hasRadiusSide(RADIUS_SIDE_LEFT_BOTTOM)) {
            canvas.drawRect(contentRect.left, contentRect.bottom - cornerRadius, contentRect.left + cornerRadius, contentRect.bottom, cornerPaint);
        }
        if (!hasRadiusSide(RADIUS_SIDE_RIGHT_BOTTOM)) {
            canvas.drawRect(contentRect.right - cornerRadius, contentRect.bottom - cornerRadius, contentRect.right, contentRect.bottom, cornerPaint);
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the same insets as updatePadding; sides without a shadow reach the view's edge.
        float left = hasShadowSide(SHADOW_SIDE_LEFT) ? shadowRadius + Math.abs(shadowDx) : 0;
        float top = hasShadowSide(SHADOW_SIDE_TOP) ? shadowRadius + Math.abs(shadowDy) : 0;
        float right = hasShadowSide(SHADOW_SIDE_RIGHT) ? getMeasuredWidth() - shadowRadius - Math.abs(shadowDx) : getMeasuredWidth();
        float bottom = hasShadowSide(SHADOW_SIDE_BOTTOM) ? getMeasuredHeight() - shadowRadius - Math.abs(shadowDy) : getMeasuredHeight();

        contentRect = new RectF(left, top, right, bottom);
    }

}
