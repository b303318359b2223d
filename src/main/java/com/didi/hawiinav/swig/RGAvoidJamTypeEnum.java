/*
 * Represents the three native avoid-jam display modes as constants whose integer values are read
 * from the native library during class setup. swigToEnum maps an integer back to its constant.
 */
package com.didi.hawiinav.swig;

public final class RGAvoidJamTypeEnum {
   public static final RGAvoidJamTypeEnum AVOID_JAM_NOT_SHOW = new RGAvoidJamTypeEnum("AVOID_JAM_NOT_SHOW", swig_hawiinav_didiJNI.AVOID_JAM_NOT_SHOW_get());
   public static final RGAvoidJamTypeEnum AVOID_JAM_USE_NEW = new RGAvoidJamTypeEnum("AVOID_JAM_USE_NEW", swig_hawiinav_didiJNI.AVOID_JAM_USE_NEW_get());
   public static final RGAvoidJamTypeEnum AVOID_JAM_USE_OLD;
   public static int swigNext;
   public static RGAvoidJamTypeEnum[] swigValues;
   public final String swigName;
   public final int swigValue;

   static {
      // The static block builds the third constant, then resets swigNext to 0, then fills
      // swigValues in declaration order; swigToEnum's index fast path relies on that order.
      AVOID_JAM_USE_OLD = new RGAvoidJamTypeEnum("AVOID_JAM_USE_OLD", swig_hawiinav_didiJNI.AVOID_JAM_USE_OLD_get());
      swigNext = 0;
      RGAvoidJamTypeEnum[] values = new RGAvoidJamTypeEnum[]{AVOID_JAM_NOT_SHOW, AVOID_JAM_USE_NEW, AVOID_JAM_USE_OLD};
      swigValues = values;
   }

   public RGAvoidJamTypeEnum(String swigName) {
      this.swigName = swigName;
      int value = swigNext;
      ++swigNext;
      this.swigValue = value;
   }

   /**
    * Records the explicit value and moves swigNext one past it.
    */
   public RGAvoidJamTypeEnum(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
   }

   public RGAvoidJamTypeEnum(String swigName, RGAvoidJamTypeEnum type) {
      this.swigName = swigName;
      this.swigValue = type.swigValue;
      swigNext = this.swigValue + 1;
   }

   /**
    * Tries swigValues[value] first and accepts it only if its value matches, then falls back to a
    * linear scan; an unknown value, including a negative one, throws IllegalArgumentException.
    */
   public static RGAvoidJamTypeEnum swigToEnum(int value) {
      RGAvoidJamTypeEnum[] values = swigValues;
      if (value < values.length && value >= 0) {
         values = swigValues;
         if (values[value].swigValue == value) {
            return values[value];
         }
      }

      int index = 0;

      while(true) {
         RGAvoidJamTypeEnum[] allValues = swigValues;
         if (index >= allValues.length) {
            throw new IllegalArgumentException("No enum " + RGAvoidJamTypeEnum.class + " with value " + value);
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
