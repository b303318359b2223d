/*
 * Keeps the application Context in static fields so the monitor classes can reach it; initialize
 * must run before getContext, which otherwise throws IllegalStateException.
 */
package com.didichuxing.bigdata.dp.locsdk.monitor;

import android.content.Context;

/** 性能监控应用上下文 - 提供Context访问 */
public class PerformanceApp {

  public static Context sAppContext;
  public static boolean sInitialized = false;

  /** 初始化应用上下文 */
  public static void initialize(Context context) {
    if (context == null) {
      throw new IllegalArgumentException("Context cannot be null");
    }

    // Stores the application context, not the one passed in, so an Activity is not held by this
    // static field.
    sAppContext = context.getApplicationContext();
    sInitialized = true;

    PerformanceLogger.d("PerformanceApp初始化完成");
  }

  /** 获取应用上下文 */
  public static Context getContext() {
    if (!sInitialized) {
      throw new IllegalStateException("PerformanceApp not initialized. Call initialize() first.");
    }
    return sAppContext;
  }

  /** 检查是否已初始化 */
  public static boolean isInitialized() {
    return sInitialized;
  }
}
