/*
 * Describes one navigation node: a target point, its index into a coordinate list, a pass-point
 * index, an arrival flag and optional place details. It implements Parcelable so it can cross
 * Android process or component boundaries. writeToParcel and the Parcel constructor must read and
 * write the fields in the same order. CREATOR is the factory that Android uses to rebuild
 * instances.
 */
package com.didi.navi.outer.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.didi.map.outer.model.LatLng;

public class NavigationNodeDescriptor implements Parcelable {
    public LatLng targetPoint;

    //到目标点，对应coor的index
    public int coorIndex;

    /**
     * Defaults to -1 in the no-arg constructor.
     */
    public int passPointIndex;

    public boolean hasArrived;

    public LatLng poiLatLng;
    public String poiUid;
    public String poiName;
    public String address;

    /**
     * The place fields poiLatLng, poiUid, poiName and address are left null.
     */
    public NavigationNodeDescriptor() {
        targetPoint = null;
        coorIndex = 0;
        passPointIndex = -1;
        hasArrived = false;
    }

    @Override
    public String toString() {
        return "NavigationNodeDescriptor{" +
                "targetPoint=" + targetPoint +
                ", coorIndex=" + coorIndex +
                ", passPointIndex=" + passPointIndex +
                ", hasArrived=" + hasArrived +
                ", poiLatLng=" + poiLatLng +
                ", poiUID='" + poiUid + '\'' +
                ", poiName='" + poiName + '\'' +
                ", addresss='" + address + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the read order in the Parcel constructor field for
        // field. Adding a field means adding it at the same position on both sides.
        parcel.writeParcelable(this.targetPoint, i);
        parcel.writeInt(this.coorIndex);
        parcel.writeInt(this.passPointIndex);
        // Parcel here stores the boolean as an int, 1 for true and 0 for false, and the reader
        // treats only 1 as true.
        parcel.writeInt(this.hasArrived ? 1 : 0);

        parcel.writeParcelable(this.poiLatLng, i);
        parcel.writeString(this.poiUid);
        parcel.writeString(this.poiName);
        parcel.writeString(this.address);
    }

    /**
     * Android's Parcelable lookup requires a public static field with exactly this name.
     */
    public static final Creator<NavigationNodeDescriptor> CREATOR = new Creator<NavigationNodeDescriptor>() {

        @Override
        public NavigationNodeDescriptor createFromParcel(Parcel parcel) {
            return new NavigationNodeDescriptor(parcel);
        }

        @Override
        public NavigationNodeDescriptor[] newArray(int i) {
            return new NavigationNodeDescriptor[i];
        }
    };

    public NavigationNodeDescriptor(Parcel parcel) {
        // LatLng's class loader is passed so the nested Parcelable can be found when it is
        // rebuilt.
        this.targetPoint = parcel.readParcelable(LatLng.class.getClassLoader());
        this.coorIndex = parcel.readInt();
        this.passPointIndex = parcel.readInt();
        this.hasArrived = parcel.readInt() == 1;

        this.poiLatLng = parcel.readParcelable(LatLng.class.getClassLoader());
        this.poiUid = parcel.readString();
        this.poiName = parcel.readString();
        this.address = parcel.readString();
    }
}
