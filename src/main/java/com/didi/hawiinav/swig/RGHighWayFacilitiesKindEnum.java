/*
 * Maps the native integer for a highway facility kind to one of five fixed Java constants and
 * back. swigValue() gives the integer to pass to native code. swigToEnum() turns an integer read
 * from native code into the shared constant, so callers can compare kinds with ==.
 */
package com.didi.hawiinav.swig;

/** Kind of a highway facility ahead (service area, toll gate, junction, exit). */
public final class RGHighWayFacilitiesKindEnum {
  public final static RGHighWayFacilitiesKindEnum RGHighWayFacilitiesKind_None = new RGHighWayFacilitiesKindEnum("RGHighWayFacilitiesKind_None", 0);
  public final static RGHighWayFacilitiesKindEnum RGHighWayFacilitiesKind_ServiceArea = new RGHighWayFacilitiesKindEnum("RGHighWayFacilitiesKind_ServiceArea", 1);
  public final static RGHighWayFacilitiesKindEnum RGHighWayFacilitiesKind_TollGate = new RGHighWayFacilitiesKindEnum("RGHighWayFacilitiesKind_TollGate", 2);
  public final static RGHighWayFacilitiesKindEnum RGHighWayFacilitiesKind_Junction = new RGHighWayFacilitiesKindEnum("RGHighWayFacilitiesKind_Junction", 3);
  public final static RGHighWayFacilitiesKindEnum RGHighWayFacilitiesKind_Exit = new RGHighWayFacilitiesKindEnum("RGHighWayFacilitiesKind_Exit", 4);

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * Linear search of swigValues. swigToEnum(3) checks entries 0 through 3 and returns Junction,
   * while a value such as 7 matches none and throws IllegalArgumentException rather than returning
   * null.
   */
  public static RGHighWayFacilitiesKindEnum swigToEnum(int swigValue) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGHighWayFacilitiesKindEnum.class + " with value " + swigValue);
  }

  private RGHighWayFacilitiesKindEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  /**
   * Must stay below the constants: static fields initialize in textual order, so placed above them
   * this array would hold only nulls and every lookup would throw.
   */
  private static RGHighWayFacilitiesKindEnum[] swigValues = { RGHighWayFacilitiesKind_None, RGHighWayFacilitiesKind_ServiceArea, RGHighWayFacilitiesKind_TollGate, RGHighWayFacilitiesKind_Junction, RGHighWayFacilitiesKind_Exit };
  private final int swigValue;
  private final String swigName;
}
