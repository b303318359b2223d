/*
 * Models a fixed set of display-item kinds as objects, each pairing a name with an integer read
 * from native code when the class initializes. swigValue() turns a constant into that integer, and
 * swigToEnum turns an integer back into the matching constant through the swigValues table. Static
 * fields initialize in textual order: first the constants, then swigValues, then swigNext. The
 * constructors' updates to swigNext are therefore overwritten with 0 once initialization finishes.
 */
package com.didi.hawiinav.swig;

public final class RGDIKindEnum {
	/**
	 * Each value comes from a native getter rather than a Java literal, so the numbers are
	 * whatever the native side defines; nothing here requires them to be consecutive or to start
	 * at 0.
	 */
	public final static RGDIKindEnum RGDIKind_Intersection = new RGDIKindEnum("RGDIKind_Intersection", swig_hawiinav_didiJNI.RGDIKind_Intersection_get());
	public final static RGDIKindEnum RGDIKind_EnlargeMap = new RGDIKindEnum("RGDIKind_EnlargeMap", swig_hawiinav_didiJNI.RGDIKind_EnlargeMap_get());
	public final static RGDIKindEnum RGDIKind_Tollgate = new RGDIKindEnum("RGDIKind_Tollgate", swig_hawiinav_didiJNI.RGDIKind_Tollgate_get());
	public final static RGDIKindEnum RGDIKind_Lane = new RGDIKindEnum("RGDIKind_Lane", swig_hawiinav_didiJNI.RGDIKind_Lane_get());
	public final static RGDIKindEnum RGDIKind_Tunnel = new RGDIKindEnum("RGDIKind_Tunnel", swig_hawiinav_didiJNI.RGDIKind_Tunnel_get());
	public final static RGDIKindEnum RGDIKind_Sa = new RGDIKindEnum("RGDIKind_Sa", swig_hawiinav_didiJNI.RGDIKind_Sa_get());
	public final static RGDIKindEnum RGDIKind_Junction = new RGDIKindEnum("RGDIKind_Junction", swig_hawiinav_didiJNI.RGDIKind_Junction_get());
	public final static RGDIKindEnum RGDIKind_WarningSign = new RGDIKindEnum("RGDIKind_WarningSign", swig_hawiinav_didiJNI.RGDIKind_WarningSign_get());
	public final static RGDIKindEnum RGDIKind_Camera = new RGDIKindEnum("RGDIKind_Camera", swig_hawiinav_didiJNI.RGDIKind_Camera_get());
	public final static RGDIKindEnum RGDIKind_LimitSpeedSection_Camera = new RGDIKindEnum("RGDIKind_LimitSpeedSection_Camera", swig_hawiinav_didiJNI.RGDIKind_LimitSpeedSection_Camera_get());
	public final static RGDIKindEnum RGDIKind_LimitSpeedSection_CameraContinues = new RGDIKindEnum("RGDIKind_LimitSpeedSection_CameraContinues", swig_hawiinav_didiJNI.RGDIKind_LimitSpeedSection_CameraContinues_get());
	public final static RGDIKindEnum RGDIKind_LimitSpeedSection_Road = new RGDIKindEnum("RGDIKind_LimitSpeedSection_Road", swig_hawiinav_didiJNI.RGDIKind_LimitSpeedSection_Road_get());
	public final static RGDIKindEnum RGDIKind_TrafficPoint = new RGDIKindEnum("RGDIKind_TrafficPoint", swig_hawiinav_didiJNI.RGDIKind_TrafficPoint_get());
	public final static RGDIKindEnum RGDIKind_Destination = new RGDIKindEnum("RGDIKind_Destination", swig_hawiinav_didiJNI.RGDIKind_Destination_get());
	public final static RGDIKindEnum RGDIKind_Marker = new RGDIKindEnum("RGDIKind_Marker", swig_hawiinav_didiJNI.RGDIKind_Marker_get());
	public final static RGDIKindEnum RGDIKind_QRPay = new RGDIKindEnum("RGDIKind_QRPay", swig_hawiinav_didiJNI.RGDIKind_QRPay_get());
	public final static RGDIKindEnum RGDIKind_TrafficSection = new RGDIKindEnum("RGDIKind_TrafficSection", swig_hawiinav_didiJNI.RGDIKind_TrafficSection_get());
	public final static RGDIKindEnum RGDIKind_IllegalPark = new RGDIKindEnum("RGDIKind_IllegalPark", swig_hawiinav_didiJNI.RGDIKind_IllegalPark_get());
	public final static RGDIKindEnum RGDIKind_Mjo = new RGDIKindEnum("RGDIKind_Mjo", swig_hawiinav_didiJNI.RGDIKind_Mjo_get());
	public final static RGDIKindEnum RGDIKind_VecEnlargeMap = new RGDIKindEnum("RGDIKind_VecEnlargeMap", swig_hawiinav_didiJNI.RGDIKind_VecEnlargeMap_get());
	public final static RGDIKindEnum RGDIKind_HighWayFacilityInfo = new RGDIKindEnum("RGDIKind_HighWayFacilityInfo", swig_hawiinav_didiJNI.RGDIKind_HighWayFacilityInfo_get());
	public final static RGDIKindEnum RGDIKind_StreetViewOfDest = new RGDIKindEnum("RGDIKind_StreetViewOfDest", swig_hawiinav_didiJNI.RGDIKind_StreetViewOfDest_get());
	public final static RGDIKindEnum RGDIKind_TrafficAccidentBubble = new RGDIKindEnum("RGDIKind_TrafficAccidentBubble", swig_hawiinav_didiJNI.RGDIKind_TrafficAccidentBubble_get());
	public final static RGDIKindEnum RGDIKind_SafeNotify = new RGDIKindEnum("RGDIKind_SafeNotify", swig_hawiinav_didiJNI.RGDIKind_SafeNotify_get());
	public final static RGDIKindEnum RGDIKind_PassPointVerify = new RGDIKindEnum("RGDIKind_PassPointVerify", swig_hawiinav_didiJNI.RGDIKind_PassPointVerify_get());
	public final static RGDIKindEnum RGDIKind_Camera_V2 = new RGDIKindEnum("RGDIKind_Camera_V2", swig_hawiinav_didiJNI.RGDIKind_Camera_V2_get());
	public final static RGDIKindEnum RGDIKind_Hint = new RGDIKindEnum("RGDIKind_Hint", swig_hawiinav_didiJNI.RGDIKind_Hint_get());
	public final static RGDIKindEnum RGDIKind_SpeedIcon = new RGDIKindEnum("RGDIKind_SpeedIcon", swig_hawiinav_didiJNI.RGDIKind_SpeedIcon_get());
	public final static RGDIKindEnum RGDIKind_TrafficBtnIcon = new RGDIKindEnum("RGDIKind_TrafficBtnIcon", swig_hawiinav_didiJNI.RGDIKind_TrafficBtnIcon_get());
	public final static RGDIKindEnum RGDIKind_Null = new RGDIKindEnum("RGDIKind_Null", swig_hawiinav_didiJNI.RGDIKind_Null_get());
	public final static RGDIKindEnum RGDIKind_TrafficAccidentDialog = new RGDIKindEnum("RGDIKind_TrafficAccidentDialog", swig_hawiinav_didiJNI.RGDIKind_TrafficAccidentDialog_get());
	public final static RGDIKindEnum RGDIKind_VDRTips = new RGDIKindEnum("RGDIKind_VDRTips", swig_hawiinav_didiJNI.RGDIKind_VDRTips_get());
	public final static RGDIKindEnum RGDIKind_JamDialog = new RGDIKindEnum("RGDIKind_JamDialog", swig_hawiinav_didiJNI.RGDIKind_JamDialog_get());
	public final static RGDIKindEnum RGDIKind_TrafficEvent_Radar = new RGDIKindEnum("RGDIKind_TrafficEvent_Radar", swig_hawiinav_didiJNI.RGDIKind_TrafficEvent_Radar_get());
	public final static RGDIKindEnum RGDIKind_TrafficSectionSegments = new RGDIKindEnum("RGDIKind_TrafficSectionSegments", swig_hawiinav_didiJNI.RGDIKind_TrafficSectionSegments_get());
	public final static RGDIKindEnum RGDIKind_TrafficGuideIcon = new RGDIKindEnum("RGDIKind_TrafficGuideIcon", swig_hawiinav_didiJNI.RGDIKind_TrafficGuideIcon_get());
	
	public final int swigValue() {
		return swigValue;
	}
	
	@Override
	public String toString() {
		return swigName;
	}
	
	public static RGDIKindEnum swigToEnum(int swigValue) {
		// Fast path for when a value matches its own position in the table: 3 returns
		// swigValues[3] once that entry is checked to hold 3. The bounds checks keep negative or
		// too-large values from indexing the array.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		// Fallback linear scan for values that do not sit at their own index, such as 40 in a
		// table of 36 entries; if two entries share a value, the first in table order wins.
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		// A value the table lacks raises IllegalArgumentException, never returns null.
		throw new IllegalArgumentException("No enum " + RGDIKindEnum.class + " with value " + swigValue);
	}
	
	/**
	 * Numbers itself from swigNext. Because swigNext reads 0 after class initialization, constants
	 * made this way later get 0, then 1, and so on.
	 */
	public RGDIKindEnum(String swigName) {
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}
	
	/**
	 * Used by every constant above; it sets swigNext one past the given value, for example 7
	 * leaves 8, until swigNext's own initializer later resets it.
	 */
	public RGDIKindEnum(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue + 1;
	}
	
	/**
	 * Copies another constant's value under a new name and continues the numbering after that
	 * value.
	 */
	public RGDIKindEnum(String swigName, RGDIKindEnum swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue + 1;
	}
	
	/**
	 * Lookup table for swigToEnum, listed in declaration order. It is built after the constants
	 * because static initializers run top to bottom, and swigToEnum can only find constants that
	 * appear here.
	 */
	public static RGDIKindEnum[] swigValues = { RGDIKind_Intersection, RGDIKind_EnlargeMap, RGDIKind_Tollgate, RGDIKind_Lane, RGDIKind_Tunnel, RGDIKind_Sa, RGDIKind_Junction, RGDIKind_WarningSign, RGDIKind_Camera, RGDIKind_LimitSpeedSection_Camera, RGDIKind_LimitSpeedSection_CameraContinues, RGDIKind_LimitSpeedSection_Road, RGDIKind_TrafficPoint, RGDIKind_Destination, RGDIKind_Marker, RGDIKind_QRPay, RGDIKind_TrafficSection, RGDIKind_IllegalPark, RGDIKind_Mjo, RGDIKind_VecEnlargeMap, RGDIKind_HighWayFacilityInfo, RGDIKind_StreetViewOfDest, RGDIKind_TrafficAccidentBubble, RGDIKind_SafeNotify, RGDIKind_PassPointVerify, RGDIKind_Camera_V2, RGDIKind_Hint, RGDIKind_SpeedIcon, RGDIKind_TrafficBtnIcon, RGDIKind_Null, RGDIKind_TrafficAccidentDialog, RGDIKind_VDRTips, RGDIKind_JamDialog, RGDIKind_TrafficEvent_Radar, RGDIKind_TrafficSectionSegments, RGDIKind_TrafficGuideIcon };
	/**
	 * Its initializer runs after all the constants have been built, so it holds 0 once the class
	 * is ready.
	 */
	public static int swigNext = 0;
	public final int swigValue;
	public final String swigName;
}
