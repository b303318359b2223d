/*
 * Implements MarkerFeature on top of the engine's CameraController. Most methods pass their
 * arguments straight to the camera. A few convert values first: angles go through
 * MathUtils.convertAngle, the geo bound becomes a Rect, the float screen bound becomes an int
 * Rect, and bitmaps are wrapped as MapPackBase resources. The constructor registers a camera
 * listener that relays animation-mode changes to the single MarkerHandle once getOrCreateHandle
 * has created it.
 */
package app.map.overlay2;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.CompassDescriptor;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;

import app.map.api.MarkerFeature;
import app.map.api.MarkerOptions;
import app.map.model.BitmapDescriptor2;
import app.map.model.MarkerHandle;
import app.map.projection.BoundsConverter;
import app.map.projection.MathUtils;
import app.map.render.CameraController;
import app.map.render.MapController;
import app.map.render.MapMarker;
import app.map.render.MapPackBase;
import app.map.render.ResourceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MarkerDelegate2 extends OverlayManager implements MarkerFeature {


    /**
     * Taken once from the controller's engine during construction; the listener below is attached
     * only when it is non-null.
     */
    public final CameraController camera;

    public MarkerDelegate2(@NonNull MapController controller, @NonNull Map<String, Pair<?, MapMarker>> overlays) {
        super(controller, overlays);
        // 【地图创建相机】
        camera = controller.getEngine().getCameraController();
        if (camera != null) {
            // 【给地图的相机添加监听】
            camera.setCameraListener(new CameraController.CameraListener() {
                @Override
                public void onAnimationModeChanged(int mode) {
                    // handle is null until getOrCreateHandle has run, so mode changes reported
                    // before then are dropped.
                    if (handle != null) {
                        handle.onAnimationModeChanged(mode);
                    }
                }
            });
        }
    }

    @Override
    public void stopAnimation() {
        camera.stopAnimation();
    }

    @Override
    public int getMode() {
        // Camera modes 1 and 2 pass through, and any other value becomes 0, so callers only ever
        // see 0, 1 or 2.
        switch (camera.getMode()) {
            case 1:
                return 1;

            case 2:
                return 2;

            default:
                return 0;
        }
    }

    // 【移动地图】
    @Override
    public void moveCamera(boolean immediate, LatLng latLng, float v, float v1, float v2, float roll) {
        // The camera receives roll in the fifth position and the angle-converted v2 last, so the
        // order differs from this method's parameters.
        camera.moveCamera(immediate, latLng, v, v1, roll, (float) MathUtils.convertAngle(v2));
    }

    @Override
    public boolean isBusy() {
        return camera.isBusy();
    }

    @Override
    public RectF getPaddedBound(float padding) {
        return camera.getPaddedBound(padding);
    }

    @Override
    public void setIcon(BitmapDescriptor2 icon) {
        // A null descriptor, or one that yields no bitmap, leaves the camera's current icon
        // unchanged.
        if (icon == null) return;

        Bitmap bitmap = icon.toBitmap(controller.getEnvironment().getContext());
        if (bitmap == null) return;
        camera.setIcon(MapPackBase.fromBitmap(controller.getEnvironment().getResourceProvider(), bitmap));
    }

    @Override
    public void setVisible(boolean visible) {
        camera.setVisible(visible);
    }

    // 【移动至】
    @Override
    public void moveTo(boolean b, LatLng latLng, float z) {
        camera.moveTo(b, latLng, z);
    }

    @Override
    public void setFollowing(boolean following) {
        camera.setFollowing(following);
    }

    @Override
    public float getAngle() {
        return camera.getAngle();
    }

    @Override
    public Rect getBound() {
        LatLngBounds bounds = camera.getGeoBound();
        if (bounds != null) {
            return BoundsConverter.toRect(bounds);
        }
        return null;
    }

    @Override
    public LatLng getPosition() {
        return camera.getPosition();
    }

    @Override
    public Rect getScreenBound() {
        RectF rectF = camera.getScreenBound();
        if (rectF != null) {
            // The casts truncate toward zero, so a left edge of 10.7 becomes 10 and -0.5 becomes
            // 0.
            return new Rect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        }
        return null;
    }

    @Override
    public void setPosition(LatLng latLng, float aFloat) {
        camera.setPosition(latLng, aFloat);
    }

    @Override
    public void setScrollEnabled(boolean b) {
        camera.setScrollEnabled(b);
    }

    @Override
    public void setTilt(float tilt) {
    }

    // 【设置控件】
    @Override
    public void setCompass(@NonNull CompassDescriptor compassDescriptor) {
        // With no background the compass is left as it is. The compass is replaced only when all
        // five bitmaps are produced, so one failed arrow keeps the old compass.
        if (compassDescriptor.getCompassBack() == null) {
            return;
        }
        Bitmap compass = compassDescriptor.getCompassBack().toBitmap(controller.getEnvironment().getContext());
        Bitmap northArrow = compassDescriptor.getNorth().toBitmap(controller.getEnvironment().getContext());
        Bitmap southArrow = compassDescriptor.getSouth().toBitmap(controller.getEnvironment().getContext());
        Bitmap eastArrow = compassDescriptor.getEast().toBitmap(controller.getEnvironment().getContext());
        Bitmap westArrow = compassDescriptor.getWest().toBitmap(controller.getEnvironment().getContext());
        if (compass != null && northArrow != null && southArrow != null && eastArrow != null && westArrow != null) {
            ResourceProvider res = controller.getEnvironment().getResourceProvider();
            camera.setCompass(MapPackBase.fromBitmap(res, compass), MapPackBase.fromBitmap(res, northArrow), MapPackBase.fromBitmap(res, southArrow), MapPackBase.fromBitmap(res, eastArrow), MapPackBase.fromBitmap(res, westArrow));
        }
    }

    @Override
    public void setZIndex(float zIndex) {
        // The cast truncates, so a zIndex of 2.9 becomes 2.
        camera.setZIndex((int) zIndex);
    }

    // 【设置轨道】
    @Override
    public void setTrail(boolean enable, float width, float thickWidth, float coverAlpha, float angle, float trackAlpha, List<LatLng> points, int start, int end, LatLng lastPoint) {
        ArrayList<LatLng> arrayList;
        // A disabled trail, a null list, or a range with end at or before start gives an empty
        // list, to which only lastPoint can be added.
        if (!enable || points == null || (end - start) <= 0) {
            arrayList = new ArrayList<>(1);
        } else {
            // 【创建数组】
            arrayList = new ArrayList<>(end -  start + 1);
            // 【添加数据】
            int i = start;
            // Copies indices start through end - 1. For example, start 2 and end 5 copy points 2,
            // 3 and 4, and a lastPoint makes four entries.
            for (int j = end; i < j; i ++) {
                // If the range runs past the end of points, the whole call returns and the
                // camera's trail is not updated at all.
                if (i > points.size() - 1) {
                    return;
                }
                arrayList.add(points.get(i));
            }
        }
        if (lastPoint != null) {
            // lastPoint is copied into a new LatLng, so the list does not hold the caller's
            // object.
            arrayList.add(new LatLng(lastPoint.latitude, lastPoint.longitude));
        }
        // With nothing to send the camera is never called, so a disabled trail with no lastPoint
        // does not reach camera.setTrail.
        if (arrayList.size() == 0) {
            return;
        }
        // The converted angle is passed before coverAlpha, so the argument order differs from this
        // method's parameters.
        camera.setTrail(enable, arrayList, width, thickWidth, (float) MathUtils.convertAngle((double) angle), coverAlpha, trackAlpha);
    }

    @Override
    public void setAnimationMode(int mode) {
        // Any mode other than 1 or 2 is sent to the camera as 0.
        switch (mode) {
            case 1:
                camera.setAnimationMode(1);
                break;
            case 2:
                camera.setAnimationMode(2);
                break;
            default:
                camera.setAnimationMode(0);
                break;
        }
    }

    public MarkerHandle handle;


    @Override
    public MarkerHandle getOrCreateHandle(MarkerOptions markerOptions) {
        // The first call builds the handle from its options. Later calls return that same handle
        // and ignore their argument.
        if (handle == null) {
            handle = new MarkerHandle(markerOptions);
        }
        return handle;
    }

    @Override
    public boolean startTransition(boolean immediate, LatLng targetPoint, float targetZoom, float targetTilt, int duration, int interpolatorType, boolean isAnimator, long expiryTime, long startTime) {
        return camera.startTransition(immediate, targetPoint, targetZoom, targetTilt, duration, interpolatorType, isAnimator, expiryTime, startTime);
    }

    @Override
    public void setCenter(LatLng latLng) {
        camera.setCenter(latLng);
    }

    // 【判断动画是否存在】
    @Override
    public boolean isAnimating() {
        return camera.isAnimating();
    }
}
