/*
 * Mirrors the native navigation kind constants as five fixed Java instances, each holding a name
 * and the integer read from swig_hawiinav_didiJNI during class loading. swigToEnum turns an
 * integer received from native code back into its instance, and swigValue and toString expose the
 * integer and the name.
 */
package com.didi.hawiinav.swig;

public final class RGNavKindEnum {
    public static final RGNavKindEnum RGNavKind_None;
    public static final RGNavKindEnum RGNavKind_Driver;
    public static final RGNavKindEnum RGNavKind_Passenger;
    public static final RGNavKindEnum RGNavKind_CarNav;
    public static final RGNavKindEnum RGNavKind_Walk;
    public static RGNavKindEnum[] swigValues;
    public static int swigNext;
    public final String swigName;
    public final int swigValue;

    public RGNavKindEnum(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    public RGNavKindEnum(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    /**
     * Copies another constant's value, so two names can share one integer; swigToEnum then returns
     * whichever of them comes first in swigValues.
     */
    public RGNavKindEnum(String swigName, RGNavKindEnum swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue + 1;
    }

    public static RGNavKindEnum swigToEnum(int swigValue) {
        // Example: if the five native values are 0 to 4 in order, swigToEnum(3) reads
        // swigValues[3] directly; a value such as 9 that matches none falls to the scan, checks
        // all five, then throws.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            for(int i = 0; i < swigValues.length; ++i) {
                if (swigValues[i].swigValue == swigValue) {
                    return swigValues[i];
                }
            }

            throw new IllegalArgumentException("No enum " + RGNavKindEnum.class + " with value " + swigValue);
        }
    }

    public final int swigValue() {
        return this.swigValue;
    }

    @Override
    public String toString() {
        return this.swigName;
    }

    static {
        RGNavKind_None = new RGNavKindEnum("RGNavKind_None", swig_hawiinav_didiJNI.RGNavKind_None_get());
        RGNavKind_Driver = new RGNavKindEnum("RGNavKind_Driver", swig_hawiinav_didiJNI.RGNavKind_Driver_get());
        RGNavKind_Passenger = new RGNavKindEnum("RGNavKind_Passenger", swig_hawiinav_didiJNI.RGNavKind_Passenger_get());
        RGNavKind_CarNav = new RGNavKindEnum("RGNavKind_CarNav", swig_hawiinav_didiJNI.RGNavKind_CarNav_get());
        RGNavKind_Walk = new RGNavKindEnum("RGNavKind_Walk", swig_hawiinav_didiJNI.RGNavKind_Walk_get());
        // Listed in declaration order, which lets the index fast path in swigToEnum hit whenever
        // the native values equal these positions.
        swigValues = new RGNavKindEnum[]{RGNavKind_None, RGNavKind_Driver, RGNavKind_Passenger, RGNavKind_CarNav, RGNavKind_Walk};
        swigNext = 0;
    }
}
