/*
 * Interpolates a map camera state for an animator. Center and rotation are blended between start
 * and end unless disableInterpolation is set; in that case they take the end values. Zoom and tilt
 * are always blended through NativeSpeedUp. The result is written into one cached MapCameraParams,
 * so each call overwrites the object returned by the previous call.
 */
package app.map.animation2;

import android.animation.TypeEvaluator;

import com.didi.hawaii.mapsdkv2.jni.NativeSpeedUp;
import com.didi.map.outer.model.LatLng;

import app.map.render.MapCameraParams;
import navigation.view.FloatAngleEvaluator;

public final class MapStateEvaluator implements TypeEvaluator<MapCameraParams> {
    public final LatLngEvaluator latLngEvaluator = new LatLngEvaluator();
    public final FloatAngleEvaluator floatEvaluator = FloatAngleEvaluator.instance;
    public MapCameraParams cachedState;
    public boolean disableInterpolation = false;

    public MapStateEvaluator() {
    }

    public MapStateEvaluator(boolean disableInterpolation) {
        this.disableInterpolation = disableInterpolation;
    }

    @Override
    public MapCameraParams evaluate(float fraction, MapCameraParams startValue, MapCameraParams endValue) {
        LatLng latLng = endValue.getCenter();
        if (!disableInterpolation) {
            // The center comes from latLngEvaluator's own cached LatLng, which the next evaluate
            // call overwrites.
            latLng = latLngEvaluator.evaluate(fraction, startValue.getCenter(), endValue.getCenter());
        }
        float mapZoom = NativeSpeedUp.floatEvaluateNative(startValue.getZoom(), endValue.getZoom(), fraction);
        float rotation = endValue.getRotation();
        if (!disableInterpolation) {
            rotation = floatEvaluator.evaluate(fraction, startValue.getRotation(), endValue.getRotation());
        }
        float tilt = NativeSpeedUp.floatEvaluateNative(startValue.getTilt(), endValue.getTilt(), fraction);
        if (cachedState != null) {
            cachedState.update(latLng, mapZoom, rotation, tilt);
        } else {
            // Created only on the first call; later calls update this same instance in place.
            cachedState = new MapCameraParams(latLng, mapZoom, rotation, tilt);
        }
        return cachedState;
    }

}
