/*
 * Maps the native integer for a facility service to one of six fixed constants, numbered 0 to 5,
 * and back. swigValue() yields the integer for native calls, and swigToEnum() resolves an integer
 * read back from native code to the matching shared instance.
 */
package com.didi.hawiinav.swig;

/** Services a highway facility offers (fuel, charging, food, toilet, parking). */
public final class RGHighWayFacilitiesSubKindEnum {
  public final static RGHighWayFacilitiesSubKindEnum RGHighWayFacilitiesSubKind_None = new RGHighWayFacilitiesSubKindEnum("RGHighWayFacilitiesSubKind_None", 0);
  public final static RGHighWayFacilitiesSubKindEnum RGHighWayFacilitiesSubKind_Fuel = new RGHighWayFacilitiesSubKindEnum("RGHighWayFacilitiesSubKind_Fuel", 1);
  public final static RGHighWayFacilitiesSubKindEnum RGHighWayFacilitiesSubKind_Charging = new RGHighWayFacilitiesSubKindEnum("RGHighWayFacilitiesSubKind_Charging", 2);
  public final static RGHighWayFacilitiesSubKindEnum RGHighWayFacilitiesSubKind_Food = new RGHighWayFacilitiesSubKindEnum("RGHighWayFacilitiesSubKind_Food", 3);
  public final static RGHighWayFacilitiesSubKindEnum RGHighWayFacilitiesSubKind_Toilet = new RGHighWayFacilitiesSubKindEnum("RGHighWayFacilitiesSubKind_Toilet", 4);
  public final static RGHighWayFacilitiesSubKindEnum RGHighWayFacilitiesSubKind_Parking = new RGHighWayFacilitiesSubKindEnum("RGHighWayFacilitiesSubKind_Parking", 5);

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * Scans swigValues in order and returns the first match. For example, swigToEnum(5) walks all
   * six entries and returns Parking, while -1 or 6 ends in IllegalArgumentException.
   */
  public static RGHighWayFacilitiesSubKindEnum swigToEnum(int swigValue) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGHighWayFacilitiesSubKindEnum.class + " with value " + swigValue);
  }

  private RGHighWayFacilitiesSubKindEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  /**
   * Declared after the constants because static initializers run top to bottom; moved above them,
   * every slot would be null and swigToEnum would dereference null.
   */
  private static RGHighWayFacilitiesSubKindEnum[] swigValues = { RGHighWayFacilitiesSubKind_None, RGHighWayFacilitiesSubKind_Fuel, RGHighWayFacilitiesSubKind_Charging, RGHighWayFacilitiesSubKind_Food, RGHighWayFacilitiesSubKind_Toilet, RGHighWayFacilitiesSubKind_Parking };
  private final int swigValue;
  private final String swigName;
}
