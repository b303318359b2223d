/*
 * Defines three shared instances whose integer values are fetched from the native library when the
 * class initializes, and maps raw values back to them.
 */
package com.didi.hawiinav.swig;

/** The guidance attribute of a junction (entry to or exit from a road). */
public final class RGGuideAttrEnum {
  public final static RGGuideAttrEnum RG_GUIDE_ATTR_NONE = new RGGuideAttrEnum("RG_GUIDE_ATTR_NONE", swig_hawiinav_didiJNI.RG_GUIDE_ATTR_NONE_get());
  public final static RGGuideAttrEnum RG_GUIDE_ATTR_ENTRY = new RGGuideAttrEnum("RG_GUIDE_ATTR_ENTRY", swig_hawiinav_didiJNI.RG_GUIDE_ATTR_ENTRY_get());
  public final static RGGuideAttrEnum RG_GUIDE_ATTR_EXIT = new RGGuideAttrEnum("RG_GUIDE_ATTR_EXIT", swig_hawiinav_didiJNI.RG_GUIDE_ATTR_EXIT_get());

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * Walks swigValues from NONE to EXIT and returns the first match, so a value shared by two
   * constants resolves to the earlier one. An unknown value throws IllegalArgumentException.
   */
  public static RGGuideAttrEnum swigToEnum(int swigValue) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RGGuideAttrEnum.class + " with value " + swigValue);
  }

  private RGGuideAttrEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  /**
   * Must stay below the three constants so that it captures built instances, not nulls.
   */
  private static RGGuideAttrEnum[] swigValues = { RG_GUIDE_ATTR_NONE, RG_GUIDE_ATTR_ENTRY, RG_GUIDE_ATTR_EXIT };
  private final int swigValue;
  private final String swigName;
}
