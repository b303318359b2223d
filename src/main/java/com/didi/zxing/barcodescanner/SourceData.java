package com.didi.zxing.barcodescanner;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import barcode.core.LuminanceSource2;

/** One camera preview frame (NV21: the luminance plane first), its size and rotation, and the part to decode. */
public class SourceData implements Parcelable {
    private final byte[] data;
    private final int dataWidth;
    private final int dataHeight;
    private final int rotation;
    private Rect cropRect;

    public SourceData(byte[] data, int dataWidth, int dataHeight, int rotation) {
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.rotation = rotation;
    }

    /** The frame's bytes. */
    public byte[] getData() {
        return data;
    }

    /** Sets the part of the frame to decode; null for the whole frame. */
    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    /** The part of the frame to decode, or null. */
    public Rect getCropRect() {
        return cropRect;
    }

    /** The frame's width. */
    public int getDataWidth() {
        return dataWidth;
    }

    /** The frame's height. */
    public int getDataHeight() {
        return dataHeight;
    }

    /** The frame's rotation in degrees. */
    public int getRotation() {
        return rotation;
    }

    /** The luminance of the part to decode (the part held within the frame). */
    public LuminanceSource2 createSource() {
        Rect frame = new Rect(0, 0, dataWidth, dataHeight);
        Rect crop = cropRect == null ? frame : new Rect(cropRect);
        if (!crop.intersect(frame)) {
            crop = frame;
        }
        return new LuminanceSource2(data, dataWidth, dataHeight, crop.left, crop.top, crop.width(), crop.height());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
        dest.writeInt(dataWidth);
        dest.writeInt(dataHeight);
        dest.writeInt(rotation);
        dest.writeParcelable(cropRect, flags);
    }

    public static final Creator<SourceData> CREATOR = new Creator<SourceData>() {
        @Override
        public SourceData createFromParcel(Parcel in) {
            SourceData sourceData = new SourceData(in.createByteArray(), in.readInt(), in.readInt(), in.readInt());
            sourceData.cropRect = in.readParcelable(Rect.class.getClassLoader());
            return sourceData;
        }

        @Override
        public SourceData[] newArray(int size) {
            return new SourceData[size];
        }
    };
}
