package com.didichuxing.bigdata.dp.locsdk.quality;

/**
 * The quality inspection's switches from the toggle {@code locsdk_quality_inspection_manager}:
 * inspect at all, and send each order's figures to analytics.
 */
public class QualityInspectionApolloParams {
    public boolean open;
    public boolean enablePushOmega;

    public QualityInspectionApolloParams(boolean open, boolean enablePushOmega) {
        this.open = open;
        this.enablePushOmega = enablePushOmega;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isEnablePushOmega() {
        return enablePushOmega;
    }
}
