/*
 * Defines five display-item event kinds, show, update, hide, will-show and no-action, whose int
 * values come from the native bridge at class initialisation. swigToEnum turns an int from native
 * code back into one of these constants and throws when none matches. swigValue and toString
 * expose the int and the name. The constructors update the shared swigNext counter.
 */
package com.didi.hawiinav.swig;

public final class RGDisplayItemHappenKind {
    public static final RGDisplayItemHappenKind RGDIHKind_DisplayItemShow = new RGDisplayItemHappenKind("RGDIHKind_DisplayItemShow", swig_hawiinav_didiJNI.RGDIHKind_DisplayItemShow_get());
    public static final RGDisplayItemHappenKind RGDIHKind_DisplayItemUpdate = new RGDisplayItemHappenKind("RGDIHKind_DisplayItemUpdate", swig_hawiinav_didiJNI.RGDIHKind_DisplayItemUpdate_get());
    public static final RGDisplayItemHappenKind RGDIHKind_DisplayItemHide = new RGDisplayItemHappenKind("RGDIHKind_DisplayItemHide", swig_hawiinav_didiJNI.RGDIHKind_DisplayItemHide_get());
    public static final RGDisplayItemHappenKind RGDIHKind_DisplayItemWillShow = new RGDisplayItemHappenKind("RGDIHKind_DisplayItemWillShow", swig_hawiinav_didiJNI.RGDIHKind_DisplayItemWillShow_get());
    public static final RGDisplayItemHappenKind RGDIHKind_DisplayItemNoAction = new RGDisplayItemHappenKind("RGDIHKind_DisplayItemNoAction", swig_hawiinav_didiJNI.RGDIHKind_DisplayItemNoAction_get());
    /**
     * Order matters for the fast path in swigToEnum: a constant found at the index equal to its
     * value needs no scan.
     */
    public static RGDisplayItemHappenKind[] swigValues = new RGDisplayItemHappenKind[]{RGDIHKind_DisplayItemShow, RGDIHKind_DisplayItemUpdate, RGDIHKind_DisplayItemHide, RGDIHKind_DisplayItemWillShow, RGDIHKind_DisplayItemNoAction};
    /**
     * Assigned after the constants in textual order, so it is 0 once class initialisation
     * finishes.
     */
    public static int swigNext = 0;
    public final int swigValue;
    public final String swigName;

    /**
     * For an int within 0 to 4 whose slot holds that value, it returns without looping. Otherwise
     * it compares every constant. For example, 7 is not below the length of 5, no constant has
     * value 7, and an IllegalArgumentException names the class and the value. Negative inputs skip
     * the fast path the same way.
     */
    public static RGDisplayItemHappenKind swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            for(int i = 0; i < swigValues.length; ++i) {
                if (swigValues[i].swigValue == swigValue) {
                    return swigValues[i];
                }
            }

            throw new IllegalArgumentException("No enum " + RGDisplayItemHappenKind.class + " with value " + swigValue);
        }
    }

    /**
     * Takes swigNext and then increments it, so unnamed values follow the last one assigned.
     */
    public RGDisplayItemHappenKind(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    public RGDisplayItemHappenKind(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    /**
     * Copies another constant's value, making both compare equal in swigToEnum, which returns the
     * first match in swigValues.
     */
    public RGDisplayItemHappenKind(String swigName, RGDisplayItemHappenKind swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue + 1;
    }

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * Returns the constant's name, not its number.
     */
    @Override
    public String toString() {
        return this.swigName;
    }
}
