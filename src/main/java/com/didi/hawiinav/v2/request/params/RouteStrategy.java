/*
 * Holds the user's route preference switches, which start with only autoRecommend on.
 * getRouteStrategyText turns the switches into a Chinese label, and resetStrategy brings back the
 * starting state. setAvoidCharge is the only setter that changes fields other than its own.
 */
package com.didi.hawiinav.v2.request.params;

import androidx.annotation.Keep;

/**
 * 路线偏好
 */
@Keep
public final class RouteStrategy {

    /**
     * 速达
     */
    public boolean rapidArrival = false;

    /**
     * 智能推荐
     */
    public boolean autoRecommend = true;

    /**
     * 时间优先
     */
    public boolean timeFirst = false;

    /**
     * 高速优先
     */
    public boolean highwayFirst = false;

    /**
     * 避免拥堵
     */
    public boolean avoidJam = false;

    /**
     * 避免收费
     */
    public boolean avoidCharge = false;

    /**
     * 避免限行
     */
    public boolean avoidRestrict = false;

    /**
     * 拒绝收费
     */
    public boolean rejectCharge = false;

    /**
     * 接受收费
     */
    public boolean acceptCharge = false;

    /**
     * When autoRecommend is on, the label is only 智能推荐, whatever else is set. Otherwise the labels
     * for timeFirst, highwayFirst, avoidJam and avoidCharge are joined with 、 in that fixed order.
     * rapidArrival, avoidRestrict, rejectCharge and acceptCharge never appear. With autoRecommend
     * off and only highwayFirst and avoidCharge on, the result is 高速优先、避免收费; with nothing on, it
     * is an empty string.
     */
    public String getRouteStrategyText() {

        StringBuilder pnReason = new StringBuilder();
        if (autoRecommend) {
            pnReason.append("智能推荐");
            return pnReason.toString();
        }
        // true once an option has been appended, so the next one needs a separator
        boolean isFirstOption = false;
        if (timeFirst) {
            pnReason.append("时间优先");
            isFirstOption = true;
        }
        if (highwayFirst) {
            if(isFirstOption) {
                pnReason.append("、");
            }
            pnReason.append("高速优先");
            isFirstOption = true;
        }
        if (avoidJam) {
            if(isFirstOption){
                pnReason.append("、");
            }
            pnReason.append("躲避拥堵");
            isFirstOption = true;
        }
        if (avoidCharge) {
            if(isFirstOption){
                pnReason.append("、");
            }
            // avoidCharge is the last option, so the separator flag is not updated after it.
            pnReason.append("避免收费");
        }
        return pnReason.toString();
    }

    public boolean isHighwayFirst() {
        return highwayFirst;
    }

    public boolean isRapidArrival() {
        return rapidArrival;
    }

    public boolean isRejectCharge() {
        return rejectCharge;
    }

    public boolean isAcceptCharge() {
        return acceptCharge;
    }

    public boolean isAutoRecommend() {
        return autoRecommend;
    }

    public boolean isAvoidCharge() {
        return avoidCharge;
    }

    public boolean isAvoidJam() {
        return avoidJam;
    }

    public boolean isAvoidRestrict() {
        return avoidRestrict;
    }

    public boolean isTimeFirst() {
        return timeFirst;
    }

    public void setAcceptCharge(boolean acceptCharge) {
        this.acceptCharge = acceptCharge;
    }

    /**
     * Turning autoRecommend off does not clear the other switches; any left on show up in
     * getRouteStrategyText from then on.
     */
    public void setAutoRecommend(boolean autoRecommend) {
        this.autoRecommend = autoRecommend;
    }

    /**
     * rejectCharge and acceptCharge are cleared only when the value really changes. Calling
     * setAvoidCharge(true) while avoidCharge is already true leaves both as they are.
     */
    public void setAvoidCharge(boolean avoidCharge) {
        if(this.avoidCharge != avoidCharge){
            this.avoidCharge = avoidCharge;
            this.rejectCharge = false;
            this.acceptCharge = false;
        }
    }

    public void setAvoidJam(boolean avoidJam) {
        this.avoidJam = avoidJam;
    }

    public void setAvoidRestrict(boolean avoidRestrict) {
        this.avoidRestrict = avoidRestrict;
    }

    public void setHighwayFirst(boolean highwayFirst) {
        this.highwayFirst = highwayFirst;
    }

    public void setRapidArrival(boolean rapidArrival) {
        this.rapidArrival = rapidArrival;
    }

    public void setRejectCharge(boolean rejectCharge) {
        this.rejectCharge = rejectCharge;
    }

    /**
     * Sets only rejectCharge; acceptCharge and avoidCharge keep their values.
     */
    public void rejectCharge(){
        this.rejectCharge = true;
    }

    public void setTimeFirst(boolean timeFirst) {
        this.timeFirst = timeFirst;
    }

    /**
     * These values match the field initializers, so after a reset each switch is as in a newly
     * built object.
     */
    public void resetStrategy() {
        this.rapidArrival = false;
        this.autoRecommend = true;
        this.timeFirst = false;
        this.highwayFirst = false;
        this.avoidJam = false;
        this.avoidCharge = false;
        this.avoidRestrict = false;
        this.rejectCharge = false;
        this.acceptCharge = false;
    }

    @Override
    public String toString() {
        return "RouteStrategy{" +
                "rapidArrival=" + rapidArrival +
                ", autoRecommend=" + autoRecommend +
                ", timeFirst=" + timeFirst +
                ", highwayFirst=" + highwayFirst +
                ", avoidJam=" + avoidJam +
                ", avoidCharge=" + avoidCharge +
                ", avoidRestrict=" + avoidRestrict +
                ", rejectCharge=" + rejectCharge +
                ", acceptCharge=" + acceptCharge +
                '}';
    }
}
