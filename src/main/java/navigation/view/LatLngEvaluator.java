/*
 * Interpolates between two LatLng positions for an Android property animation, returning the same
 * LatLng instance on every call after the first.
 */
package navigation.view;

import android.animation.TypeEvaluator;

import com.didi.map.outer.model.LatLng;

public class LatLngEvaluator implements TypeEvaluator {
    // Reused between calls to avoid allocating a new LatLng per frame
    public LatLng lastLatLng;

    /**
     * Interpolates each coordinate linearly. Fraction 0.5 from latitude 10 to latitude 20 gives
     * 15. Because the returned object is overwritten on the next call, a caller that keeps a
     * result must copy it.
     */
    public LatLng interpolateLatLng(float fraction, LatLng startPos, LatLng endPos) {
        double longitude = startPos.longitude + fraction * (endPos.longitude - startPos.longitude);
        double latitude = startPos.latitude + fraction * (endPos.latitude - startPos.latitude);

        if (lastLatLng != null) {
            lastLatLng.longitude = longitude;
            lastLatLng.latitude = latitude;
        } else {
            lastLatLng = new LatLng(latitude, longitude);
        }

        return lastLatLng;
    }

    @Override
    public Object evaluate(float fraction, Object startPos, Object endPos) {
        return this.interpolateLatLng(fraction, (LatLng) startPos, (LatLng) endPos);
    }
}
