/*
 * Holds one reverse-geocoding result together with the provider, time and coordinates of the
 * location fix it belongs to. The city getters fall back to -1 and "default" when no result is
 * held. getSaveInfo flattens everything except the result into a comma-joined string, which
 * GeoAddressManager stores and later splits back into four parts.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.geo;

import androidx.annotation.NonNull;

import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

public class AddressWrapper {
    public static final String SPLIT = ",";
    public static final String DEFAULT_STR = "default";
    public static final int DEFAULT_INT = -1;

    /**
     * Milliseconds from System.currentTimeMillis() when the manager builds the wrapper; -1 when a
     * wrapper is restored from storage without usable saved info.
     */
    public long mReverseTime;
    public double mLatitude;
    public double mLongitude;
    public String mProvider;
    public ReverseGeoResult mReverseAddress;

    public AddressWrapper(@NonNull String provider, long reverseTime, double latitude, double longitude, @NonNull ReverseGeoResult result) {
        mProvider = provider;
        mReverseTime = reverseTime;
        mLatitude = latitude;
        mLongitude = longitude;
        mReverseAddress = result;
    }

    /**
     * GeoAddressManager compares these ids to detect a city change; -1 stands in for a missing
     * result.
     */
    public int getCityId() {
        if (mReverseAddress != null) {
            return mReverseAddress.city_id;
        } else {
            return DEFAULT_INT;
        }
    }

    public String getCityName() {
        if (mReverseAddress != null) {
            return mReverseAddress.city_name;
        } else {
            return DEFAULT_STR;
        }
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getProvider() {
        return mProvider;
    }

    public ReverseGeoResult getReverseAddress() {
        return mReverseAddress;
    }

    public long getReverseTime() {
        return mReverseTime;
    }

    /**
     * The order is provider, time, latitude, longitude, and the loader expects exactly these four
     * comma-separated parts in that order; for example "gps,5000,39.9,116.4".
     */
    public String getSaveInfo() {
        return mProvider + SPLIT + mReverseTime + SPLIT + mLatitude + SPLIT + mLongitude;
    }

    @Override
    public String toString() {
        String s = "AddressWrapper{"
                + "mProvider='" + mProvider + '\''
                + ", mReverseTime=" + mReverseTime
                + ", mLatitude=" + mLatitude
                + ", mLongitude=" + mLongitude
                + ", mReverseAddress=" + mReverseAddress
                + '}';

        return s;
    }
}
