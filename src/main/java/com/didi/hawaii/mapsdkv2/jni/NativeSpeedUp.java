/*
 * Forwards evaluation of a start value, an end value and a scale to native code, for doubles and
 * for floats.
 */
package com.didi.hawaii.mapsdkv2.jni;

public final class NativeSpeedUp {
    public static double doubleEvaluateNative(double start, double end, float scale) {
        return MapEngineJNIBridge.DoubleEvaluateSpeedUp(start, end, scale);
    }

    public static float floatEvaluateNative(float start, float end, float scale) {
        return MapEngineJNIBridge.FloatEvaluateSpeedUp(start, end, scale);
    }
}
