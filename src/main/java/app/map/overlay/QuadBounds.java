/*
 * Stores four corner points and the LatLngBounds2 that encloses them. The bounds are built in the
 * constructor from the corners in the order C, A, D, B. getBounds rebuilds them only if the public
 * bounds field was set to null. Changing a corner field later does not update existing bounds.
 */
package app.map.overlay;

import com.didi.common.map.model.LatLng;

/**
 * 四个角点及其位置范围
 */
public final class QuadBounds {
    public LatLng cornerA, cornerB, cornerC, cornerD;
    public LatLngBounds2 bounds;

    public QuadBounds(LatLng latLngA, LatLng latLngB, LatLng latLngC, LatLng latLngD) {
        this.cornerC = latLngC;
        this.cornerA = latLngA;
        this.cornerD = latLngD;
        this.cornerB = latLngB;
        final LatLngBounds2.Builder builder = new LatLngBounds2.Builder();
        builder.include(cornerC);
        builder.include(cornerA);
        builder.include(cornerD);
        builder.include(cornerB);
        bounds = builder.build();
    }

    public LatLngBounds2 getBounds() {
        if (bounds == null) {
            final LatLngBounds2.Builder builder = new LatLngBounds2.Builder();
            builder.include(cornerC);
            builder.include(cornerA);
            builder.include(cornerD);
            builder.include(cornerB);
            bounds = builder.build();
        }
        return bounds;
    }
}
