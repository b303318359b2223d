/*
 * Holds per-payment state shared across the cashier flow through the instance from getInstance:
 * request headers, face source, query parameters, display flags and agreement data. Unset string
 * flags hold INVALID, an empty string. resetCache restores the constructor defaults for every
 * field except faceAppSource, which keeps its last value. Fields are public, so the null fallbacks
 * in the getters apply only to callers that use the getters.
 */
package com.didi.didipay.pay.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.didipay.pay.model.AgreementDiscountInfo;
import com.didi.didipay.pay.model.DDPSDKAgreementParams;
import com.didi.didipay.pay.model.pay.AbsParams;

import java.util.HashMap;

/**
 * 特殊字段缓存类
 */
public class WelnetoCache {
    public static final String INVALID = "";
    public HashMap<String, String> bizHeaders;
    /**
     * 1:人脸识别
     * 99:其他
     */
    public String faceAppSource;
    /**
     * 订单查询参数
     */
    public AbsParams params;
    /**
     * 免密支付处理逻辑
     */
    public String defaultSelectCredit;
    /**
     * 支付方式是否发生变化
     */
    public String changeViewShowStatus;
    /**
     * 是否需要contract
     */
    public String contractShowStatus;
    public DDPSDKAgreementParams agreementInfo;
    public AgreementDiscountInfo agreementDiscountInfo;

    /**
     * 是否需要contract
     */
    public String getContractShowStatus() {
        return contractShowStatus;
    }

    public void setContractShowStatus(String contractShowStatus) {
        this.contractShowStatus = contractShowStatus;
    }

    /**
     * The instance is built when this holder class is first used, which happens in getInstance,
     * and JVM class initialization makes that creation happen once.
     */
    public static class SingleTon {
        public static final WelnetoCache singleTon = new WelnetoCache();
    }

    public static WelnetoCache getInstance() {
        return SingleTon.singleTon;
    }

    /**
     * Defaults are empty headers, faceAppSource "99", INVALID flags and empty agreement objects,
     * with params left null.
     */
    public WelnetoCache() {
        bizHeaders = new HashMap<>();
        faceAppSource = "99";
        defaultSelectCredit = INVALID;
        changeViewShowStatus = INVALID;
        contractShowStatus = INVALID;
        agreementInfo = new DDPSDKAgreementParams();
        agreementDiscountInfo = new AgreementDiscountInfo();
    }

    public HashMap<String, String> getBizHeaders() {
        return bizHeaders;
    }

    public void setBizHeaders(HashMap<String, String> bizHeaders) {
        this.bizHeaders = bizHeaders;
    }

    public String getFaceAppSource() {
        return faceAppSource;
    }

    public void setFaceAppSource(String faceAppSource) {
        this.faceAppSource = faceAppSource;
    }

    public AbsParams getParams() {
        return params;
    }

    public void setParams(AbsParams params) {
        this.params = params;
    }

    public String getDefaultSelectCredit() {
        return defaultSelectCredit;
    }

    public void setDefaultSelectCredit(String defaultSelectCredit) {
        this.defaultSelectCredit = defaultSelectCredit;
    }

    public String getChangeViewShowStatus() {
        return changeViewShowStatus;
    }

    public void setChangeViewShowStatus(String changeViewShowStatus) {
        this.changeViewShowStatus = changeViewShowStatus;
    }

    public void resetCache() {
        bizHeaders = new HashMap<>();
        changeViewShowStatus = INVALID;
        contractShowStatus = INVALID;
        agreementInfo = new DDPSDKAgreementParams();
        agreementDiscountInfo = new AgreementDiscountInfo();
        // params has no default and is cleared to null, so getParams returns null until setParams
        // runs again.
        params = null;
        defaultSelectCredit = INVALID;
    }


    public void setAgreementInfo(@NonNull DDPSDKAgreementParams agreementInfo) {
        this.agreementInfo = agreementInfo;
    }

    public DDPSDKAgreementParams getAgreementInfo() {
        // A null field yields a new empty object on each call without storing it, so changes made
        // to the returned object are lost.
        if (agreementInfo == null) {
            return new DDPSDKAgreementParams();
        } else {
            return agreementInfo;
        }
    }

    public void setAgreementDiscountInfo(AgreementDiscountInfo agreementDiscountInfo) {
        this.agreementDiscountInfo = agreementDiscountInfo;
    }

    public AgreementDiscountInfo getAgreementDiscountInfo() {
        // Same fallback as getAgreementInfo: the new object is not stored.
        return agreementDiscountInfo == null ? new AgreementDiscountInfo() : agreementDiscountInfo;
    }

    /**
     * 获取免密支付优惠的type
     */
    public String getAgreementDiscountType() {
        // Falls back to "0" when the info is null or its display_type is empty; otherwise it
        // returns display_type as is.
        return agreementDiscountInfo == null || TextUtils.isEmpty(agreementDiscountInfo.display_type) ? "0" : agreementDiscountInfo.display_type;
    }

    /**
     * 获取免密支付优惠的活动信息
     */
    public String getActivityId() {
        // Only a null info gives ""; a null activity_id passes through as null.
        return agreementDiscountInfo == null ? "" : agreementDiscountInfo.activity_id;
    }
}
