/*
 * Maps the native mission voice scene constants onto three fixed Java instances, each pairing a
 * name with the integer read from swig_hawiinav_didiJNI when the class loads. swigToEnum converts
 * an integer from native code back to its instance, and swigValue and toString give the integer
 * and the name. Loading the class calls into the native side, so that side must be available
 * first.
 */
package com.didi.hawiinav.swig;

public final class RGMissionVoiceSceneKindEnum {
    public static final RGMissionVoiceSceneKindEnum MissionVoiceScene_UnKnow;
    public static final RGMissionVoiceSceneKindEnum MissionVoiceScene_Far;
    public static final RGMissionVoiceSceneKindEnum MissionVoiceScene_Near;
    public static RGMissionVoiceSceneKindEnum[] swigValues;
    public static int swigNext;
    public final String swigName;
    public final int swigValue;

    public RGMissionVoiceSceneKindEnum(String swigName) {
        this.swigName = swigName;
        // Takes the next free value from swigNext and advances it, so a constant without an
        // explicit value follows the previous one.
        this.swigValue = swigNext++;
    }

    public RGMissionVoiceSceneKindEnum(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    public RGMissionVoiceSceneKindEnum(String swigName, RGMissionVoiceSceneKindEnum swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue + 1;
    }

    public static RGMissionVoiceSceneKindEnum swigToEnum(int swigValue) {
        // When the constant at index swigValue carries that value, it is returned directly;
        // otherwise every constant is scanned. Negative values skip the index, and no match throws
        // IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            for(int i = 0; i < swigValues.length; ++i) {
                if (swigValues[i].swigValue == swigValue) {
                    return swigValues[i];
                }
            }

            throw new IllegalArgumentException("No enum " + RGMissionVoiceSceneKindEnum.class + " with value " + swigValue);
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
        MissionVoiceScene_UnKnow = new RGMissionVoiceSceneKindEnum("MissionVoiceScene_UnKnow", swig_hawiinav_didiJNI.MissionVoiceScene_UnKnow_get());
        MissionVoiceScene_Far = new RGMissionVoiceSceneKindEnum("MissionVoiceScene_Far", swig_hawiinav_didiJNI.MissionVoiceScene_Far_get());
        MissionVoiceScene_Near = new RGMissionVoiceSceneKindEnum("MissionVoiceScene_Near", swig_hawiinav_didiJNI.MissionVoiceScene_Near_get());
        swigValues = new RGMissionVoiceSceneKindEnum[]{MissionVoiceScene_UnKnow, MissionVoiceScene_Far, MissionVoiceScene_Near};
        // Reset after the constants are built, because each two-argument constructor left it at
        // its value plus one.
        swigNext = 0;
    }
}
