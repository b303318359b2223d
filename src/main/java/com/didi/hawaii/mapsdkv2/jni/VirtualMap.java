/*
 * Proxies a native map object: each method passes the stored address, plus the proxy itself, to a
 * static bridge call. The six-argument constructor creates the native object and owns it, while
 * the (long, boolean) one wraps an existing address with the given ownership. delete frees native
 * memory only when owned, then zeroes the address, and finalize calls it.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class VirtualMap {

    public transient long swigCPtr;

    public transient boolean swigCMemOwn;

    public VirtualMap(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(VirtualMap obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void OnScaleChange(double zoom_level) {
        MapEngineJNIBridge.VirtualMap_OnScaleChange(swigCPtr, this, zoom_level);
    }

    public void RaiseOnLocatorAngleChange(float angle) {
        MapEngineJNIBridge.VirtualMap_RaiseOnLocatorAngleChange(swigCPtr, this, angle);
    }

    public void RaiseOnLocatorPositionChange(double latitude, double longitude) {
        MapEngineJNIBridge.VirtualMap_RaiseOnLocatorPositionChange(swigCPtr, this, latitude, longitude);
    }

    public void RaiseOnMove(double latitude, double longitude) {
        MapEngineJNIBridge.VirtualMap_RaiseOnMove(swigCPtr, this, latitude, longitude);
    }

    public void RaiseOnTap(double latitude, double longitude) {
        MapEngineJNIBridge.VirtualMap_RaiseOnTap(swigCPtr, this, latitude, longitude);
    }

    /**
     * Synchronized, and the flag is cleared before freeing, so repeated calls or a finalizer run
     * free the object at most once.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                MapEngineJNIBridge.delete_VirtualMap(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Unlike delete, this leaves the address and ownership flag untouched.
     */
    public void destroy() {
        MapEngineJNIBridge.VirtualMap_destroy(swigCPtr, this);
    }

    @Override
    public void finalize() {
        delete();
    }

    public long getMap() {
        return MapEngineJNIBridge.VirtualMap_getMap(swigCPtr, this);
    }

    public VirtualMap(long jengine, long engine_listener, Object renderer, Object config, int width, int height) {
        this(MapEngineJNIBridge.new_VirtualMap(jengine, engine_listener, renderer, config, width, height), true);
    }
}
