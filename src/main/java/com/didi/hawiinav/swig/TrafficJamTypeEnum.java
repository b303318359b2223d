/*
 * Maps traffic-jam categories to integer codes and turns codes back into constants. Each code is
 * read from a swig_hawiinav_didiJNI getter while the class initializes, so it stays fixed for the
 * life of the class. Each constant carries a display name and a code. swigToEnum searches the
 * swigValues table of all eleven constants. The constructors keep swigNext one past the last code
 * so that a name-only constructor continues the numbering.
 */
package com.didi.hawiinav.swig;

public final class TrafficJamTypeEnum {
  /**
   * The constructor receives the code returned by the getter call. swigToEnum can only find it
   * through the swigValues table below, not through this field.
   */
  public final static TrafficJamTypeEnum TRAFFIC_JAM = new TrafficJamTypeEnum("TRAFFIC_JAM", swig_hawiinav_didiJNI.TRAFFIC_JAM_get());
  public final static TrafficJamTypeEnum TRAFFIC_JAM_ACCIDENT = new TrafficJamTypeEnum("TRAFFIC_JAM_ACCIDENT", swig_hawiinav_didiJNI.TRAFFIC_JAM_ACCIDENT_get());
  public final static TrafficJamTypeEnum TRAFFIC_JAM_MULTI = new TrafficJamTypeEnum("TRAFFIC_JAM_MULTI", swig_hawiinav_didiJNI.TRAFFIC_JAM_MULTI_get());
  public final static TrafficJamTypeEnum TRAFFIC_JAM_SCHOOL = new TrafficJamTypeEnum("TRAFFIC_JAM_SCHOOL", swig_hawiinav_didiJNI.TRAFFIC_JAM_SCHOOL_get());
  public final static TrafficJamTypeEnum TRAFFIC_JAM_HOSPITAL = new TrafficJamTypeEnum("TRAFFIC_JAM_HOSPITAL", swig_hawiinav_didiJNI.TRAFFIC_JAM_HOSPITAL_get());
  public final static TrafficJamTypeEnum TRAFFIC_JAM_IMAGE = new TrafficJamTypeEnum("TRAFFIC_JAM_IMAGE", swig_hawiinav_didiJNI.TRAFFIC_JAM_IMAGE_get());
  public final static TrafficJamTypeEnum TRAFFIC_JAM_LIGHT = new TrafficJamTypeEnum("TRAFFIC_JAM_LIGHT", swig_hawiinav_didiJNI.TRAFFIC_JAM_LIGHT_get());
  public final static TrafficJamTypeEnum TRAFFIC_JAM_CHARGE = new TrafficJamTypeEnum("TRAFFIC_JAM_CHARGE", swig_hawiinav_didiJNI.TRAFFIC_JAM_CHARGE_get());
  public final static TrafficJamTypeEnum TRAFFIC_JAM_TRAFFIC_CONTROL = new TrafficJamTypeEnum("TRAFFIC_JAM_TRAFFIC_CONTROL", swig_hawiinav_didiJNI.TRAFFIC_JAM_TRAFFIC_CONTROL_get());
  public final static TrafficJamTypeEnum TRAFFIC_JAM_CONSTRUCTION = new TrafficJamTypeEnum("TRAFFIC_JAM_CONSTRUCTION", swig_hawiinav_didiJNI.TRAFFIC_JAM_CONSTRUCTION_get());
  public final static TrafficJamTypeEnum TRAFFIC_JAM_EXIT = new TrafficJamTypeEnum("TRAFFIC_JAM_EXIT", swig_hawiinav_didiJNI.TRAFFIC_JAM_EXIT_get());

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  public static TrafficJamTypeEnum swigToEnum(int swigValue) {
    // Fast path for a code that equals its position. For example, a code of 3 whose entry at index
    // 3 also holds 3 needs a single array read. The bounds tests run first, so a negative or
    // too-large code goes straight to the scan without an index error.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Fallback linear scan for codes that don't match their position. If two entries share a code,
    // the earlier one wins.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Reached only when no entry in swigValues holds the code.
    throw new IllegalArgumentException("No enum " + TrafficJamTypeEnum.class + " with value " + swigValue);
  }

  public TrafficJamTypeEnum(String swigName) {
    this.swigName = swigName;
    // Takes the next free number and then advances the counter. After a constant with code 7, this
    // constructor gives 8.
    this.swigValue = swigNext++;
  }

  public TrafficJamTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Keeps swigNext one past an explicit code. A code of 7 leaves swigNext at 8.
    swigNext = swigValue+1;
  }

  public TrafficJamTypeEnum(String swigName, TrafficJamTypeEnum swigEnum) {
    this.swigName = swigName;
    // Copies another constant's code, so the two compare equal by value. swigToEnum returns
    // whichever one sits first in swigValues.
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the constants because static fields initialize in textual order. Placed
   * earlier, the array would hold nulls.
   */
  public static TrafficJamTypeEnum[] swigValues = { TRAFFIC_JAM, TRAFFIC_JAM_ACCIDENT, TRAFFIC_JAM_MULTI, TRAFFIC_JAM_SCHOOL, TRAFFIC_JAM_HOSPITAL, TRAFFIC_JAM_IMAGE, TRAFFIC_JAM_LIGHT, TRAFFIC_JAM_CHARGE, TRAFFIC_JAM_TRAFFIC_CONTROL, TRAFFIC_JAM_CONSTRUCTION, TRAFFIC_JAM_EXIT };
  /**
   * This initializer runs after all the constants are built, so once the class is loaded swigNext
   * is 0, whatever the constructors recorded.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
