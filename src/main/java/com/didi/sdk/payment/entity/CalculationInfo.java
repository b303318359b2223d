/*
 * Holds one snapshot of a payment calculation: the order price, the chosen coupon, the account
 * balance and the chosen pay channel. PaymentInfo.getCalculationInfo fills it from the current
 * page state. Yes/no choices are stored as int flags, where 1 means on and 0 means off. equals
 * compares every field except balanceAmount, and toJson2 turns the public fields into JSON with
 * Gson.
 */
package com.didi.sdk.payment.entity;

import com.google.gson.Gson;

import java.io.Serializable;

@Deprecated
public class CalculationInfo implements Serializable {

    public enum CalculationType {
        DISCOUNT,
        BALANCE,
        CHANNEL
    }

    public long price;
    public String couponId;
    public long couponBatchId;
    public long couponAmount;
    /**
     * 1 when a coupon is selected and 0 otherwise; setCouponChecked is the boolean way to write
     * it.
     */
    public int isCouponChecked;
    public long totalAmount;
    public long balanceAmount;
    public int isBalanceChecked;
    public int payChannelId;
    public String payChannelName;

    /**
     * 设置是否选中优惠券
     *
     * @param couponChecked
     */
    public void setCouponChecked(boolean couponChecked) {

        isCouponChecked = couponChecked ? 1 : 0;
    }


    /**
     * 使用GSON
     */
    public String toJson2() {

        // A new Gson is built on each call, and it writes every public instance field,
        // balanceAmount included, even though equals ignores that field.
        return new Gson().toJson(this);
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        // The exact class must match, so a subclass instance is never equal to a CalculationInfo.
        if(o == null || o.getClass() != CalculationInfo.class){
            return false;
        }

        CalculationInfo that = (CalculationInfo) o;

        // balanceAmount is not compared, so two snapshots that differ only in balance count as
        // equal.
        if (price != that.price) {
            return false;
        }
        if (couponBatchId != that.couponBatchId) {
            return false;
        }
        if (couponAmount != that.couponAmount) {
            return false;
        }
        if (isCouponChecked != that.isCouponChecked) {
            return false;
        }
        if (totalAmount != that.totalAmount) {
            return false;
        }
        if (isBalanceChecked != that.isBalanceChecked) {
            return false;
        }
        if (payChannelId != that.payChannelId) {
            return false;
        }
        // This comparison handles null, so two null coupon ids match while a null and a non-null
        // id do not.
        if (couponId != null? !couponId.equals(that.couponId) : that.couponId != null) {
            return false;
        }
        return payChannelName != null? payChannelName.equals(that.payChannelName)
                : that.payChannelName == null;
    }

    @Override
    public String toString() {

        return "CalculationInfo{" + "price=" + price + ", couponId='" + couponId + '\''
                + ", couponBatchId=" + couponBatchId + ", couponAmount=" + couponAmount
                + ", isCouponChecked=" + isCouponChecked + ", totalAmount=" + totalAmount
                + ", balanceAmount=" + balanceAmount + ", isBalanceChecked=" + isBalanceChecked
                + ", payChannelId=" + payChannelId + ", payChannelName='" + payChannelName + '\''
                + '}';
    }
}
