/*
 * Enum-like class for three voice replacement kinds, each bound to an int from native code and
 * convertible both ways via swigValue and swigToEnum.
 */
package com.didi.hawiinav.swig;

public final class RGVoiceReplaceKind {
  public final static RGVoiceReplaceKind RGVoiceReplaceKind_NONE = new RGVoiceReplaceKind("RGVoiceReplaceKind_NONE", swig_hawiinav_didiJNI.RGVoiceReplaceKind_NONE_get());
  public final static RGVoiceReplaceKind RGVoiceReplaceKind_HUMOR = new RGVoiceReplaceKind("RGVoiceReplaceKind_HUMOR", swig_hawiinav_didiJNI.RGVoiceReplaceKind_HUMOR_get());
  public final static RGVoiceReplaceKind RGVoiceReplaceKind_VOICE = new RGVoiceReplaceKind("RGVoiceReplaceKind_VOICE", swig_hawiinav_didiJNI.RGVoiceReplaceKind_VOICE_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The index lookup succeeds when the native values are 0, 1, 2 in array order; with other
   * values, say 5, the loop finds the matching constant, and a value absent from all three throws
   * IllegalArgumentException.
   */
  public static RGVoiceReplaceKind swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGVoiceReplaceKind.class + " with value " + swigValue);
  }

  public RGVoiceReplaceKind(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public RGVoiceReplaceKind(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Copies another constant's value, making an alias, and sets swigNext one past it.
   */
  public RGVoiceReplaceKind(String swigName, RGVoiceReplaceKind swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Order here decides which index the fast path tries for each constant.
   */
  public static RGVoiceReplaceKind[] swigValues = { RGVoiceReplaceKind_NONE, RGVoiceReplaceKind_HUMOR, RGVoiceReplaceKind_VOICE };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
