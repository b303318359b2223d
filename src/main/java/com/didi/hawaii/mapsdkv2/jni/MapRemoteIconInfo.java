/*
 * Exposes the icon name and the integer icon center offset of a native record. Each getter and
 * setter reads or writes the field through MapEngineJNIBridge using swigCPtr, so none of them work
 * once delete has zeroed the address.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class MapRemoteIconInfo {
    public transient long swigCPtr;
    /**
     * Set when this wrapper created the record and must free it.
     */
    public transient boolean swigCMemOwn;

    public MapRemoteIconInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(MapRemoteIconInfo obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public synchronized void delete() {
        // Zeroing the address makes any later delete a no-op, even for records this wrapper does
        // not own.
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MapEngineJNIBridge.delete_MapRemoteIconInfo(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        this.delete();
    }

    public int getIconCenterOffset() {
        return MapEngineJNIBridge.MapRemoteIconInfo_iconCenterOffset_get(this.swigCPtr, this);
    }

    public String getIcon_name() {
        return MapEngineJNIBridge.MapRemoteIconInfo_icon_name_get(this.swigCPtr, this);
    }

    public void setIconCenterOffset(int value) {
        MapEngineJNIBridge.MapRemoteIconInfo_iconCenterOffset_set(this.swigCPtr, this,
                value);
    }

    public void setIcon_name(String value) {
        MapEngineJNIBridge.MapRemoteIconInfo_icon_name_set(this.swigCPtr, this, value);
    }

    public MapRemoteIconInfo() {
        // Allocates a new native record owned by this wrapper.
        this(MapEngineJNIBridge.new_MapRemoteIconInfo(), true);
    }
}
