/*
 * Gathers the order, account, coupon, channel and pay sections of a payment page and derives
 * display values from them. The selected channel is the entry whose last-paid mark is set.
 * setSelectedChannel moves that mark and remembers the earlier choice in mOldChannelId, so
 * restoreOldChannel can put it back. getCalculationInfo copies the current state into one cached
 * CalculationInfo. Most getters return null, 0 or "" when their section is absent.
 */
package com.didi.sdk.payment.entity;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.payment.util.PriceFormatter;
import foundation.util.collection.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated
public class PaymentInfo implements Serializable {

    public OrderInfo orderVO;
    public AccountInfo accountVO;
    public CouponSimpleInfo couponVO;
    public ChannelInfo channelVO;
    public PayInfo payVO;

    public ExtraValueMap extraValueMap;

    /**
     * Created on first use and then reused, so every caller of getCalculationInfo shares and sees
     * this one instance.
     */
    public CalculationInfo mCalculationInfo;

    //暂时保留当前内部属性 -- 用于计算是否选择了新的支付产品
    public int mOldChannelId = 0;

    /**
     * 给PaymentInfo 设置选中的channel
     */
    public void setSelectedChannel(ExtChannelInfo channel) {

        // With no channel list, neither the marks nor mOldChannelId change.
        if (channelVO == null || CollectionUtils.isEmpty(channelVO.extChannelInfoList)) {

            return;
        }
        //储存下原始支付方式的ChannelId，用于记录当前是否切换了支付方式
        for (ExtChannelInfo info : channelVO.extChannelInfoList) {

            if (info.isLatestPayed()) {

                mOldChannelId = info.channelID;
            }
        }

        // Every mark is cleared first, then the entries with the given id are marked. For example,
        // with 125 marked, selecting 128 sets mOldChannelId to 125 and marks only 128. Passing
        // null leaves nothing marked.
        for (ExtChannelInfo item : channelVO.extChannelInfoList) {
            item.setLatestPayed(false);
            if (channel != null && item != null && channel.channelID == item.channelID) {
                item.setLatestPayed(true);
            }
        }
    }

    /**
     * 当前余额是否大于0
     */
    public boolean hasBalance() {

        return accountVO != null && accountVO.balanceAmount > 0;
    }

    public CalculationInfo getCalculationInfo() {

        if (mCalculationInfo == null) {

            mCalculationInfo = new CalculationInfo();
        }

        // Each block copies only from a section that is present, so fields of an absent section
        // keep the values from an earlier call.
        if (orderVO != null) {

            mCalculationInfo.price = orderVO.price;
        }

        if (accountVO != null) {

            mCalculationInfo.totalAmount = accountVO.totalAmount;
            mCalculationInfo.balanceAmount = accountVO.balanceAmount;
            mCalculationInfo.isBalanceChecked = accountVO.isBalanceChecked;
        }

        if (couponVO != null) {
            if (orderVO != null) {
                mCalculationInfo.price = orderVO.price;
            }
            mCalculationInfo.couponAmount = couponVO.dcqAmount;
            mCalculationInfo.couponId = couponVO.dcqId;
            mCalculationInfo.couponBatchId = couponVO.dcqBatchId;

            // The coupon counts as checked only when dcqId is non-empty; a null or "" id stores 0.
            boolean selected = !TextUtils.isEmpty(couponVO.dcqId);
            mCalculationInfo.setCouponChecked(selected);
        }

        // The first marked entry is copied. If none is marked, payChannelId and payChannelName
        // keep their earlier values.
        if (channelVO != null && !CollectionUtils.isEmpty(channelVO.extChannelInfoList)) {

            for (ExtChannelInfo item : channelVO.extChannelInfoList) {

                if (item != null && item.isLatestPayed()) {

                    mCalculationInfo.payChannelId = item.channelID;
                    mCalculationInfo.payChannelName = item.channelName;
                    break;
                }
            }
        }

        return mCalculationInfo;
    }

    /**
     * 切换当前 - 余额使用状态
     */
    public void toggleBalanceChecked() {

        if (accountVO != null) {
            // Any value other than 1 becomes 1, so both 0 and 2 turn into 1.
            if (accountVO.isBalanceChecked == 1) {
                accountVO.isBalanceChecked = 0;
            }
            else {
                accountVO.isBalanceChecked = 1;
            }
        }
    }

    public boolean hasCouponAmount() {

        return couponVO != null && couponVO.dcqAmount > 0;
    }

    public boolean isDriverExpand() {

        boolean isExpand = false;
        if (orderVO != null) {
            DriverInfo mDriverInfo = orderVO.getDriverInfo();
            // Only a d_expand of exactly 1 counts as expanded.
            if (mDriverInfo != null && mDriverInfo.d_expand == 1) {
                isExpand = true;
            }
        }
        return isExpand;
    }

    public String getBalanceAmountText() {

        if (accountVO != null) {
            return PriceFormatter.format(accountVO.balanceAmount);
        }
        return null;
    }

    /**
     * Returns "" instead of null when there is no account, unlike getBalanceAmountText.
     */
    public String getBalanceText() {

        if (accountVO != null) {
            return accountVO.balanceText;
        }
        return "";
    }

    public ArrayList<ExtChannelInfo> getExtChannelInfoList() {

        if (channelVO != null) {

            return channelVO.extChannelInfoList;
        }
        return null;
    }

    public String getCouponAmountText() {

        if (couponVO != null) {
            return PriceFormatter.format(couponVO.dcqAmount);
        }
        return null;
    }

    public String getCouponText() {

        if (couponVO != null) {

            return couponVO.dcqText;
        }
        return "";
    }

    public DriverInfo getDriverInfo() {

        if (orderVO != null) {

            return orderVO.getDriverInfo();
        }
        return null;
    }

    public PayInfo.Pay getPay() {

        if (payVO != null && payVO.pay != null) {

            // Each call resets the defaults on the stored Pay object itself, not on a copy.
            return payVO.pay.applyDefaults();
        }
        return null;
    }

    public String getPayCostText() {

        if (payVO != null) {

            return PriceFormatter.format(payVO.cost);
        }
        return null;
    }

    public long getCost() {

        if (payVO != null) {

            return payVO.cost;
        }
        return 0;
    }

    public ArrayList<DriverInfo.PayDetail> getDetailList() {

        if (orderVO != null) {
            DriverInfo mDriverInfo = orderVO.getDriverInfo();
            if (mDriverInfo != null) {
                return mDriverInfo.detail;
            }
        }
        return null;
    }

    public String getPayText() {

        if (payVO != null) {
            return payVO.payText;
        }
        return null;
    }

    /**
     * Returns the first marked channel id; 0 means no list or no marked entry.
     */
    public int getSelectedChannelId() {

        if (channelVO == null || CollectionUtils.isEmpty(channelVO.extChannelInfoList)) {

            return 0;
        }
        for (ExtChannelInfo item : channelVO.extChannelInfoList) {

            if (item.isLatestPayed()) {

                return item.channelID;
            }
        }
        return 0;
    }

    public String getPriceText() {

        if (orderVO != null) {

            return PriceFormatter.format(orderVO.price);
        }
        return null;
    }

    public boolean isBalanceChecked() {

        return accountVO != null && accountVO.isBalanceChecked == 1;
    }

    @Override
    public String toString() {

        return "PaymentInfo{" + "orderInfoVO=" + orderVO + ", accountVO=" + accountVO
                + ", couponVO=" + couponVO + ", channelVO=" + channelVO + ", payVO=" + payVO
                + ", extraValueMap=" + extraValueMap + '}';
    }

    public boolean hasTotalAmount() {

        return accountVO != null && accountVO.totalAmount > 0;
    }

    /**
     * 判断当前优惠券是否有效
     */
    public boolean isCouponValid() {

        // A null dcqId passes this check; only an empty id or a dcqStatus of -1 makes the coupon
        // invalid.
        return couponVO != null && !"".equals(couponVO.dcqId)
                && couponVO.dcqStatus != -1;
    }

    /**
     * 判断当前优惠券数据是否有效不是{}
     */
    public boolean hasCouponId() {

        // Any non-null id counts, including an empty string.
        return couponVO != null && couponVO.dcqId != null;
    }

    /**
     * Needs channelVO and its list to be non-null, since nothing here checks them. If
     * mOldChannelId is still 0 and no entry has id 0, every entry ends up unmarked.
     */
    public void restoreOldChannel() {
        //恢复为修改前选中的支付渠道
        for (ExtChannelInfo item : channelVO.extChannelInfoList) {
            item.setLatestPayed(false);
            if (item != null && mOldChannelId == item.channelID) {
                item.setLatestPayed(true);
            }
        }
    }

    public void setCoupon(Context context, CouponInfo couponInfo) {
        if (couponInfo != null) {
            // A null coupon leaves the current couponVO in place rather than clearing it.
            couponVO = couponInfo.toSimpleInfo(context);
        }
    }

    public void applyCalculation(PayCalculateInfo info) {

        if (info == null) {

            return;
        }

        // payVO is replaced even when the result's payVO is null. Only balanceAmount is taken from
        // calcVO, so totalAmount and the check flag stay as they were.
        payVO = info.payVO;
        if (accountVO != null && info.calcVO != null) {

            accountVO.balanceAmount = info.calcVO.balanceAmount;
        }
    }
}
