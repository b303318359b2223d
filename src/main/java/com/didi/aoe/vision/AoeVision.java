/*
 * Loads the aoe_vision native library when the class initialises. Its image routines are exposed
 * as static native methods on byte arrays: crop and rotate, crop-rotate-resize, and ARGB to NV21
 * conversion.
 */
package com.didi.aoe.vision;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

/**
 * JNI wrapper class for Vision
 */
public class AoeVision {

  public static final Logger logger = LoggerFactory.getLogger("AoeVision");

  static {
    // A load failure is only logged. Calls to the native methods then throw UnsatisfiedLinkError.
    try {
      System.loadLibrary("aoe_vision");
      logger.info("AoeVision Init success");
    } catch (UnsatisfiedLinkError e) {
      logger.warn("library not found!");
    }
  }

  public native static byte[] cropAndRotate(
      byte[] src, int width, int height, int rectLeft, int rectTop,
      int rectWidth, int rectHeight, int rotation);

  public native static byte[] cropAndRotateThenResize(
      byte[] src, int width, int height, int rectLeft, int rectTop,
      int rectWidth, int rectHeight, int dstWidth, int dstHeight, int rotation);

  public native static byte[] argbToNv21(byte[] src, int width, int height);
}
