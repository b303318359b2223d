/*
 * Wraps a native junction record that holds a kind and a target route point. Ownership works as in
 * the other wrappers: delete() frees the record only when this wrapper owns it, and the
 * no-argument constructor allocates an owned record.
 */
package com.didi.hawiinav.swig;

public class RGDIJunction_t {
	public transient long swigCPtr;
	public transient boolean swigCMemOwn;
	
	public RGDIJunction_t(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(RGDIJunction_t obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@SuppressWarnings("deprecation")
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				swig_hawiinav_didiJNI.delete_RGDIJunction_t(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	@Override
	public void finalize() {
		delete();
	}
	
	/**
	 * Sends the enum's integer value, so a null kind throws NullPointerException before any native
	 * call.
	 */
	public void setKind(RGJunctionKindEnum value) {
		swig_hawiinav_didiJNI.RGDIJunction_t_kind_set(swigCPtr, this, value.swigValue());
	}
	
	/**
	 * The integer read from native code is mapped back to a constant through
	 * RGJunctionKindEnum.swigToEnum.
	 */
	public RGJunctionKindEnum getKind() {
		return RGJunctionKindEnum.swigToEnum(swig_hawiinav_didiJNI.RGDIJunction_t_kind_get(swigCPtr, this));
	}
	
	public void setTargetPos(RGMapRoutePoint_t value) {
		swig_hawiinav_didiJNI.RGDIJunction_t_targetPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
	}
	
	public RGMapRoutePoint_t getTargetPos() {
		long cPtr = swig_hawiinav_didiJNI.RGDIJunction_t_targetPos_get(swigCPtr, this);
		return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
	}
	
	public RGDIJunction_t() {
		this(swig_hawiinav_didiJNI.new_RGDIJunction_t(), true);
	}
	
}
