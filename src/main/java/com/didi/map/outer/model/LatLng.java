/*
 * A geographic point in degrees, normalized by the main constructor and passed between components
 * as a Parcelable. Equality and hashing compare the exact bit patterns of both doubles, while
 * equalsWithThreshold gives a tolerance-based match. Writing to and reading from a Parcel must
 * keep the same latitude-then-longitude order.
 */
package com.didi.map.outer.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 经纬度对象
 */
@Keep
public class LatLng implements Parcelable {
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;

    /**
     * 构造方法
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public LatLng(double latitude, double longitude) {
        // if the longitude isn't in range [-180, 180), move it to the range
        if ((longitude >= -180) && (longitude < 180)) {
            this.longitude = longitude;
        } else {
            // Moves any longitude outside [-180, 180) into that range; adding 360 before the
            // second modulo keeps the result non-negative for negative input. Example: 190 gives
            // (10 % 360 + 360) % 360 - 180 = -170, and -190 gives 170.
            this.longitude = ((((longitude - 180) % 360) + 360) % 360) - 180;
        }
        // enforce the valid range of latitude
        this.latitude = Math.max(-90D, Math.min(90D, latitude));
    }

    /**
     * 构造方法
     *
     * @param latLng
     */
    public LatLng(LatLng latLng) {
        // Copies the fields directly, so the source values are not normalized again.
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
    }

    /**
     * 判断对象和本对象是否相等
     *
     * @param o 被比较的对象
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof LatLng))
            return false;
        LatLng latlng = (LatLng) o;
        // Bitwise comparison makes NaN equal to NaN and 0.0 unequal to -0.0, which matches
        // hashCode.
        return Double.doubleToLongBits(latitude) == Double.doubleToLongBits(latlng.latitude)
                && Double.doubleToLongBits(longitude) == Double.doubleToLongBits(latlng.longitude);

    }

    /**
     * 判断两个LatLng是否相等，规则是当经纬度的差的绝对值都小于threshold时则认为两个点相等。
     */
    public boolean equalsWithThreshold(double latitude, double longitude, double threshold) {
        double latDiff = Math.abs(this.latitude - latitude);
        double lngDiff = Math.abs(this.longitude - longitude);
        // Both differences must be strictly below threshold, so a threshold of 0 never matches.
        return latDiff < threshold && lngDiff < threshold;
    }

    @Override
    public int hashCode() {
        long f = Double.doubleToLongBits(latitude);
        int result = 31 + (int) (f ^ (f >>> 32));
        f = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (f ^ (f >>> 32));
        return result;
    }

    /**
     * @return the string representation of the value of this {@code LatLng} object.
     */
    @Override
    public String toString() {
        // Longitude comes first, for example "116.3,39.9".
        return longitude + "," + latitude;
    }

    /**
     * @see Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @see Parcelable#writeToParcel(Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }

    /**
     * @see Parcelable
     */
    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        /**
         * @see Parcelable.Creator#createFromParcel(Parcel)
         */
        @Override
        public LatLng createFromParcel(Parcel source) {
            return new LatLng(source);
        }

        /**
         * @see Parcelable.Creator#newArray(int)
         */
        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    public LatLng(Parcel in) {
        // Reads in the same order writeToParcel wrote and, like the copy constructor, skips
        // normalization.
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }
}
