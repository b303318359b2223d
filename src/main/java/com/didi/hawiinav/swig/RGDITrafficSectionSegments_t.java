/*
 * Mirrors a native record that groups traffic-section segments with a count, an event id, a
 * remaining distance and a remaining time. Each getter and setter reads or writes one native field
 * through the JNI class, using swigCPtr. The segments field is handed out as a non-owning segment
 * wrapper.
 */
package com.didi.hawiinav.swig;

public class RGDITrafficSectionSegments_t {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public RGDITrafficSectionSegments_t(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(RGDITrafficSectionSegments_t segments) {
        return segments == null ? 0 : segments.swigCPtr;
    }

    /**
     * Example: an owning wrapper with a nonzero swigCPtr frees the record once and sets swigCPtr
     * to 0, so a later finalize finds 0 and skips the free. Fields must not be read after this,
     * because the getters pass the zeroed swigCPtr straight to native code.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swig_hawiinav_didiJNI.delete_RGDITrafficSectionSegments_t(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void finalize() {
        delete();
    }

    public int getCount() {
        // Passing this along with the address keeps the wrapper reachable during the native call,
        // so finalize cannot free the record while the call is running.
        return swig_hawiinav_didiJNI.RGDITrafficSectionSegments_t_count_get(this.swigCPtr, this);
    }

    public int getEventId() {
        return swig_hawiinav_didiJNI.RGDITrafficSectionSegments_t_eventId_get(this.swigCPtr, this);
    }

    public int getLeftDistance() {
        return swig_hawiinav_didiJNI.RGDITrafficSectionSegments_t_leftDistance_get(this.swigCPtr, this);
    }

    public int getLeftTime() {
        return swig_hawiinav_didiJNI.RGDITrafficSectionSegments_t_leftTime_get(this.swigCPtr, this);
    }

    public RGDITrafficSectionSegment_t getSegments() {
        long cPtr = swig_hawiinav_didiJNI.RGDITrafficSectionSegments_t_segments_get(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        // The result is non-owning, so deleting the returned wrapper frees nothing.
        return new RGDITrafficSectionSegment_t(cPtr, false);
    }

    public void setCount(int i) {
        // Writes only the count field and does not allocate or resize what setSegments points at.
        swig_hawiinav_didiJNI.RGDITrafficSectionSegments_t_count_set(this.swigCPtr, this, i);
    }

    public void setEventId(int i) {
        swig_hawiinav_didiJNI.RGDITrafficSectionSegments_t_eventId_set(this.swigCPtr, this, i);
    }

    public void setLeftDistance(int i) {
        swig_hawiinav_didiJNI.RGDITrafficSectionSegments_t_leftDistance_set(this.swigCPtr, this, i);
    }

    public void setLeftTime(int i) {
        swig_hawiinav_didiJNI.RGDITrafficSectionSegments_t_leftTime_set(this.swigCPtr, this, i);
    }

    public void setSegments(RGDITrafficSectionSegment_t segment) {
        swig_hawiinav_didiJNI.RGDITrafficSectionSegments_t_segments_set(this.swigCPtr, this, RGDITrafficSectionSegment_t.getCPtr(segment), segment);
    }

    public RGDITrafficSectionSegments_t() {
        this(swig_hawiinav_didiJNI.new_RGDITrafficSectionSegments_t(), true);
    }
}
