/*
 * Wraps a native RGNaviCommonParams_t whose trip_id field is read and written as a Java String
 * through swig_hawiinav_didiJNI. Only instances from the no-argument constructor own the native
 * struct, and delete frees it at most once before zeroing swigCPtr.
 */
package com.didi.hawiinav.swig;

public class RGNaviCommonParams_t {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public RGNaviCommonParams_t(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(RGNaviCommonParams_t obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public RGNaviCommonParams_t() {
        this(swig_hawiinav_didiJNI.new_RGNaviCommonParams_t(), true);
    }

    @Override
    public void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swig_hawiinav_didiJNI.delete_RGNaviCommonParams_t(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public String getTrip_id() {
        // Each call goes to native code with the current pointer, so after delete it passes
        // address 0.
        return swig_hawiinav_didiJNI.RGNaviCommonParams_t_trip_id_get(this.swigCPtr, this);
    }

    public void setTrip_id(String value) {
        swig_hawiinav_didiJNI.RGNaviCommonParams_t_trip_id_set(this.swigCPtr, this, value);
    }
}
