/*
 * Wraps a native array of MapOverlayRect elements behind a raw address held in swigCPtr. Each
 * method passes that address, and this object, to MapEngineJNIBridge. The swigCMemOwn flag decides
 * whether delete frees the native array, and delete leaves the object unusable.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class MapOverlayRectArray {
    /**
     * Native address of the array; 0 means no array or already released.
     */
    public transient long swigCPtr;
    /**
     * True only when this wrapper must free the native array in delete.
     */
    public transient boolean swigCMemOwn;


    public MapOverlayRectArray(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static MapOverlayRectArray frompointer(MapOverlayRect jSOb) {
        long lResult = MapEngineJNIBridge.MapOverlayRectArray_frompointer(MapOverlayRect.getCPtr(jSOb),
                jSOb);
        // A zero address maps to null, and the wrapper does not own its memory, so deleting it
        // frees nothing.
        return lResult == 0L ? null : new MapOverlayRectArray(lResult, false);
    }

    public static long getCPtr(MapOverlayRectArray obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public MapOverlayRect cast() {
        long lResult = MapEngineJNIBridge.MapOverlayRectArray_cast(this.swigCPtr, this);
        return lResult == 0L ? null : new MapOverlayRect(lResult, false);
    }

    /**
     * The flag is cleared before freeing and the address zeroed afterwards, so a second call, such
     * as from finalize, does nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MapEngineJNIBridge.delete_MapOverlayRectArray(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        this.delete();
    }

    public MapOverlayRect getitem(int i) {
        // The returned element wrapper owns the memory the bridge hands back, so its own delete
        // frees it.
        return new MapOverlayRect(MapEngineJNIBridge.MapOverlayRectArray_getitem(this.swigCPtr, this, i), true);
    }

    public void setitem(int i, MapOverlayRect rect) {
        MapEngineJNIBridge.MapOverlayRectArray_setitem(this.swigCPtr, this, i,
                MapOverlayRect.getCPtr(rect), rect);
    }

    public MapOverlayRectArray(int size) {
        // Allocates a native array of size elements that this wrapper owns.
        this(MapEngineJNIBridge.new_MapOverlayRectArray(size), true);
    }
}
