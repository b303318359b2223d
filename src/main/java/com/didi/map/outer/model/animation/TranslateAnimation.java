/*
 * Wraps a map-engine translate animation so a caller can animate toward a LatLng. Each constructor
 * converts the target to a GeoPoint through MapUtil and builds a MapTranslateAnimation around it
 * in the inherited animation field. The timing setters record each value on the base class first
 * and then forward it to that inner animation, so both hold the same delay and duration.
 */
package com.didi.map.outer.model.animation;

import android.view.animation.Interpolator;

import androidx.annotation.Keep;

import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.core.animation.MapTranslateAnimation;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.LatLng;

import sdk.map.engine.model.base.animation.BaseAnimation;

@Keep
public class TranslateAnimation extends BaseAnimation {

    /**
     * Start point, only stored and returned by getLatLngFrom; the inner animation is built from
     * the target alone.
     */
    public LatLng latLngFrom = null;
    public LatLng latLngTo = null;

    /**
     * @param to the location to translate to.
     */
    public TranslateAnimation(LatLng to) {
        latLngTo = to;
        GeoPoint geoPoint = MapUtil.getGeoPointFromLatLng(latLngTo);
        // The inner animation is created only when the base class has not already set one.
        if (null == this.animation) {
            this.animation = new MapTranslateAnimation(geoPoint);
        }
    }

    /**
     * @param from the starting location to translate along.
     * @param to   the end location to translate along.
     */
    public TranslateAnimation(LatLng from, LatLng to) {
        latLngFrom = from;
        latLngTo = to;
        GeoPoint geoPoint = MapUtil.getGeoPointFromLatLng(latLngTo);
        if (null == this.animation) {
           this.animation = new MapTranslateAnimation(geoPoint);
        }
    }

    public LatLng getLatLngFrom() {
        return latLngFrom;
    }

    public LatLng getLatLngTo() {
        return latLngTo;
    }

    @Override
    public void setDelay(long delay) {
        super.setDelay(delay);
        if (null != this.animation) {
            this.animation.setDelay(delay);
        }
    }

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        if (null != this.animation) {
            this.animation.setDuration(duration);
        }
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        super.setInterpolator(interpolator);
        // A null interpolator still reaches the base class but is not forwarded, so the inner
        // animation keeps its previous interpolator.
        if (null != this.animation && null != interpolator) {
            this.animation.setInterpolator(interpolator);
        }
    }
}
