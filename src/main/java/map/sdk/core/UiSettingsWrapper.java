/*
 * Wraps a vendor UI settings delegate so that callers never deal with a missing delegate or
 * unsupported APIs. Most methods return early, or return false, when the delegate is null. Most
 * wrap the delegate call in a catch that passes MapNotExistApiException to
 * MapErrors.logNotSupported. Several wrappers forward to a delegate method with a different name,
 * so what a call changes is set by the forwarded call, not by the wrapper's name. After an
 * unsupported call, most getters report true.
 */
package map.sdk.core;

import android.util.Log;
import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

import map.element.MapErrors;
import map.element.UiSettingsDelegate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * UiSettings代理类
 */
public final class UiSettingsWrapper {
    /**
     * 应用在地图中控件位置的所有枚举
     */

    @Retention(RetentionPolicy.SOURCE)
    public @interface UiSettingsFlag {
    }

    /**
     * Alignment codes 1 to 5; the methods below that take an align int pass it to the delegate
     * unchanged.
     */
    public static final int ALIGN_TOP = 1;
    public static final int ALIGN_BOTTOM = 2;
    public static final int ALIGN_LEFT = 3;
    public static final int ALIGN_RIGHT = 4;
    public static final int ALIGN_CENTER = 5;

    /**
     * Public and mutable; every method reads it at call time, and null turns most calls into
     * no-ops or false results.
     */
    public UiSettingsDelegate delegate;

    public UiSettingsWrapper(UiSettingsDelegate delegate) {
        this.delegate = delegate;
        // The delegate's my-location button is turned off once, at construction.
        if (delegate != null) {
            try {
                delegate.setMyLocationButtonEnabled(false);
            } catch (MapNotExistApiException e) {
                MapErrors.logNotSupported(e);
            }
        }
    }

    /**
     * 控制拖动手势的开启和关闭
     *
     * @param flag true为开启，false为关闭
     */
    public void setScrollGesturesEnabled(boolean flag) {
        if (delegate == null) {
            return;
        }
        try {
            // Forwards to the delegate's setIndoorSwitchEnabled.
            delegate.setIndoorSwitchEnabled(flag);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    /**
     * 控制倾斜手势的开启和关闭
     *
     * @param flag true为开启，false为关闭
     */
    public void setTiltGesturesEnabled(boolean flag) {
        if (delegate == null) {
            return;
        }
        try {
            // Forwards to the delegate's setMapToolbarEnabled.
            delegate.setMapToolbarEnabled(flag);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    /**
     * 控制缩放手势的开启和关闭
     *
     * @param flag true为开启，false为关闭
     */
    public void setZoomGesturesEnabled(boolean flag) {
        if (delegate == null) {
            return;
        }
        try {
            // Forwards to the delegate's setScrollGesturesEnabled.
            delegate.setScrollGesturesEnabled(flag);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public boolean isRotateGesturesEnabled() {
        if (delegate == null) {
            return false;
        }
        try {
            return delegate.isRotateGesturesEnabled();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
        // An unsupported call is reported as enabled, while a missing delegate is reported as
        // disabled.
        return true;
    }

    public boolean isCompassEnabled() {
        if (delegate != null) {
            // Unlike the other getters, there is no MapNotExistApiException catch here; any
            // exception from the delegate reaches the caller.
            return delegate.isCompassEnabled();
        }

        return false;
    }

    public boolean isTiltGesturesEnabled() {
        if (delegate == null) {
            return false;
        }
        try {
            return delegate.isTiltGesturesEnabled();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
        return true;
    }

    public boolean isScrollGesturesEnabled() {
        if (delegate == null) {
            return false;
        }
        try {
            // Reads the delegate's isScaleViewEnabled.
            return delegate.isScaleViewEnabled();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
        return true;
    }

    public boolean isZoomControlsEnabled() {
        if (delegate == null) {
            return false;
        }
        try {
            return delegate.isZoomControlsEnabled();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
        // Unlike the other guarded getters, an unsupported call here reports false.
        return false;
    }

    public boolean isScaleControlsEnabled() {
        if (delegate == null) {
            return false;
        }
        try {
            // Reads the delegate's isLogoEnabled.
            return delegate.isLogoEnabled();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
        return true;
    }


    /**
     * 控制手势的开启和关闭
     *
     * @param flag true为开启，false为关闭
     */
    public void setAllGesturesEnabled(boolean flag) {
        if (delegate == null) {
            // A stack trace of the current call is logged so the caller that ran without a
            // delegate can be found.
            MapLog.debugTagged(MapLog.TAG, "setAllGesturesEnabled-mUiSettingsDelegate == null-stacktrace=" + Log.getStackTraceString(new Throwable()));
            return;
        }
        try {
            delegate.setAllGesturesEnabled(flag);
            MapLog.debugTagged(MapLog.TAG, "setAllGesturesEnabled---flag=" + flag);
        } catch (MapNotExistApiException e) {
            // new Throwable captures this catch site's stack, not the stack stored in e.
            MapLog.debugTagged(MapLog.TAG, "setAllGesturesEnabled-catch MapNotExistApiException-stacktrace=" + Log.getStackTraceString(new Throwable()));
            MapErrors.logNotSupported(e);
        }
    }

    /**
     * 设置指南针可见性
     *
     * @param visible true为显示，false为隐藏
     */
    public void setCompassEnabled(boolean visible) {
        if (delegate == null) {
            return;
        }
        try {
            delegate.setCompassEnabled(visible);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    /**
     * 设置指南针偏移,单位像素
     *
     * @param xOffset 指南针x方向偏移值
     * @param yOffset 指南针y方向偏移值
     */
    public void setCompassOffset(int xOffset, int yOffset) {
        if (delegate == null) {
            return;
        }
        try {
            // Forwards the offsets to the delegate's setScaleViewPosition.
            delegate.setScaleViewPosition(xOffset, yOffset);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void setMyLocationButtonLayoutParams(RelativeLayout.LayoutParams params) {
        // Requires a non-null delegate: there is no null check or catch, so a null delegate throws
        // NullPointerException.
        delegate.setZoomControlsLayout(params);
    }

    public void setLogoPosition(int logoType) {
        // Forwards to setLogoPaddingBottom, also with no null check.
        delegate.setLogoPaddingBottom(logoType);
    }

    public void setScaleViewPosition(int bottomMargin) {
        if (delegate != null) {
            // Forwards to the delegate's setLogoMargin, without a MapNotExistApiException catch.
            delegate.setLogoMargin(bottomMargin);
        }
    }

    public void setScaleBarPosition(int align) {
        if (delegate == null) {
            return;
        }
        try {
            // Forwards to the delegate's setZoomControlsGravity.
            delegate.setZoomControlsGravity(align);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void setMapPadding(int top, int bottom, int left, int headHeight, int footHeight) {
        if (delegate == null) {
            return;
        }
        try {
            // Forwards all five values, in the same order, to the delegate's setCompassMargin.
            delegate.setCompassMargin(top, bottom, left, headHeight, footHeight);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void setScaleViewMargin(int bottomMargin) {
        if (delegate != null) {
            // Forwards to the delegate's setLogoGravity, without a catch.
            delegate.setLogoGravity(bottomMargin);
        }
    }

    /**
     * 设置旋转手势的可用性。当为false时，手势不会触发地图旋转。
     *
     * @param rotateGesturesEnabled true为打开旋转手势，false为关闭旋转手势。
     */
    public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        if (delegate == null) {
            MapLog.debugTagged(MapLog.TAG, "setRotateGesturesEnabled-mUiSettingsDelegate == null-stacktrace=" + Log.getStackTraceString(new Throwable()));
            return;
        }
        try {
            delegate.setRotateGesturesEnabled(rotateGesturesEnabled);
            MapLog.debugTagged(MapLog.TAG, "setRotateGesturesEnabled---rotateGesturesEnabled=" + rotateGesturesEnabled);
        } catch (MapNotExistApiException e) {
            MapLog.debugTagged(MapLog.TAG, "setRotateGesturesEnabled--stacktrace=" + Log.getStackTraceString(new Throwable()));
            MapErrors.logNotSupported(e);
        }
    }

    public void setScaleAndLogoMode(int mode) {
        // Forwarded without a MapNotExistApiException catch.
        if (delegate != null)
            delegate.setScaleAndLogoMode(mode);
    }

    public void setLogoMargin(int align) {
        if (delegate == null) {
            return;
        }
        try {
            // Forwards to the delegate's setGravity.
            delegate.setGravity(align);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void setLogoPadding(int top, int bottom, int left, int headHeight, int footHeight) {
        if (delegate == null) {
            return;
        }
        try {
            // Forwards all five values, in order, to the delegate's setPaddingExtra.
            delegate.setPaddingExtra(top, bottom, left, headHeight, footHeight);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void setScaleViewBottom(int bottom) {
        if (delegate != null) {
            // Forwarded without a MapNotExistApiException catch.
            delegate.setScaleViewBottom(bottom);
        }
    }

    /**
     * 设置“开启我的位置图层”按钮是否显示。
     *
     * @param enabled true为显示， false为隐藏。
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (delegate == null) {
            return;
        }
        try {
            // Forwards to the delegate's setTiltGesturesEnabled.
            delegate.setTiltGesturesEnabled(enabled);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void setScaleViewLeft(int offset) {
        if (delegate != null) {
            delegate.setScaleViewLeft(offset);
        }
    }


    public void setIndoorLevelPickerEnabled(boolean enabled) {
        if (delegate == null) {
            return;
        }
        try {
            delegate.setIndoorLevelPickerEnabled(enabled);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void setLogoEnabled(boolean enabled) {
        if (delegate == null) {
            return;
        }
        try {
            // Forwards to the delegate's setZoomGesturesEnabled.
            delegate.setZoomGesturesEnabled(enabled);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void setScaleBarEnabled(boolean enabled) {
        if (delegate == null) {
            return;
        }
        try {
            // Forwards to the same delegate call as setIndoorLevelPickerEnabled above.
            delegate.setIndoorLevelPickerEnabled(enabled);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void setZoomControlsEnabled(boolean enabled) {
        if (delegate == null) {
            return;
        }
        try {
            delegate.setZoomControlsEnabled(enabled);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    /** Shows or hides the map's scale. */
    public void setScaleControlsEnabled(boolean enabled) {
        if (delegate == null) {
            return;
        }
        try {
            // Forwards to the delegate's setScaleViewEnabled.
            delegate.setScaleViewEnabled(enabled);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }
}
