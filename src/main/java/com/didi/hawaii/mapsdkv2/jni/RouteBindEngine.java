/*
 * Wraps a native engine that takes a route start and a remaining length through setRoute, then
 * maps GPS points onto that route with bindPos. The no-argument constructor also connects the
 * native object back to this Java instance. The ownership methods keep the Java flag and the
 * native side in step.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class RouteBindEngine {
    public transient long swigCPtr;
    /**
     * Decides whether delete frees the native engine.
     */
    public transient boolean swigCMemOwn;

    public RouteBindEngine(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(RouteBindEngine obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public DDMapGPSPoint bindPos(DDMapGPSPoint GPSPoint) {
        // The result owns the native point the bridge returns, so the caller releases it with that
        // point's own delete.
        return new DDMapGPSPoint(MapEngineJNIBridge.RouteBindEngine_bindPos(this.swigCPtr, this,
                DDMapGPSPoint.getCPtr(GPSPoint), GPSPoint), true);
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MapEngineJNIBridge.delete_RouteBindEngine(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        this.delete();
    }

    public void setRoute(DDMapPoint startPos, int leftLength) {
        MapEngineJNIBridge.RouteBindEngine_setRoute(this.swigCPtr, this,
                DDMapPoint.getCPtr(startPos), startPos, leftLength);
    }

    public void swigDirectorDisconnect() {
        // Dropping ownership first means the delete call only zeroes the address and does not free
        // the native engine.
        this.swigCMemOwn = false;
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        // The Java flag and the native ownership flag are set to the same value so that both sides
        // agree on who frees the engine.
        MapEngineJNIBridge.RouteBindEngine_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        MapEngineJNIBridge.RouteBindEngine_change_ownership(this, this.swigCPtr, true);
    }

    public RouteBindEngine() {
        this(MapEngineJNIBridge.new_RouteBindEngine(), true);
        // Runs after the pointer is stored, so the native object is linked to this fully created
        // wrapper and can call back into it.
        MapEngineJNIBridge.RouteBindEngine_director_connect(this, this.swigCPtr, this.swigCMemOwn,
                true);
    }
}
