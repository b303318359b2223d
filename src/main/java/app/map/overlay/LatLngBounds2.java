package app.map.overlay;

import com.didi.common.map.model.LatLng;

import map.sdk.core.MapLog;

import java.math.BigDecimal;
import java.util.List;

/**
 * A class for representing a latitude/longitude rectangle.
 * <p/>
 * <p> The southern boundary of the rectangle is always south of the northern boundary, however the eastern boundary may
 * either be east or west of the western boundary. If the eastern boundary is east of the western boundary, then the
 * rectangle spans all longitudes between the eastern and western boundaries. If the eastern boundary is west of the
 * western boundary, then the rectangle spans all longitudes not between the boundaries.
 */
public final class LatLngBounds2 {
    /**
     * The south-west corner of the rectangle.
     */
    public final LatLng southwest;
    /**
     * The north-east corner of the rectangle.
     */
    public final LatLng northeast;

    /**
     * Corners are stored as given, without swapping. The contains checks assume southwest latitude
     * is not above northeast latitude.
     */
    public LatLngBounds2(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static double aboveDistance(double a, double b) {
        return contentAbove(a, b);
    }

    private boolean containsLatitude(double lat) {
        return southwest.latitude <= lat && lat <= northeast.latitude;
    }


    public static double belowDistance(double b, double a) {
        return contentBelow(b, a);
    }

    private boolean containsLongitude(double lng) {
        if (southwest.longitude <= northeast.longitude) {
            return southwest.longitude <= lng && lng <= northeast.longitude;
        } else {
            // southwest east of northeast means the box crosses the ±180 meridian, so either side
            // of the gap counts.
            return southwest.longitude <= lng || lng <= northeast.longitude;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Computes (a - b + 360) mod 360 on decimal strings so values like 0.1 are not skewed by
     * binary rounding. Example: a = 10, b = -5 gives 15. NaN or infinite input throws inside, is
     * logged, and returns 0.
     */
    public static double contentAbove(double a, double b) {
        try {
            BigDecimal bdA = new BigDecimal(Double.toString(a));
            BigDecimal bdB = new BigDecimal(Double.toString(b));
            BigDecimal bd360 = new BigDecimal(Double.toString(360d));
            return ((bdA.subtract(bdB).add(bd360)).divideAndRemainder(bd360))[1].doubleValue();
        } catch (Exception ex) {
            MapLog.debugTagged("LatLngBounds", "contentAbove exception d1: " + a + " d2: " + b);
        }
        return 0.0d;
    }

    public static double contentBelow(double a, double b) {
        try {
            BigDecimal bdA = new BigDecimal(Double.toString(a));
            BigDecimal bdB = new BigDecimal(Double.toString(b));
            BigDecimal bd360 = new BigDecimal(Double.toString(360d));
            // Mirror of contentAbove: (b - a + 360) mod 360. Example: a = 20, b = -5 gives 335.
            return ((bdB.subtract(bdA).add(bd360)).divideAndRemainder(bd360))[1].doubleValue();
        } catch (Exception ex) {
            MapLog.debugTagged("LatLngBounds", "contentBelow exception d1: " + a + " d2: " + b);
        }
        return 0.0d;
    }

    /**
     * Returns whether 'obj' is a latlng bounds with the same corners as this one.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LatLngBounds2)) {
            return false;
        }
        LatLngBounds2 other = (LatLngBounds2) obj;
        return southwest.equals(other.southwest) && northeast.equals(other.northeast);
    }

    @Override
    public int hashCode() {
        return 31 * southwest.hashCode() + northeast.hashCode();
    }

    /**
     * Returns true if the given lat/lng is in this latlng bounds.
     */
    public boolean contains(LatLng point) {
        return containsLatitude(point.latitude) && containsLongitude(point.longitude);
    }

    /**
     * Returns the center of this latlng bounds.
     */
    public LatLng getCenter() {
        double swLat = southwest.latitude;
        double neLat = northeast.latitude;
        double lat = (swLat + neLat) / 2;

        double lng;
        double swLng = southwest.longitude;
        double neLng = northeast.longitude;
        if (swLng <= neLng) {
            lng = (neLng + swLng) / 2;
        } else {
            // For a box crossing ±180, example: sw 170, ne -170 gives (-170 + 360 + 170) / 2 =
            // 180.
            lng = (neLng + 360 + swLng) / 2;
        }

        return new LatLng(lat, lng);
    }

    /**
     * Returns the smallest possible latlng bounds containing this latlng bounds expanded to include 'point'.
     */
    public LatLngBounds2 extend(LatLng point) {
        double newSouth = Math.min(southwest.latitude, point.latitude);
        double newNorth = Math.max(northeast.latitude, point.latitude);

        double newWest = southwest.longitude;
        double newEast = northeast.longitude;
        // An outside longitude moves whichever edge needs the shorter eastward or westward
        // stretch. Ties move the east edge.
        if (!containsLongitude(point.longitude)) {
            double distA = contentAbove(newWest, point.longitude);
            double distB = contentBelow(newEast, point.longitude);
            if (distA < distB) {
                newWest = point.longitude;
            } else {
                newEast = point.longitude;
            }
        }

        return new LatLngBounds2(new LatLng(newSouth, newWest), new LatLng(newNorth, newEast));
    }

    /**
     * A builder for Latlng bounds.
     */

    public static final class Builder {
        /**
         * Start values: any first latitude replaces both limits. NaN longitude marks that no point
         * has been included yet.
         */
        public double minLat = Double.POSITIVE_INFINITY;
        public double maxLat = Double.NEGATIVE_INFINITY;
        public double minLng = Double.NaN;
        public double maxLng = Double.NaN;

        private boolean containsLongitude(double lng) {
            if (minLng <= maxLng) {
                return minLng <= lng && lng <= maxLng;
            } else {
                return minLng <= lng || lng <= maxLng;
            }
        }

        /**
         * Creates the latlng bounds.
         */
        public LatLngBounds2 build() {
            return new LatLngBounds2(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng));
        }

        /**
         * Enlarges the bounds to include the given position.
         */
        public Builder include(LatLng point) {
            // A null point throws NullPointerException here.
            minLat = Math.min(minLat, point.latitude);
            maxLat = Math.max(maxLat, point.latitude);

            final double lng = point.longitude;
            if (Double.isNaN(minLng)) {
                minLng = lng;
                maxLng = lng;
            } else {
                if (!containsLongitude(lng)) {
                    // Example: box 10..20, lng -5 gives dMin 15 and dMax 335, so minLng becomes -5
                    // instead of wrapping east.
                    final double dMin = aboveDistance(minLng, lng);
                    final double dMax = belowDistance(maxLng, lng);

                    if (dMin < dMax) {
                        minLng = lng;
                    } else {
                        maxLng = lng;
                    }
                }
            }

            return this;
        }

        /**
         * Enlarges the bounds to include all the given positions.
         */
        public Builder includeAll(List<LatLng> points) {
            // A null list is ignored, but null elements inside it still reach include and throw.
            if (points == null) {
                return this;
            }
            for (LatLng point : points) {
                include(point);
            }

            return this;
        }
    }
}
