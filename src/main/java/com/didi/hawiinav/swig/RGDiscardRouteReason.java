/*
 * Defines a fixed set of four route-discard reason constants whose int values are read from the
 * native bridge when the class loads. swigToEnum maps an int back to its constant, swigValue gives
 * the int, and toString gives the constant's name. The constructors also advance a shared counter,
 * swigNext, for constants created without an explicit value.
 */
package com.didi.hawiinav.swig;

public final class RGDiscardRouteReason {
    public static final RGDiscardRouteReason RG_DISCARDROUTE_NEW = new RGDiscardRouteReason("RG_DISCARDROUTE_NEW", swig_hawiinav_didiJNI.RG_DISCARDROUTE_NEW_get());
    public static final RGDiscardRouteReason RG_DISCARDROUTE_ENGINE = new RGDiscardRouteReason("RG_DISCARDROUTE_ENGINE", swig_hawiinav_didiJNI.RG_DISCARDROUTE_ENGINE_get());
    public static final RGDiscardRouteReason RG_DISCARDROUTE_MANUAL = new RGDiscardRouteReason("RG_DISCARDROUTE_MANUAL", swig_hawiinav_didiJNI.RG_DISCARDROUTE_MANUAL_get());
    public static final RGDiscardRouteReason RG_DISCARDROUTE_FINISH_APPEND_PB = new RGDiscardRouteReason("RG_DISCARDROUTE_FINISH_APPEND_PB", swig_hawiinav_didiJNI.RG_DISCARDROUTE_FINISH_APPEND_PB_get());
    /**
     * Listed in declaration order, so a constant whose value equals its index is found directly by
     * swigToEnum.
     */
    public static RGDiscardRouteReason[] swigValues = new RGDiscardRouteReason[]{RG_DISCARDROUTE_NEW, RG_DISCARDROUTE_ENGINE, RG_DISCARDROUTE_MANUAL, RG_DISCARDROUTE_FINISH_APPEND_PB};
    /**
     * Static fields initialise in textual order, so this runs after the four constants have set
     * swigNext and leaves it at 0.
     */
    public static int swigNext = 0;
    public final int swigValue;
    public final String swigName;

    /**
     * Checks the index first, then scans. If the values were 0 to 3, swigToEnum(2) returns
     * swigValues[2] at once. For 9, the index is out of range, the scan finds no match, and the
     * method throws IllegalArgumentException.
     */
    public static RGDiscardRouteReason swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            for(int i = 0; i < swigValues.length; ++i) {
                if (swigValues[i].swigValue == swigValue) {
                    return swigValues[i];
                }
            }

            throw new IllegalArgumentException("No enum " + RGDiscardRouteReason.class + " with value " + swigValue);
        }
    }

    /**
     * Takes the next counter value; after a constant with value 5, this one gets 6.
     */
    public RGDiscardRouteReason(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    /**
     * Uses the given value and sets the counter one past it.
     */
    public RGDiscardRouteReason(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    public RGDiscardRouteReason(String swigName, RGDiscardRouteReason swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue + 1;
    }

    public final int swigValue() {
        return this.swigValue;
    }

    @Override
    public String toString() {
        return this.swigName;
    }
}
