/*
 * Wraps a vendor projection delegate so that callers never see MapNotExistApiException. With a
 * null delegate, each method returns a placeholder: LatLng(0,0), a quad of four zero points, -1 or
 * an empty PointF. When the delegate throws, the exception goes to MapErrors.assertSupported. If
 * that returns, the method yields null, or -1 for metersPerPixel. Callers must therefore handle
 * both a placeholder and a null result.
 */
package map.sdk.core;

import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.overlay.QuadBounds;

import map.element.MapErrors;
import map.element.ProjectionDelegate;

/**
 * 投影Wrapper代理类
 */
public final class ProjectionWrapper {

    /**
     * Public and mutable; each call reads it afresh, so replacing it redirects later calls.
     */
    public ProjectionDelegate delegate;

    public ProjectionWrapper(ProjectionDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 屏幕坐标转地图经纬度
     *
     * @param point 屏幕坐标
     * @return 屏幕坐标点对应的经纬度
     */
    public LatLng fromScreenLocation(PointF point) {
        if (delegate == null) {
            // Placeholder used when there is no delegate; it cannot be told apart from a real
            // point at 0,0.
            return new LatLng(0, 0);
        }
        try {
            return delegate.fromScreenPoint(point);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
        // Reached only after the delegate threw and assertSupported returned.
        return null;
    }

    /**
     * 获取可视区域
     *
     * @return 可视区域
     */
    public QuadBounds getVisibleRegion() {
        if (delegate == null) {
            return new QuadBounds(new LatLng(0, 0), new LatLng(0, 0), new LatLng(0, 0), new LatLng(0, 0));
        }
        try {
            return delegate.getVisibleRegion();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
        return null;
    }

    /**
     * 获取当前地图某个坐标处,单位像素距离,对应地图上的实际距离,单位:米
     *
     * @param y 纬度
     * @return 地图某个坐标处,单位像素距离,对应地图上的实际距离,单位:米
     */
    public double metersPerPixel(double y) {
        if (delegate == null) {
            // -1 marks both the missing delegate and the unsupported case, since a real scale is
            // positive.
            return -1;
        }
        try {
            return delegate.metersPerPixel(y);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
        return -1;
    }

    /**
     * 地理位置转屏幕坐标
     *
     * @param latLng 经纬度
     * @return 对应的屏幕坐标点
     */
    public PointF toScreenLocation(LatLng latLng) {
        if (delegate == null) {
            // An empty PointF, at 0,0, when there is no delegate; null after an unsupported call.
            return new PointF();
        }
        try {
            return delegate.toScreenPoint(latLng);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
        return null;
    }

}
