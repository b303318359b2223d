/*
 * Carries the payment part of the page: the display text, the cost and a Pay request body.
 * Pay.applyDefaults stamps fixed sponsor and client types plus a device number, and toJson3 then
 * turns the body into JSON. PaymentInfo.getPay calls applyDefaults each time it hands the body
 * out.
 */
package com.didi.sdk.payment.entity;

import com.google.gson.Gson;

import com.didi.sdk.payment.util.FingerPrint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class PayInfo implements Serializable {

    public String payText;

    public Pay pay;

    public long cost;

    @Override
    public String toString() {

        return "PayInfo{" + "payText='" + payText + '\'' + ", pay=" + pay + ", cost=" + cost + '}';
    }

    public static class Pay implements Serializable {

        public static final int DEFAULT_SPONSOR_TYPE = 0;

        public static final int DEFAULT_CLIENT_TYPE = 2;

        public String remark;
        public HashMap<String, ?> extraValueMap;
        public int clientType;
        public int sponsorType;
        public String deviceNo;
        public ArrayList<PayDetailInfo> payDetailList;

        /**
         * Overwrites any sponsorType, clientType or deviceNo set before, and returns the same
         * object so it can be chained into toJson3.
         */
        public Pay applyDefaults() {

            sponsorType = DEFAULT_SPONSOR_TYPE;
            clientType = DEFAULT_CLIENT_TYPE;
            // Reads the static FingerPrint value at call time, so the body takes whatever that
            // field holds at that moment.
            deviceNo = FingerPrint.fingerPrintLight;
            return this;
        }

        public String toJson3() {

            // Gson leaves out the static constants and writes the instance fields, including the
            // generic extraValueMap.
            return new Gson().toJson(this);
        }

        @Override
        public String toString() {

            return "Pay{" + "remark='" + remark + '\'' + ", extraValueMap=" + extraValueMap
                    + ", payDetailInfoList=" + payDetailList + ", clientType=" + clientType
                    + ", sponsorType=" + sponsorType + ", deviceNo='" + deviceNo + '\'' + '}';
        }
    }
}
