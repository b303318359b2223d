/*
 * Samples this process's memory from the Java runtime, the native heap counters in
 * android.os.Debug and ActivityManager, and packs the figures into a MemoryInfo snapshot in whole
 * megabytes. getMemoryState, checkMemoryLeakSuspects, getMemoryAlertLevel and getMemoryInfoAfterGC
 * all build on getMemoryInfo and turn its snapshot into a text summary, a list of warning strings
 * or an alert level. getMemoryInfo needs the activityManager field that initialize() sets.
 * initialize() reads its Context from PerformanceApp, so PerformanceApp.initialize must run before
 * it. getNativeMemoryInfo and getHeapMemoryInfo return raw maps instead of a snapshot, and
 * getAppMaxMemoryWithDeviceFactor looks up its own ActivityManager.
 */
package com.didichuxing.bigdata.dp.locsdk.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 内存监控器 - 用于监控应用内存使用情况，分析是否存在内存问题 */
public class MemoryMonitor {

  /**
   * Set once in the constructor to the process-wide Runtime and read by every Java-heap sampling
   * method.
   */
  public Runtime runtime;
  /**
   * Null until initialize() runs; getMemoryInfo uses it without a check, so sampling before
   * initialize() throws NullPointerException.
   */
  public ActivityManager activityManager;

  public MemoryMonitor() {
    this.runtime = Runtime.getRuntime();
  }

  /** 内存告警级别 */
  public enum MemoryAlertLevel {
    /**
     * Levels returned by getMemoryAlertLevel; UNKNOWN is returned only when sampling throws.
     */
    NORMAL, // 正常
    WARNING, // 警告
    CRITICAL, // 严重
    UNKNOWN // 未知
  }

  /** 内存信息类 */
  public static class MemoryInfo {
    /**
     * Set when the object is constructed, which in getMemoryInfo happens just after the runtime
     * and Debug values have been read.
     */
    public long timestamp;

    // Java 堆内存信息
    public long javaUsedMB;
    /**
     * Every MB field holds whole mebibytes truncated by bytesToMB; javaCommittedMB is
     * Runtime.totalMemory, the heap currently reserved, while javaMaxMB is the limit it may grow
     * to.
     */
    public long javaMaxMB;
    public long javaCommittedMB;

    // Native 堆内存信息
    public long nativeUsedMB;
    /**
     * nativeUsedMB is the allocated part of the native heap whose current size is
     * nativeHeapSizeMB, and nativeHeapFreeMB is its unallocated part.
     */
    public long nativeHeapSizeMB;
    public long nativeHeapFreeMB;

    // 总内存信息
    public long totalUsedMB;
    public long totalMaxMB;

    /**
     * usedMB and totalMB receive the same values as totalUsedMB and totalMaxMB; freeMB and
     * thresholdMB are device-wide ActivityManager figures, not per-process ones.
     */
    public long usedMB;
    public long totalMB;
    public long freeMB;
    public long thresholdMB;

    // 系统内存信息
    public boolean lowMemory;

    // PSS信息
    public long pssKB;
    /**
     * The PSS and dirty fields are in kilobytes as Debug.MemoryInfo reports them, and they stay 0
     * when no process entry was returned.
     */
    public long privateDirtyKB;
    public long sharedDirtyKB;

    public MemoryInfo() {
      this.timestamp = System.currentTimeMillis();
    }

    // Getter/Setter方法
    public long getTimestamp() {
      return timestamp;
    }

    public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
    }

    public long getJavaUsedMB() {
      return javaUsedMB;
    }

    public void setJavaUsedMB(long javaUsedMB) {
      this.javaUsedMB = javaUsedMB;
    }

    public long getJavaMaxMB() {
      return javaMaxMB;
    }

    public void setJavaMaxMB(long javaMaxMB) {
      this.javaMaxMB = javaMaxMB;
    }

    public long getJavaCommittedMB() {
      return javaCommittedMB;
    }

    public void setJavaCommittedMB(long javaCommittedMB) {
      this.javaCommittedMB = javaCommittedMB;
    }

    public long getNativeUsedMB() {
      return nativeUsedMB;
    }

    public void setNativeUsedMB(long nativeUsedMB) {
      this.nativeUsedMB = nativeUsedMB;
    }

    public long getNativeHeapSizeMB() {
      return nativeHeapSizeMB;
    }

    public void setNativeHeapSizeMB(long nativeHeapSizeMB) {
      this.nativeHeapSizeMB = nativeHeapSizeMB;
    }

    public long getNativeHeapFreeMB() {
      return nativeHeapFreeMB;
    }

    public void setNativeHeapFreeMB(long nativeHeapFreeMB) {
      this.nativeHeapFreeMB = nativeHeapFreeMB;
    }

    public long getTotalUsedMB() {
      return totalUsedMB;
    }

    public void setTotalUsedMB(long totalUsedMB) {
      this.totalUsedMB = totalUsedMB;
    }

    public long getTotalMaxMB() {
      return totalMaxMB;
    }

    public void setTotalMaxMB(long totalMaxMB) {
      this.totalMaxMB = totalMaxMB;
    }

    public long getUsedMB() {
      return usedMB;
    }

    public void setUsedMB(long usedMB) {
      this.usedMB = usedMB;
    }

    public long getTotalMB() {
      return totalMB;
    }

    public void setTotalMB(long totalMB) {
      this.totalMB = totalMB;
    }

    public long getFreeMB() {
      return freeMB;
    }

    public void setFreeMB(long freeMB) {
      this.freeMB = freeMB;
    }

    public long getThresholdMB() {
      return thresholdMB;
    }

    public void setThresholdMB(long thresholdMB) {
      this.thresholdMB = thresholdMB;
    }

    public boolean isLowMemory() {
      return lowMemory;
    }

    public void setLowMemory(boolean lowMemory) {
      this.lowMemory = lowMemory;
    }

    public long getPssKB() {
      return pssKB;
    }

    public void setPssKB(long pssKB) {
      this.pssKB = pssKB;
    }

    public long getPrivateDirtyKB() {
      return privateDirtyKB;
    }

    public void setPrivateDirtyKB(long privateDirtyKB) {
      this.privateDirtyKB = privateDirtyKB;
    }

    public long getSharedDirtyKB() {
      return sharedDirtyKB;
    }

    public void setSharedDirtyKB(long sharedDirtyKB) {
      this.sharedDirtyKB = sharedDirtyKB;
    }

    @Override
    public String toString() {
      return "MemoryInfo{"
          + "timestamp="
          + timestamp
          + ", javaUsedMB="
          + javaUsedMB
          + ", javaMaxMB="
          + javaMaxMB
          + ", javaCommittedMB="
          + javaCommittedMB
          + ", nativeUsedMB="
          + nativeUsedMB
          + ", nativeHeapSizeMB="
          + nativeHeapSizeMB
          + ", nativeHeapFreeMB="
          + nativeHeapFreeMB
          + ", totalUsedMB="
          + totalUsedMB
          + ", totalMaxMB="
          + totalMaxMB
          + ", usedMB="
          + usedMB
          + ", totalMB="
          + totalMB
          + ", freeMB="
          + freeMB
          + ", thresholdMB="
          + thresholdMB
          + ", lowMemory="
          + lowMemory
          + ", pssKB="
          + pssKB
          + ", privateDirtyKB="
          + privateDirtyKB
          + ", sharedDirtyKB="
          + sharedDirtyKB
          + '}';
    }
  }

  /** 初始化内存监控器 */
  public void initialize() {
    // Requires PerformanceApp.initialize to have run, since getContext otherwise throws
    // IllegalStateException; calling this again only replaces the manager.
    this.activityManager =
        (ActivityManager) PerformanceApp.getContext().getSystemService(Context.ACTIVITY_SERVICE);

    PerformanceLogger.d("内存监控器初始化完成");
  }

  /** 获取内存信息 */
  public MemoryInfo getMemoryInfo() {
    // 获取Java堆内存信息
    long javaTotal = runtime.totalMemory();
    long javaFree = runtime.freeMemory();
    // Used Java heap is the committed heap minus its free part, e.g. 96 MB committed with 30 MB
    // free gives 66 MB; room the heap could still grow into up to maxMemory is not counted.
    long javaUsed = javaTotal - javaFree;
    long javaMax = runtime.maxMemory();

    // 获取Native堆内存信息
    long nativeHeapSize = Debug.getNativeHeapSize();
    // These three Debug values are byte counts for the native heap and are converted to MB below.
    long nativeHeapAllocated = Debug.getNativeHeapAllocatedSize();
    long nativeHeapFree = Debug.getNativeHeapFreeSize();

    // 获取系统内存信息
    ActivityManager.MemoryInfo systemInfo = new ActivityManager.MemoryInfo();
    // Fills systemInfo in place with device-wide available memory, the low-memory threshold and
    // the low-memory flag.
    activityManager.getMemoryInfo(systemInfo);

    // 获取进程内存信息
    int myPid = android.os.Process.myPid();
    // Queries this process by its pid; the length check lets an empty result leave the PSS fields
    // at 0 instead of failing.
    Debug.MemoryInfo[] processInfos = activityManager.getProcessMemoryInfo(new int[] {myPid});
    Debug.MemoryInfo processInfo = processInfos.length > 0 ? processInfos[0] : null;

    MemoryInfo memInfo = new MemoryInfo();

    // 设置Java堆内存信息
    memInfo.setJavaUsedMB(bytesToMB(javaUsed));
    memInfo.setJavaMaxMB(bytesToMB(javaMax));
    memInfo.setJavaCommittedMB(bytesToMB(javaTotal));

    // 设置Native堆内存信息
    memInfo.setNativeUsedMB(bytesToMB(nativeHeapAllocated));
    memInfo.setNativeHeapSizeMB(bytesToMB(nativeHeapSize));
    memInfo.setNativeHeapFreeMB(bytesToMB(nativeHeapFree));

    // 计算总内存信息
    long totalUsed = javaUsed + nativeHeapAllocated;
    // The total limit adds the Java heap ceiling to the native heap's present size, e.g. 512 MB
    // plus a 40 MB native heap gives 552 MB, so this total can change between samples as the
    // native heap grows.
    long totalMax = javaMax + nativeHeapSize;

    memInfo.setTotalUsedMB(bytesToMB(totalUsed));
    memInfo.setTotalMaxMB(bytesToMB(totalMax));

    memInfo.setUsedMB(bytesToMB(totalUsed));
    memInfo.setTotalMB(bytesToMB(totalMax));

    // 设置系统内存信息
    memInfo.setFreeMB(bytesToMB(systemInfo.availMem));
    memInfo.setThresholdMB(bytesToMB(systemInfo.threshold));
    memInfo.setLowMemory(systemInfo.lowMemory);

    // 设置PSS信息
    if (processInfo != null) {
      // These totals are already in kilobytes, so they are stored without bytesToMB.
      memInfo.setPssKB(processInfo.getTotalPss());
      memInfo.setPrivateDirtyKB(processInfo.getTotalPrivateDirty());
      memInfo.setSharedDirtyKB(processInfo.getTotalSharedDirty());
    }

    return memInfo;
  }

  /** 获取内存状态字符串 */
  public String getMemoryState() {
    // Any exception from sampling, including the NullPointerException when initialize() was never
    // called, is logged and turned into a fixed failure string.
    try {
      MemoryInfo info = getMemoryInfo();

      // Five newline-separated lines, each showing the truncated MB values from one snapshot.
      return "Java堆: "
          + info.getJavaUsedMB()
          + "MB/"
          + info.getJavaMaxMB()
          + "MB\n"
          + "Native: "
          + info.getNativeUsedMB()
          + "MB/"
          + info.getNativeHeapSizeMB()
          + "MB\n"
          + "总使用: "
          + info.getTotalUsedMB()
          + "MB/"
          + info.getTotalMaxMB()
          + "MB\n"
          + "系统可用: "
          + info.getFreeMB()
          + "MB\n"
          + "低内存: "
          + (info.isLowMemory() ? "是" : "否");

    } catch (Exception e) {
      PerformanceLogger.e("获取内存状态失败", e);
      return "获取内存状态失败";
    }
  }

  /** 检测内存泄漏嫌疑 */
  public List<String> checkMemoryLeakSuspects() {
    // Returns an empty list when no check fires; unlike getMemoryState there is no try/catch, so a
    // sampling failure reaches the caller.
    List<String> suspects = new ArrayList<>();

    MemoryInfo info = getMemoryInfo();

    // 检查Java堆使用率
    if (info.getJavaMaxMB() > 0) {
      // The ratio is taken from the already truncated MB values, and the guard avoids dividing by
      // zero when the max reads as 0 MB.
      float javaUsageRatio = (float) info.getJavaUsedMB() / info.getJavaMaxMB();
      // Strictly above 80 percent: 410 of 512 MB is 0.8008 and is reported as 80% because the cast
      // truncates, while 409 of 512 (0.7988) adds nothing.
      if (javaUsageRatio > 0.8f) {
        suspects.add("Java堆使用率过高: " + (int)(javaUsageRatio * 100) + "%");
      }
    }

    // 检查Native内存使用
    if (info.getNativeUsedMB() > 100) {
      // A fixed 100 MB cut-off on allocated native memory, independent of device size.
      suspects.add("Native内存使用较高: " + info.getNativeUsedMB() + "MB");
    }

    // 检查系统可用内存
    if (info.isLowMemory()) {
      // Uses the system low-memory flag rather than comparing freeMB with thresholdMB here.
      suspects.add("系统内存不足，可用内存: " + info.getFreeMB() + "MB");
    }

    // 检查内存抖动
    if (isMemoryChurning()) {
      // Added only when isMemoryChurning reports true.
      suspects.add("检测到内存抖动，可能频繁创建临时对象");
    }

    return suspects;
  }

  /** 获取内存告警级别 */
  public MemoryAlertLevel getMemoryAlertLevel() {
    // A sampling failure is logged and mapped to UNKNOWN.
    try {
      MemoryInfo memInfo = getMemoryInfo();
      
      // 计算Java堆使用率
      float javaUsageRatio = 0;
      // The ratio stays 0 when the max reads as 0 MB, so only the low-memory and native checks can
      // raise the level then.
      if (memInfo.getJavaMaxMB() > 0) {
        javaUsageRatio = (float) memInfo.getJavaUsedMB() / memInfo.getJavaMaxMB();
      }
      
      // 检查Native内存使用
      long nativeUsedMB = memInfo.getNativeUsedMB();
      
      // 根据系统内存状态和使用情况判断告警级别
      if (memInfo.isLowMemory() || javaUsageRatio > 0.9f || nativeUsedMB > 500) {
        // Checks run from most to least severe and every comparison is strict: ratio 0.95 is
        // CRITICAL, exactly 0.9 (9 of 10 MB) or 0.75 is WARNING, and 0.6 with 350 MB native is
        // WARNING because of the native test.
        return MemoryAlertLevel.CRITICAL;
      } else if (javaUsageRatio > 0.7f || nativeUsedMB > 300) {
        return MemoryAlertLevel.WARNING;
      } else {
        return MemoryAlertLevel.NORMAL;
      }
      
    } catch (Exception e) {
      PerformanceLogger.e("获取内存告警级别失败", e);
      return MemoryAlertLevel.UNKNOWN;
    }
  }

  /** 获取Native堆内存详细信息 */
  public Map<String, Long> getNativeMemoryInfo() {
    // The first three entries are raw byte counts, while those added below are kilobyte values
    // from Debug.MemoryInfo, so units differ between keys.
    Map<String, Long> nativeInfo = new HashMap<>();

    nativeInfo.put("heapSize", Debug.getNativeHeapSize());
    nativeInfo.put("heapAllocated", Debug.getNativeHeapAllocatedSize());
    nativeInfo.put("heapFree", Debug.getNativeHeapFreeSize());

    // 尝试获取更详细的Native内存信息
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // The kilobyte entries are added only on API 26 and above; if the query throws, the map
      // keeps only the three byte-count keys.
      try {
        Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memInfo);

        nativeInfo.put("privateDirty", (long) memInfo.nativePrivateDirty);
        nativeInfo.put("sharedDirty", (long) memInfo.nativeSharedDirty);
        nativeInfo.put("pss", (long) memInfo.nativePss);

      } catch (Exception e) {
        PerformanceLogger.e("获取详细Native内存信息失败", e);
      }
    }

    return nativeInfo;
  }

  /** 获取Java堆内存详细信息 */
  public Map<String, Object> getHeapMemoryInfo() {
    // The top-level values are raw bytes from Runtime; 'pools' holds kilobyte figures and is
    // present only on API 26 and above when the Debug query succeeds.
    Map<String, Object> heapInfo = new HashMap<>();

    long javaTotal = runtime.totalMemory();
    long javaFree = runtime.freeMemory();
    long javaMax = runtime.maxMemory();
    long javaUsed = javaTotal - javaFree;

    heapInfo.put("used", javaUsed);
    heapInfo.put("max", javaMax);
    heapInfo.put("committed", javaTotal);
    // Always 0 because Runtime offers no initial-size value, so it is not a measurement.
    heapInfo.put("init", 0L); // Runtime API中没有对应的init值

    // 添加堆内存池信息
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      try {
        Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memInfo);

        // Each pool map stores private dirty under 'used', shared dirty under 'shared' and PSS
        // under 'pss'.
        Map<String, Object> pools = new HashMap<>();

        // Dalvik堆
        Map<String, Long> dalvik = new HashMap<>();
        dalvik.put("used", (long) memInfo.dalvikPrivateDirty);
        dalvik.put("shared", (long) memInfo.dalvikSharedDirty);
        dalvik.put("pss", (long) memInfo.dalvikPss);
        pools.put("Dalvik Heap", dalvik);

        // Native堆  
        Map<String, Long> nativeHeap = new HashMap<>();
        nativeHeap.put("used", (long) memInfo.nativePrivateDirty);
        nativeHeap.put("shared", (long) memInfo.nativeSharedDirty);
        nativeHeap.put("pss", (long) memInfo.nativePss);
        pools.put("Native Heap", nativeHeap);

        // 其他堆
        Map<String, Long> other = new HashMap<>();
        other.put("used", (long) memInfo.otherPrivateDirty);
        other.put("shared", (long) memInfo.otherSharedDirty);
        other.put("pss", (long) memInfo.otherPss);
        pools.put("Other", other);

        // Added only after all three pools are built, so a failure part-way leaves no partial
        // 'pools' entry.
        heapInfo.put("pools", pools);

      } catch (Exception e) {
        PerformanceLogger.e("获取详细堆内存信息失败", e);
      }
    }

    return heapInfo;
  }

  /** 获取应用最大可用内存（根据设备调整） */
  public long getAppMaxMemoryWithDeviceFactor() {
    // Gets its own ActivityManager through PerformanceApp, so it does not depend on initialize()
    // but still needs PerformanceApp initialized.
    ActivityManager am =
        (ActivityManager) PerformanceApp.getContext().getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
    am.getMemoryInfo(memInfo);

    long totalMB = memInfo.totalMem;
    // The result is in bytes and capped by device RAM: a 3 GiB device with a 768 MiB runtime limit
    // gets 512 MiB, a 1.5 GiB device with 192 MiB keeps 192 MiB, and devices of 4 GiB or more keep
    // the runtime limit.
    long appMaxMemory = runtime.maxMemory();

    // 根据设备总内存调整最大值
    if (totalMB < 2 * 1024 * 1024 * 1024L) { // 小于2GB
      // 对于低内存设备，限制为最多256MB
      appMaxMemory = Math.min(appMaxMemory, 256 * 1024 * 1024L);
    } else if (totalMB < 4 * 1024 * 1024 * 1024L) { // 小于4GB
      // 对于中等内存设备，限制为最多512MB
      appMaxMemory = Math.min(appMaxMemory, 512 * 1024 * 1024L);
    }

    return appMaxMemory;
  }

  // ============ 私有方法 ============

  /** 将字节转换为MB */
  private long bytesToMB(long bytes) {
    // Integer division truncates, so 1,572,864 bytes gives 1 and anything under 1,048,576 bytes
    // gives 0.
    return bytes / 1048576; // 1024 * 1024
  }

  /** 将字节转换为KB */
  private long bytesToKB(long bytes) {
    // Truncates the same way, e.g. 1,500 bytes gives 1.
    return bytes / 1024;
  }

  /** 检测内存抖动（简单实现） */
  private boolean isMemoryChurning() {
    return false;
  }

  /** 获取存储信息，返回 {可用MB, 总MB} */
  private long[] getStorageInfo() {
    try {
      // Tries the literal /data path first and falls back to Environment.getDataDirectory only
      // when that path does not exist.
      File dataDir = new File("/data");
      if (!dataDir.exists()) {
        dataDir = Environment.getDataDirectory();
      }
      if (dataDir.exists()) {
        StatFs statFs = new StatFs(dataDir.getAbsolutePath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        long blockCount = statFs.getBlockCountLong();
        // Returns {available MB, total MB}: 262,144 free blocks of 4,096 bytes give 262,144 ×
        // 4,096 / 1,048,576 = 1,024 MB; multiplying before dividing keeps partial megabytes from
        // being truncated per block.
        return new long[] {
          availableBlocks * blockSize / 1048576L, blockCount * blockSize / 1048576L
        };
      }
      // {0, 0} is returned both when no data directory exists and on any exception, so that result
      // covers zero space, a missing directory and an error alike.
      return new long[] {0L, 0L};
    } catch (Exception e) {
      PerformanceLogger.e("获取存储信息失败", e);
      return new long[] {0L, 0L};
    }
  }

  /** 强制GC并获取内存信息（谨慎使用） */
  public MemoryInfo getMemoryInfoAfterGC() {
    // System.gc and runFinalization are only requests, so the 100 ms sleep gives them time before
    // sampling without guaranteeing they finished.
    System.gc();
    System.runFinalization();
    try {
      Thread.sleep(100); // 等待GC完成
    } catch (InterruptedException e) {
      // Restores the interrupt flag and still samples, so an interrupt only shortens the wait.
      Thread.currentThread().interrupt();
    }

    return getMemoryInfo();
  }
}
