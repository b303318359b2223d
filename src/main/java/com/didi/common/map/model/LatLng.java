/*
 * Normalizes coordinates once in the constructor, which the copy constructor and parcel reading
 * also run through. Equality and hash compare exact double bits, and the parcel form is latitude
 * then longitude.
 */
package com.didi.common.map.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A geographic point of the vendor-neutral map facade: latitude clamped to -90..90, longitude
 * wrapped into -180..180.
 */
public class LatLng implements Parcelable {
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        // Values already in [-180, 180) are kept; 180 itself goes through the formula and becomes
        // -180.
        if (longitude >= -180 && longitude < 180) {
            this.longitude = longitude;
        } else {
            // Wraps by shifting, taking the remainder and shifting back: 190 gives -170, and -190
            // gives 170.
            this.longitude = ((((longitude - 180) % 360) + 360) % 360) - 180;
        }
        // For example, 95 becomes 90.
        this.latitude = Math.max(-90D, Math.min(90D, latitude));
    }

    public LatLng(LatLng other) {
        this(other.latitude, other.longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLng)) return false;
        LatLng other = (LatLng) o;
        // Bit comparison makes 0.0 and -0.0 unequal and NaN equal to itself, matching hashCode.
        return Double.doubleToLongBits(latitude) == Double.doubleToLongBits(other.latitude)
                && Double.doubleToLongBits(longitude) == Double.doubleToLongBits(other.longitude);
    }

    @Override
    public int hashCode() {
        long f = Double.doubleToLongBits(latitude);
        int result = 31 + (int) (f ^ (f >>> 32));
        f = Double.doubleToLongBits(longitude);
        return 31 * result + (int) (f ^ (f >>> 32));
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }

    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            // Arguments evaluate left to right, so latitude is read first, as writeToParcel wrote
            // it.
            return new LatLng(in.readDouble(), in.readDouble());
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
