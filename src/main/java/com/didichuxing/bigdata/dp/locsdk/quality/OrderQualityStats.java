package com.didichuxing.bigdata.dp.locsdk.quality;

/**
 * One order's inspection figures, from pick-up to completion: the fused share of the valid fixes,
 * the SDK's fixes per system GNSS callback, and the missing-fix rate of each stage and overall.
 */
public class OrderQualityStats {
    public String orderId;
    public String uid;
    public long startTime;
    public long endTime;
    public long totalFusionCount;
    public long totalLocationCount;
    public double fusionRecallRate;
    public long systemGnssCallbacks;
    public long selfDevelopedCount;
    public double selfDevelopedRecallRate;
    public StageStats stage2to3 = new StageStats();
    public StageStats stage3to4 = new StageStats();
    public StageStats stage4to5 = new StageStats();
    public StageStats overallTrajectory = new StageStats();

    /** Milliseconds from pick-up to completion. */
    public long getTotalDuration() {
        return endTime - startTime;
    }

    @Override
    public String toString() {
        return "OrderQualityStats{orderId=" + orderId + ", uid=" + uid + ", startTime=" + startTime
                + ", endTime=" + endTime + ", fusion=" + totalFusionCount + "/" + totalLocationCount
                + " (" + fusionRecallRate + "), selfDeveloped=" + selfDevelopedCount + "/" + systemGnssCallbacks
                + " (" + selfDevelopedRecallRate + "), stage2to3=" + stage2to3 + ", stage3to4=" + stage3to4
                + ", stage4to5=" + stage4to5 + ", overall=" + overallTrajectory + "}";
    }
}
