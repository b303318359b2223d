/*
 * Handle for a native array of strings. The int constructor allocates nelements slots that this
 * handle owns. getitem and setitem move Strings in and out by index through swig_hawiinav_didiJNI.
 * cast and frompointer convert to and from the raw pointer-to-pointer handle without ownership.
 */
package com.didi.hawiinav.swig;

public class char_p_Array {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public char_p_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(char_p_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only owning handles free native memory. Clearing the flag first prevents a second free
      // from finalize.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swig_hawiinav_didiJNI.delete_char_p_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public char_p_Array(int nelements) {
    // The size isn't stored here, so indices passed later are not checked on the Java side.
    this(swig_hawiinav_didiJNI.new_char_p_Array(nelements), true);
  }

  public String getitem(int index) {
    return swig_hawiinav_didiJNI.char_p_Array_getitem(swigCPtr, this, index);
  }

  public void setitem(int index, String value) {
    swig_hawiinav_didiJNI.char_p_Array_setitem(swigCPtr, this, index, value);
  }

  public SWIGTYPE_p_p_char cast() {
    long cPtr = swig_hawiinav_didiJNI.char_p_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_char(cPtr, false);
  }

  public static char_p_Array frompointer(SWIGTYPE_p_p_char t) {
    long cPtr = swig_hawiinav_didiJNI.char_p_Array_frompointer(SWIGTYPE_p_p_char.getCPtr(t));
    // A null argument is sent as address 0, and a 0 result gives null.
    return (cPtr == 0) ? null : new char_p_Array(cPtr, false);
  }

}
