/*
 * A navigation point holding an id, a name, a LatLng position, an address and a point source
 * number. It is made Parcelable so it can be written to and read from an Android Parcel.
 * writeToParcel and the Parcel constructor handle the five fields in the same order. A new field
 * therefore has to go at the same position in both.
 */
package com.didi.hawiinav.v2.request.params;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.didi.map.outer.model.LatLng;

/**
 * 导航点
 */
@Keep
public class NaviPoi implements Parcelable {

    /**
     * Parcelable requires this static CREATOR; it rebuilds each instance through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<NaviPoi> CREATOR = new Parcelable.Creator<NaviPoi>() {
        @Override
        public NaviPoi createFromParcel(Parcel in) {
            return new NaviPoi(in);
        }

        @Override
        public NaviPoi[] newArray(int size) {
            return new NaviPoi[size];
        }
    };

    public String uid;
    public String name;
    /// 位置
    public LatLng point;
    /// 地址信息
    public String address;
    /// 点来源，默认 0
    public int pointSource = 0;

    public NaviPoi(){

    }

    public NaviPoi(Parcel in) {
        uid = in.readString();
        name = in.readString();
        // The LatLng class loader is passed so the nested Parcelable class can be found while
        // unmarshalling.
        point = in.readParcelable(LatLng.class.getClassLoader());
        address = in.readString();
        pointSource= in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeParcelable(point, flags);
        dest.writeString(address);
        dest.writeInt(pointSource);
    }

    @Override
    public String toString() {
        return "NaviPoi{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", point=" + point +
                ", pointSource=" + pointSource +
                '}';
    }
}
