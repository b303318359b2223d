/*
 * Maps native parallel-road type constants onto Java objects in a typesafe-enum style, with each
 * constant taking its integer from a native getter at class load and keeping it with its name.
 * swigToEnum turns an integer back into one of these constants. The constructors keep the static
 * counter swigNext one past the last value assigned, so a constructor given no value continues the
 * sequence.
 */
package com.didi.hawiinav.swig;

public final class RGParallelRoadTypeEnum {
  public final static RGParallelRoadTypeEnum PARALLEL_ROAD_TYPE_MAIN = new RGParallelRoadTypeEnum("PARALLEL_ROAD_TYPE_MAIN", swig_hawiinav_didiJNI.PARALLEL_ROAD_TYPE_MAIN_get());
  public final static RGParallelRoadTypeEnum PARALLEL_ROAD_TYPE_SECONDARY = new RGParallelRoadTypeEnum("PARALLEL_ROAD_TYPE_SECONDARY", swig_hawiinav_didiJNI.PARALLEL_ROAD_TYPE_SECONDARY_get());
  public final static RGParallelRoadTypeEnum PARALLEL_ROAD_TYPE_MIN = new RGParallelRoadTypeEnum("PARALLEL_ROAD_TYPE_MIN", swig_hawiinav_didiJNI.PARALLEL_ROAD_TYPE_MIN_get());
  public final static RGParallelRoadTypeEnum PARALLEL_ROAD_TYPE_MAX = new RGParallelRoadTypeEnum("PARALLEL_ROAD_TYPE_MAX", swig_hawiinav_didiJNI.PARALLEL_ROAD_TYPE_MAX_get());

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * Tries the integer as an array index first, which succeeds when values equal positions;
   * otherwise it scans every entry. With four entries, a value of 7 skips the index test, goes to
   * the scan and, if nothing matches, throws IllegalArgumentException.
   */
  public static RGParallelRoadTypeEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGParallelRoadTypeEnum.class + " with value " + swigValue);
  }

  public RGParallelRoadTypeEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public RGParallelRoadTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RGParallelRoadTypeEnum(String swigName, RGParallelRoadTypeEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the four constants, so static initialization has already built them when this
   * array is filled; swigToEnum searches only this array.
   */
  public static RGParallelRoadTypeEnum[] swigValues = { PARALLEL_ROAD_TYPE_MAIN, PARALLEL_ROAD_TYPE_SECONDARY, PARALLEL_ROAD_TYPE_MIN, PARALLEL_ROAD_TYPE_MAX };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
