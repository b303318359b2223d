/*
 * Moves a map element between two GeoPoints in E6 integer coordinates. The end point can be fixed
 * in the constructor or supplied later through startAnimation; the start point comes only from
 * startAnimation. Each frame, applyAnimation interpolates latitude and longitude separately and
 * sends the result to the inherited listener.
 */
package com.didi.map.core.animation;

import android.view.animation.Interpolator;

import com.didi.map.core.point.GeoPoint;

public class MapTranslateAnimation extends MapAnimation {
    public GeoPoint startPoint = null;
    public GeoPoint endPoint = null;
    /**
     * Set only by the constructor, and it stops startAnimation from replacing that end point.
     */
    public boolean endPointSet = false;

    public MapTranslateAnimation(GeoPoint end) {
        if (end != null) {
            // A fresh GeoPoint is built from the coordinates, so later changes to the caller's
            // object do not move the target.
            this.endPoint = new GeoPoint(end.getLatitudeE6(), end.getLongitudeE6());
            this.endPointSet = true;
        }
    }

    @Override
    public void applyAnimation(float progress, Interpolator interpolator) {
        // Nothing is sent until both points exist, which needs startAnimation to have been called
        // with a start point.
        if (this.endPoint != null && this.startPoint != null) {
            int latitudeDiff = this.endPoint.getLatitudeE6() - this.startPoint.getLatitudeE6();
            int lonDiff = this.endPoint.getLongitudeE6() - this.startPoint.getLongitudeE6();
            float multiValue = interpolator.getInterpolation(progress);
            // With a start latitude of 39000000, an end of 39000100 and a multiplier of 0.25, the
            // step is (int)(100 × 0.25) = 25, giving 39000025; the cast truncates toward zero.
            int glatitude = this.startPoint.getLatitudeE6() + ((int) (((float) latitudeDiff) * multiValue));
            int gLongtitude = this.startPoint.getLongitudeE6() + ((int) (((float) lonDiff) * multiValue));
            SetAnimatePropertyListener setAnimatePropertyListener = this.listener;
            if (setAnimatePropertyListener != null) {
                setAnimatePropertyListener.setPosition(glatitude, gLongtitude);
            }
        }
    }

    @Override
    public boolean startAnimation(GeoPoint start, GeoPoint end) {
        // The parent is handed no points, and if it refuses to start, neither point here is
        // touched.
        if (!super.startAnimation(null, null)) {
            return false;
        }
        if (start != null) {
            this.startPoint = new GeoPoint(start.getLatitudeE6(), start.getLongitudeE6());
        }
        // an end point given to the constructor takes precedence
        if (!this.endPointSet && end != null) {
            this.endPoint = new GeoPoint(end.getLatitudeE6(), end.getLongitudeE6());
        }
        return true;
    }
}
