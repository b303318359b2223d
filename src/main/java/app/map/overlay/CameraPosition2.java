package app.map.overlay;

import com.didi.common.map.model.LatLng;

/**
 * The camera state of the map facade: the centre, zoom level, rotation (bearing) and skew
 * (tilt) in degrees.
 */
public final class CameraPosition2 {
    public final LatLng target;
    public final double zoom;
    public final float rotate;
    public final float skew;

    public CameraPosition2(LatLng target, double zoom, float rotate, float skew) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
        this.skew = skew;
    }

    /** Builds a position on a target; zoom, rotation and skew stay 0. */
    public static final class Builder {
        private LatLng target;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public CameraPosition2 build() {
            return new CameraPosition2(target, 0, 0, 0);
        }
    }

    @Override
    public String toString() {
        return "target=" + target + " zoom=" + zoom + " rotate=" + rotate + " skew=" + skew;
    }
}
