/*
 * Holds one coupon as received. It offers two uses. toSimpleInfo turns it into the smaller
 * CouponSimpleInfo that PaymentInfo.setCoupon stores. getBackground reads the "bg" entry from the
 * JSON extension string reservedA, parsing that string at most once into the reservedAMap cache
 * while the map stays non-empty.
 */
package com.didi.sdk.payment.entity;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.payment.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import foundation.util.collection.CollectionUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 优惠券信息
 */
@Deprecated
public class CouponInfo implements Serializable {

    public static final int COUPON_TYPE_100 = 100;

    public static final int COUPON_TYPE_103 = 103;

    public static final int COUPON_TYPE_3 = 3;

    public int couponType;

    public String couponId;

    public long batchId;

    public String name;

    public String expireTime;

    public int couponAmount;

    public int discount;

    public int vAmount;

    public int amount;

    public String remark;

    // 券的扩展信息
    public String reservedA;

    // 券的扩展信息解析json
    public HashMap<String, Object> reservedAMap = null;

    // 券的有效logo图标
    public String validLogoUrl;

    /**
     * Copies only the id, batch id and amount. The display text always comes from a string
     * resource rather than the coupon's name.
     */
    public CouponSimpleInfo toSimpleInfo(Context context) {

        CouponSimpleInfo simpleInfo = new CouponSimpleInfo();
        simpleInfo.dcqId = couponId;
        simpleInfo.dcqBatchId = batchId;
        simpleInfo.dcqText = context
                .getString(R.string.one_payment_coupon_deductible);
        simpleInfo.dcqAmount = couponAmount;
        return simpleInfo;
    }

    public String getBackground() {

        // A null or empty reservedA returns null and never parses anything.
        if (TextUtils.isEmpty(reservedA)) {

            return null;
        }
        try {
            // The string is parsed only while the cache is null or empty, so a change to reservedA
            // after a parse that gave a non-empty map is not seen. A parse that gives an empty map
            // is repeated on each call.
            if (CollectionUtils.isMapEmpty(reservedAMap)) {
                reservedAMap = new Gson().fromJson(
                        reservedA, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
            }
            // Any failure returns null through the empty catch below: malformed JSON, a null parse
            // result, or a "bg" value that is not a String (such as a number parsed as Double).
            return (String) reservedAMap.get("bg");
        }
        catch (Exception e) {}
        return null;
    }

    @Override
    public String toString() {

        return "CouponInfo{" + "couponType=" + couponType + ", couponId='" + couponId + '\''
                + ", batchId=" + batchId + ", name='" + name + '\'' + ", expireTime='" + expireTime
                + '\'' + ", couponAmount=" + couponAmount + ", discount=" + discount + ", vAmount="
                + vAmount + ", amount=" + amount + ", remark='" + remark + '\'' + ", reservedA='"
                + reservedA + '\'' + ", reservedAMap=" + reservedAMap + ", validLogoUrl='"
                + validLogoUrl + '\'' + '}';
    }
}
