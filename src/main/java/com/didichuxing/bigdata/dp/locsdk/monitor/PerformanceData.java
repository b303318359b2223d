/*
 * Defines the Gson-serialized records of the monitor: a sample pairing a CPU figure with a
 * MemoryMonitor.MemoryInfo snapshot, an anomaly report with a type, message and free-form extra
 * data, and aggregate statistics. Each toJson builds a new Gson and writes fields under their
 * @SerializedName keys, while nested MemoryInfo fields use their Java field names. Both fromJson
 * methods log a parse failure and return null instead of throwing, so callers must check for null.
 */
package com.didichuxing.bigdata.dp.locsdk.monitor;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/** 性能数据模型 */
public class PerformanceData {

  @SerializedName("timestamp")
  public long timestamp;

  @SerializedName("cpuUsage")
  public float cpuUsage;

  @SerializedName("memoryInfo")
  public MemoryMonitor.MemoryInfo memoryInfo;

  /**
   * Gson uses this no-arg constructor when parsing, so the timestamp starts at the current time
   * and is overwritten when the JSON contains one.
   */
  public PerformanceData() {
    this.timestamp = System.currentTimeMillis();
  }

  public PerformanceData(long timestamp) {
    this.timestamp = timestamp;
  }

  // Getter/Setter方法
  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public float getCpuUsage() {
    return cpuUsage;
  }

  public void setCpuUsage(float cpuUsage) {
    this.cpuUsage = cpuUsage;
  }

  public MemoryMonitor.MemoryInfo getMemoryInfo() {
    return memoryInfo;
  }

  public void setMemoryInfo(MemoryMonitor.MemoryInfo memoryInfo) {
    this.memoryInfo = memoryInfo;
  }

  /** 转换为JSON字符串 */
  public String toJson() {
    // A default Gson leaves null fields out, so memoryInfo is absent from the output when it was
    // never set.
    return new Gson().toJson(this);
  }

  /** 从JSON字符串解析 */
  public static PerformanceData fromJson(String json) {
    try {
      // Null or empty input makes Gson return null without an exception, so a null result does not
      // always come with a logged failure.
      return new Gson().fromJson(json, PerformanceData.class);
    } catch (Exception e) {
      PerformanceLogger.e("解析PerformanceData失败", e);
      return null;
    }
  }

  /** 异常报告类 */
  public static class AnomalyReport {

    @SerializedName("type")
    public AnomalyType type;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("message")
    public String message;

    /**
     * Starts empty so addExtraData works on a new report; a map passed to setExtraData is stored
     * as given and receives later additions.
     */
    @SerializedName("extraData")
    public Map<String, Object> extraData = new HashMap<>();

    public AnomalyReport(AnomalyType type, String message) {
      this.type = type;
      this.message = message;
      this.timestamp = System.currentTimeMillis();
    }

    /**
     * Lets a report carry the time the anomaly was observed rather than the time the report object
     * is built.
     */
    public AnomalyReport(AnomalyType type, long timestamp, String message) {
      this.type = type;
      this.timestamp = timestamp;
      this.message = message;
    }

    // Getter/Setter方法
    public AnomalyType getType() {
      return type;
    }

    public void setType(AnomalyType type) {
      this.type = type;
    }

    public long getTimestamp() {
      return timestamp;
    }

    public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
    }

    public String getMessage() {
      return message;
    }

    public void setMessage(String message) {
      this.message = message;
    }

    public Map<String, Object> getExtraData() {
      return extraData;
    }

    public void setExtraData(Map<String, Object> extraData) {
      this.extraData = extraData;
    }

    /** 添加额外数据 */
    public void addExtraData(String key, Object value) {
      // Adding an existing key replaces its value.
      extraData.put(key, value);
    }

    /** 转换为JSON字符串 */
    public String toJson() {
      return new Gson().toJson(this);
    }

    /** 从JSON字符串解析 */
    public static AnomalyReport fromJson(String json) {
      try {
        // AnomalyReport has no no-arg constructor, so Gson creates it without running constructors
        // or field initializers: extraData is null when the JSON omits it, and parsed map values
        // come back as Gson's default types, such as Double for numbers.
        return new Gson().fromJson(json, AnomalyReport.class);
      } catch (Exception e) {
        PerformanceLogger.e("解析AnomalyReport失败", e);
        return null;
      }
    }
  }

  /** 异常类型枚举 */
  public enum AnomalyType {
    @SerializedName("cpu_high")
    CPU_HIGH("CPU使用率过高"),

    @SerializedName("memory_high")
    MEMORY_HIGH("内存使用过高"),

    @SerializedName("low_memory")
    LOW_MEMORY("低内存"),

    @SerializedName("method_slow")
    METHOD_SLOW("方法执行慢");

    /**
     * Display text only; JSON carries just the serialized name of the constant, not this
     * description.
     */
    public String description;

    AnomalyType(String description) {
      this.description = description;
    }

    public String getDescription() {
      return description;
    }
  }

  /** 性能统计数据 */
  public static class PerformanceStats {

    /**
     * Plain values set by the caller; the min fields read 0 until set, the same as a real zero.
     */
    @SerializedName("totalSamples")
    public int totalSamples;

    @SerializedName("avgCpuUsage")
    public float avgCpuUsage;

    @SerializedName("maxCpuUsage")
    public float maxCpuUsage;

    @SerializedName("minCpuUsage")
    public float minCpuUsage;

    @SerializedName("avgMemoryUsage")
    public float avgMemoryUsage;

    @SerializedName("maxMemoryUsage")
    public float maxMemoryUsage;

    @SerializedName("minMemoryUsage")
    public float minMemoryUsage;

    @SerializedName("anomalyCount")
    public int anomalyCount;

    // Getter/Setter方法
    public int getTotalSamples() {
      return totalSamples;
    }

    public void setTotalSamples(int totalSamples) {
      this.totalSamples = totalSamples;
    }

    public float getAvgCpuUsage() {
      return avgCpuUsage;
    }

    public void setAvgCpuUsage(float avgCpuUsage) {
      this.avgCpuUsage = avgCpuUsage;
    }

    public float getMaxCpuUsage() {
      return maxCpuUsage;
    }

    public void setMaxCpuUsage(float maxCpuUsage) {
      this.maxCpuUsage = maxCpuUsage;
    }

    public float getMinCpuUsage() {
      return minCpuUsage;
    }

    public void setMinCpuUsage(float minCpuUsage) {
      this.minCpuUsage = minCpuUsage;
    }

    public float getAvgMemoryUsage() {
      return avgMemoryUsage;
    }

    public void setAvgMemoryUsage(float avgMemoryUsage) {
      this.avgMemoryUsage = avgMemoryUsage;
    }

    public float getMaxMemoryUsage() {
      return maxMemoryUsage;
    }

    public void setMaxMemoryUsage(float maxMemoryUsage) {
      this.maxMemoryUsage = maxMemoryUsage;
    }

    public float getMinMemoryUsage() {
      return minMemoryUsage;
    }

    public void setMinMemoryUsage(float minMemoryUsage) {
      this.minMemoryUsage = minMemoryUsage;
    }

    public int getAnomalyCount() {
      return anomalyCount;
    }

    public void setAnomalyCount(int anomalyCount) {
      this.anomalyCount = anomalyCount;
    }
  }
}
