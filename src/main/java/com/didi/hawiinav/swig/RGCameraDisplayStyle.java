/*
 * Typesafe enum of camera display styles, including Min and Max constants, whose integer values
 * are fetched from native getters as the class initializes. swigValue gives a constant's integer,
 * and swigToEnum maps an integer back and throws when no constant matches.
 */
package com.didi.hawiinav.swig;

public final class RGCameraDisplayStyle {
  public final static RGCameraDisplayStyle Camera_Display_Style_Old = new RGCameraDisplayStyle("Camera_Display_Style_Old", swig_hawiinav_didiJNI.Camera_Display_Style_Old_get());
  public final static RGCameraDisplayStyle Camera_Display_Style_New = new RGCameraDisplayStyle("Camera_Display_Style_New", swig_hawiinav_didiJNI.Camera_Display_Style_New_get());
  public final static RGCameraDisplayStyle Camera_Display_Style_Min = new RGCameraDisplayStyle("Camera_Display_Style_Min", swig_hawiinav_didiJNI.Camera_Display_Style_Min_get());
  public final static RGCameraDisplayStyle Camera_Display_Style_Max = new RGCameraDisplayStyle("Camera_Display_Style_Max", swig_hawiinav_didiJNI.Camera_Display_Style_Max_get());

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  public static RGCameraDisplayStyle swigToEnum(int swigValue) {
    // Indexing works only when a constant's value equals its position in swigValues; otherwise the
    // scan runs, and if two constants share a value it returns the earlier one in the array.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGCameraDisplayStyle.class + " with value " + swigValue);
  }

  public RGCameraDisplayStyle(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public RGCameraDisplayStyle(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Each explicit-value constructor moves swigNext past its value, so a later one-argument
    // constructor would number from there; for example, value 3 sets swigNext to 4.
    swigNext = swigValue+1;
  }

  public RGCameraDisplayStyle(String swigName, RGCameraDisplayStyle swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Built after the four constants, in declaration order, so each entry is non-null.
   */
  public static RGCameraDisplayStyle[] swigValues = { Camera_Display_Style_Old, Camera_Display_Style_New, Camera_Display_Style_Min, Camera_Display_Style_Max };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
