/*
 * Holds a phone number, a carrier code, a protocol name and URL, and a vendor code as public
 * mutable fields with getters and setters. Implementing Serializable lets instances be serialized,
 * and the static getCarrierName turns a carrier code into a Chinese carrier name.
 */
package com.didi.thirdpartylogin.base.onekey;

import java.io.Serializable;

public class OneKeyPhoneModel implements Serializable {
    public String mPhoneNumber;
    public String mProtocolName;
    public String mProtocolUrl;
    public String mVendor;
    public String mVendorCode;

    public static final String CHINA_MOBILE_VENDOR = "CMCC";
    public static final String CHINA_UNICOM_VENDOR = "CUCC";
    public static final String CHINA_TELECOM_VENDOR = "CTCC";


    /**
     * The comparison is case-insensitive and is called on the constant, so "cmcc" matches and a
     * null carrier throws nothing. Any code other than CMCC or CUCC, including null, falls through
     * to the China Telecom name.
     */
    public static String getCarrierName(String carrier) {
        if (CHINA_MOBILE_VENDOR.equalsIgnoreCase(carrier)) {
            return "中国移动";
        } else if (CHINA_UNICOM_VENDOR.equalsIgnoreCase(carrier)) {
            return "中国联通";
        } else {
            return "中国电信";
        }
    }

    /**
     * The parameters follow a different order from the field declarations, with vendor second, and
     * the fifth argument is stored as the vendor code.
     */
    public OneKeyPhoneModel(String phoneNumber, String vendor, String protocolName, String protocolUrl, String visitorUrl){
        mPhoneNumber = phoneNumber;
        mVendor = vendor;
        mProtocolName = protocolName;
        mProtocolUrl = protocolUrl;
        mVendorCode = visitorUrl;
    }

    public String getPhoneNumber(){
        return mPhoneNumber;
    }

    public String getProtocolName(){
        return mProtocolName;
    }

    public String getProtocolUrl(){
        return mProtocolUrl;
    }

    public String getVendor(){
        return mVendor;
    }

    public String getVendorCode(){
        return mVendorCode;
    }

    public void setPhoneNumber(String phoneNumber){
        mPhoneNumber = phoneNumber;
    }

    public void setProtocolName(String protocolName){
        mProtocolName = protocolName;
    }

    public void setProtocolUrl(String protocolUrl){
        mProtocolUrl = protocolUrl;
    }

    public void setVendor(String vendor){
        mVendor = vendor;
    }

    public void setVendorCode(String code){
        mVendorCode = code;
    }
}
