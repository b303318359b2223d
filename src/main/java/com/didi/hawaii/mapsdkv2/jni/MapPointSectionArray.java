/*
 * Holds the address of a native array of MapPointSection values and forwards element access and
 * casts to MapEngineJNIBridge. Wrappers from frompointer and cast share existing memory and never
 * free it. Only wrappers made with the size constructor, or passed true, free native memory on
 * delete or finalize.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class MapPointSectionArray {
    /**
     * Native address; 0 once delete has run.
     */
    public transient long swigCPtr;
    /**
     * Whether delete must release the native memory.
     */
    public transient boolean swigCMemOwn;

    public MapPointSectionArray(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static MapPointSectionArray frompointer(MapPointSection jSOb) {
        long lResult = MapEngineJNIBridge
                .MapPointSectionArray_frompointer(MapPointSection.getCPtr(jSOb), jSOb);
        // A zero result becomes null; otherwise the wrapper borrows the memory instead of owning
        // it.
        return lResult == 0L ? null : new MapPointSectionArray(lResult, false);
    }

    public static long getCPtr(MapPointSectionArray obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public MapPointSection cast() {
        long lResult = MapEngineJNIBridge.MapPointSectionArray_cast(this.swigCPtr, this);
        return lResult == 0L ? null : new MapPointSection(lResult, false);
    }

    /**
     * Synchronized so that delete and finalize cannot both reach the native free.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MapEngineJNIBridge.delete_MapPointSectionArray(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        this.delete();
    }

    public MapPointSection getitem(int i) {
        // The new section wrapper is marked as owner of the address returned for index i.
        return new MapPointSection(MapEngineJNIBridge.MapPointSectionArray_getitem(this.swigCPtr, this, i), true);
    }

    public void setitem(int i, MapPointSection section) {
        MapEngineJNIBridge.MapPointSectionArray_setitem(this.swigCPtr, this, i,
                MapPointSection.getCPtr(section), section);
    }

    public MapPointSectionArray(int size) {
        // Allocates an owned native array for size elements.
        this(MapEngineJNIBridge.new_MapPointSectionArray(size), true);
    }
}
