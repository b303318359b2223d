/*
 * Snapshot of an image's on-screen geometry and transform values, kept as public mutable fields.
 */
package app.image;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ImageMatrixState {

    /**
     * 原图展示的区域
     */
    public RectF sourceRect = new RectF();
    /**
     * 目标区域
     */
    public RectF targetRect = new RectF();
    /**
     * 可绘制区域
     */
    public RectF clipRect = new RectF();
    /**
     * 图片边界
     */
    public RectF displayRect = new RectF();
    /**
     * 旋转中心点
     */
    public PointF pivot = new PointF();
    /**
     * 图片整体的缩放倍率
     */
    public float scale;
    /**
     * 当前 UI 上的 scaleType
     */
    public ImageView.ScaleType scaleType;
    /**
     * 当前旋转角度
     */
    public float rotation;


    public ImageMatrixState(RectF sourceRect, RectF targetRect, RectF clipRect, RectF displayRect, PointF pivot, float scale, float rotation, ImageView.ScaleType scaleType) {
        // The fields start as fresh objects and set copies coordinates into them, so later changes
        // to the caller's RectF and PointF objects do not reach this state.
        this.sourceRect.set(sourceRect);
        this.targetRect.set(targetRect);
        this.clipRect.set(clipRect);
        this.scale = scale;
        this.scaleType = scaleType;
        this.rotation = rotation;
        this.displayRect.set(displayRect);
        this.pivot.set(pivot);
    }
}
