/*
 * Maps native speed-kind codes to six Java constants. Each constant is built with its name and an
 * integer fetched from the native side during class initialization, so loading the class needs the
 * JNI library already loaded. swigToEnum turns a native integer back into a constant, and
 * swigValue goes the other way for setters.
 */
package com.didi.hawiinav.swig;

public final class RGDISpeedKindEnum {
  public final static RGDISpeedKindEnum RGDISpeedKind_Null = new RGDISpeedKindEnum("RGDISpeedKind_Null", swig_hawiinav_didiJNI.RGDISpeedKind_Null_get());
  public final static RGDISpeedKindEnum RGDISpeedKind_Blue = new RGDISpeedKindEnum("RGDISpeedKind_Blue", swig_hawiinav_didiJNI.RGDISpeedKind_Blue_get());
  public final static RGDISpeedKindEnum RGDISpeedKind_Blue_Icon_Flash = new RGDISpeedKindEnum("RGDISpeedKind_Blue_Icon_Flash", swig_hawiinav_didiJNI.RGDISpeedKind_Blue_Icon_Flash_get());
  public final static RGDISpeedKindEnum RGDISpeedKind_Red = new RGDISpeedKindEnum("RGDISpeedKind_Red", swig_hawiinav_didiJNI.RGDISpeedKind_Red_get());
  public final static RGDISpeedKindEnum RGDISpeedKind_Red_Icon_Flash = new RGDISpeedKindEnum("RGDISpeedKind_Red_Icon_Flash", swig_hawiinav_didiJNI.RGDISpeedKind_Red_Icon_Flash_get());
  public final static RGDISpeedKindEnum RGDISpeedKind_Red_IconAndMask_Flash = new RGDISpeedKindEnum("RGDISpeedKind_Red_IconAndMask_Flash", swig_hawiinav_didiJNI.RGDISpeedKind_Red_IconAndMask_Flash_get());

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * The fast path indexes swigValues by the code itself and accepts it only if that slot holds the
   * same value, for example code 3 with slot 3 holding 3. Codes that are out of range or in the
   * wrong slot fall to a linear scan, and a code found nowhere throws IllegalArgumentException.
   */
  public static RGDISpeedKindEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGDISpeedKindEnum.class + " with value " + swigValue);
  }

  public RGDISpeedKindEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public RGDISpeedKindEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RGDISpeedKindEnum(String swigName, RGDISpeedKindEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the constants because static fields initialize in textual order; placed
   * earlier, its entries would be null.
   */
  public static RGDISpeedKindEnum[] swigValues = { RGDISpeedKind_Null, RGDISpeedKind_Blue, RGDISpeedKind_Blue_Icon_Flash, RGDISpeedKind_Red, RGDISpeedKind_Red_Icon_Flash, RGDISpeedKind_Red_IconAndMask_Flash };
  /**
   * This runs after the six constants are built, so it resets the counter to 0 whatever they set.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
