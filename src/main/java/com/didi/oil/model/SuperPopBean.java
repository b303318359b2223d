/*
 * Holds one flat record of primitive, String and long fields plus one nested object, reachable
 * through public fields or through JavaBean accessors that return or replace each field unchanged.
 * It implements Serializable, and every field is a primitive, a String or the Serializable nested
 * class, so a whole instance can go through Java object serialization. No method checks or derives
 * a value.
 */
package com.didi.oil.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and streams written before the change then fail to read
 * back with InvalidClassException.
 */
public class SuperPopBean implements Serializable {

    /**
     * This is a primitive boolean, so an instance that was never set reads false, and false cannot
     * be told apart from unset.
     */
    public boolean preTiedCoupon;
    public String costRatio;
    /**
     * The int fields default to 0 when never set, so 0 is both the unset value and a possible real
     * value.
     */
    public int daysUntilStartTime;
    public int style;
    public String promotionDesc;
    public String allowanceId;
    /**
     * This is an int, so values are whole numbers up to 2147483647, and there is no fractional
     * part.
     */
    public int amount;
    /**
     * Its type implements Serializable, so Java serialization of this bean works whether this
     * field is null or not.
     */
    public UseRuleDescribeDTODTO useRuleDescribeDTO;
    public String useTime;
    /**
     * Both timestamps are longs that default to 0. Nothing here checks that startTimestamp is not
     * after endTimestamp, and no code keeps them in step with the String startTime and endTime
     * fields.
     */
    public long endTimestamp;
    public String batchId;
    public long startTimestamp;
    public String allowanceName;
    public String allowanceDesc;
    public int subType;
    public boolean serviceFee;
    public String bizLine;
    public int status;
    public int type;
    public String bindUid;
    public String orderId;
    public int discount;
    public String expireTime;
    public String statusDesc;
    public String startTime;
    public String endTime;
    public String deliverTime;
    public int channelAmount;
    public int promotionType;

    /**
     * The is prefix is the JavaBean form for a primitive boolean, so bean tools see a property
     * named preTiedCoupon; isServiceFee works the same way.
     */
    public boolean isPreTiedCoupon() {
        return preTiedCoupon;
    }

    public String getCostRatio() {
        return costRatio;
    }

    public int getDaysUntilStartTime() {
        return daysUntilStartTime;
    }

    public int getStyle() {
        return style;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public String getAllowanceId() {
        return allowanceId;
    }

    public int getAmount() {
        return amount;
    }

    public UseRuleDescribeDTODTO getUseRuleDescribeDTO() {
        return useRuleDescribeDTO;
    }

    public String getUseTime() {
        return useTime;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public String getBatchId() {
        return batchId;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public String getAllowanceName() {
        return allowanceName;
    }

    public String getAllowanceDesc() {
        return allowanceDesc;
    }

    public int getSubType() {
        return subType;
    }

    public boolean isServiceFee() {
        return serviceFee;
    }

    public String getBizLine() {
        return bizLine;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getBindUid() {
        return bindUid;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getDiscount() {
        return discount;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public int getChannelAmount() {
        return channelAmount;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPreTiedCoupon(boolean preTiedCoupon) {
        this.preTiedCoupon = preTiedCoupon;
    }

    public void setCostRatio(String costRatio) {
        this.costRatio = costRatio;
    }

    public void setDaysUntilStartTime(int daysUntilStartTime) {
        this.daysUntilStartTime = daysUntilStartTime;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public void setAllowanceId(String allowanceId) {
        this.allowanceId = allowanceId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Stores the reference as it is. Null is accepted and is serialized as null.
     */
    public void setUseRuleDescribeDTO(UseRuleDescribeDTODTO useRuleDescribeDTO) {
        this.useRuleDescribeDTO = useRuleDescribeDTO;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setAllowanceName(String allowanceName) {
        this.allowanceName = allowanceName;
    }

    public void setAllowanceDesc(String allowanceDesc) {
        this.allowanceDesc = allowanceDesc;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setServiceFee(boolean serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setBizLine(String bizLine) {
        this.bizLine = bizLine;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBindUid(String bindUid) {
        this.bindUid = bindUid;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public void setChannelAmount(int channelAmount) {
        this.channelAmount = channelAmount;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    /**
     * This class declares no fields, so a serialized instance carries nothing beyond its class.
     * Static nesting lets it be created without a SuperPopBean.
     */
    public static class UseRuleDescribeDTODTO implements Serializable {
    }
}
