/*
 * Carries the settings for shuffling a position at random, together with its ratio bounds and
 * retry limits, on top of the shared inner-result base type. The getters and setters copy values
 * with no checks, so any range or ordering comes from whoever sets or parses them.
 */
package com.didi.safety.jalnovel.business.model;

import com.didichuxing.dfbasesdk.data.BaseInnerResult;

public class RandomPositionParam extends BaseInnerResult {
    public String isNeedOffset; //是否需要打乱位置
    /**
     * Like isNeedOffset, this flag is a string, so callers compare text instead of testing a
     * boolean.
     */
    public String isUpload;
    public float offsetY;
    /**
     * Nothing here keeps minRatios at or below maxRatios, or satisfyRatios between them.
     */
    public float minRatios;
    public float maxRatios;
    public float satisfyRatios;
    /**
     * These default to 0 when never set.
     */
    public int retryTimes;
    public int timeLimit;

    public String getIsNeedOffset() {
        return isNeedOffset;
    }

    public String getIsUpload() {
        return isUpload;
    }

    public float getMaxRatios() {
        return maxRatios;
    }

    public float getMinRatios() {
        return minRatios;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public float getSatisfyRatios() {
        return satisfyRatios;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setIsNeedOffset(String isNeedOffset) {
        this.isNeedOffset = isNeedOffset;
    }

    public void setIsUpload(String isUpload) {
        this.isUpload = isUpload;
    }

    public void setMaxRatios(float maxRatios) {
        this.maxRatios = maxRatios;
    }

    public void setMinRatios(float minRatios) {
        this.minRatios = minRatios;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setSatisfyRatios(float satisfyRatios) {
        this.satisfyRatios = satisfyRatios;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }
}
