package app.map.animation2;

import android.animation.TypeEvaluator;

import com.didi.hawaii.mapsdkv2.jni.NativeSpeedUp;
import com.didi.map.outer.model.LatLng;

/**
 * A type evaluator to calculate latlng point from two given values and fraction value.
 * A cached latlng object is reused for memory optimization.
 */
public class LatLngEvaluator implements TypeEvaluator<LatLng> {
    /**
     * Created on the first evaluate and then overwritten on every later one. A returned LatLng
     * changes when evaluate runs again, so copy it before keeping it.
     */
    public LatLng cachedLatLng;

    @Override
    public LatLng evaluate(float t, LatLng startValue, LatLng endValue) {
        double lng = NativeSpeedUp.doubleEvaluateNative(startValue.longitude, endValue.longitude, t);
        double lat = NativeSpeedUp.doubleEvaluateNative(startValue.latitude, endValue.latitude, t);
        if (cachedLatLng != null) {
            cachedLatLng.longitude = lng;
            cachedLatLng.latitude = lat;
        } else {
            cachedLatLng = new LatLng(lat, lng);
        }
        return cachedLatLng;
    }
}
