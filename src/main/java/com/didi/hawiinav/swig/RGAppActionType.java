/*
 * Models a native integer enumeration of app actions as a class of constants, each pairing a name
 * with the integer the native library reports for it. swigValues lists the constants in
 * declaration order. swigToEnum maps an integer back to its constant, using the array index as a
 * fast path.
 */
package com.didi.hawiinav.swig;

public final class RGAppActionType {
   public static final RGAppActionType RGApp_Action_None = new RGAppActionType("RGApp_Action_None", swig_hawiinav_didiJNI.RGApp_Action_None_get());
   public static final RGAppActionType RGApp_Action_SwitchToBackGround = new RGAppActionType("RGApp_Action_SwitchToBackGround", swig_hawiinav_didiJNI.RGApp_Action_SwitchToBackGround_get());
   public static final RGAppActionType RGApp_Action_LockScreen = new RGAppActionType("RGApp_Action_LockScreen", swig_hawiinav_didiJNI.RGApp_Action_LockScreen_get());
   public static final RGAppActionType RGApp_Action_Acceleration = new RGAppActionType("RGApp_Action_Acceleration", swig_hawiinav_didiJNI.RGApp_Action_Acceleration_get());
   public static final RGAppActionType RGApp_Action_Deceleration = new RGAppActionType("RGApp_Action_Deceleration", swig_hawiinav_didiJNI.RGApp_Action_Deceleration_get());
   public static final RGAppActionType RGApp_Action_Swerve = new RGAppActionType("RGApp_Action_Swerve", swig_hawiinav_didiJNI.RGApp_Action_Swerve_get());
   public static final RGAppActionType RGApp_Action_LaneChange = new RGAppActionType("RGApp_Action_LaneChange", swig_hawiinav_didiJNI.RGApp_Action_LaneChange_get());
   public static RGAppActionType[] swigValues;
   /**
    * This initializer runs after the constants are built, so once class setup ends swigNext is 0,
    * whatever values the constants set it to.
    */
   public static int swigNext = 0;
   public final String swigName;
   public final int swigValue;

   static {
      RGAppActionType[] values = new RGAppActionType[]{RGApp_Action_None, RGApp_Action_SwitchToBackGround, RGApp_Action_LockScreen, RGApp_Action_Acceleration, RGApp_Action_Deceleration, RGApp_Action_Swerve, RGApp_Action_LaneChange};
      swigValues = values;
   }

   /**
    * Takes the next automatic value and bumps the counter; for example, swigNext 3 gives this
    * constant value 3 and leaves the counter at 4.
    */
   public RGAppActionType(String swigName) {
      this.swigName = swigName;
      int value = swigNext;
      ++swigNext;
      this.swigValue = value;
   }

   /**
    * Moves the counter one past an explicit value, so a later name-only constant continues from
    * it.
    */
   public RGAppActionType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
   }

   /**
    * Gives another constant's value to a new name.
    */
   public RGAppActionType(String swigName, RGAppActionType type) {
      this.swigName = swigName;
      this.swigValue = type.swigValue;
      swigNext = this.swigValue + 1;
   }

   public static RGAppActionType swigToEnum(int value) {
      RGAppActionType[] values = swigValues;
      // Fast path: when the native values equal their positions, the constant at index value is
      // the answer; for example, value 2 checks swigValues[2] and returns it if its value is 2.
      if (value < values.length && value >= 0) {
         values = swigValues;
         if (values[value].swigValue == value) {
            return values[value];
         }
      }

      // Otherwise every constant is scanned. With values 0, 5 and 6, a lookup of 5 is out of range
      // as an index and is found at position 1. No match throws IllegalArgumentException.
      int index = 0;

      while(true) {
         RGAppActionType[] allValues = swigValues;
         if (index >= allValues.length) {
            throw new IllegalArgumentException("No enum " + RGAppActionType.class + " with value " + value);
         }

         if (allValues[index].swigValue == value) {
            return swigValues[index];
         }

         ++index;
      }
   }

   public final int swigValue() {
      return this.swigValue;
   }

   @Override
   public String toString() {
      return this.swigName;
   }
}
