/*
 * Holds the six values of one authentication request and checks them when it is built. The
 * constructor rejects null or empty values for every field except deviceData. The checks run in a
 * fixed order and throw on the first failure. The fields stay public and can be reassigned later
 * without these checks.
 */
package org.garmeza.threeds.core;

import android.text.TextUtils;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

/**
 * Data object representing the Authentication Request Parameters
 */
public class AuthenticationRequestParameters {
    public String deviceData;
    public String sdkTransactionID;
    public String sdkAppID;
    public String sdkEphemeralPublicKey;
    public String messageVersion;
    public String sdkReferenceNumber;

    /**
     * The argument order differs from the field order; deviceData is second and is the only
     * argument allowed to be null or empty. If both sdkTransactionID and messageVersion are empty,
     * the exception names sdkTransactionID because it is checked first.
     */
    public AuthenticationRequestParameters(String sdkTransactionID, String deviceData, String sdkEphemeralPublicKey, String sdkAppID, String sdkReferenceNumber, String messageVersion) {
        if (TextUtils.isEmpty(sdkTransactionID))
            throw new InvalidInputException("'sdkTransactionID' can not be null or empty!", null);
        if (TextUtils.isEmpty(sdkEphemeralPublicKey))
            throw new InvalidInputException("'sdkEphemeralPublicKey' can not be null or empty!", null);
        if (TextUtils.isEmpty(sdkAppID))
            throw new InvalidInputException("'sdkAppID' can not be null or empty!", null);
        if (TextUtils.isEmpty(sdkReferenceNumber))
            throw new InvalidInputException("'sdkReferenceNumber' can not be null or empty!", null);
        if (TextUtils.isEmpty(messageVersion))
            throw new InvalidInputException("'messageVersion' can not be null or empty!", null);

        this.sdkTransactionID = sdkTransactionID;
        this.deviceData = deviceData;
        this.sdkEphemeralPublicKey = sdkEphemeralPublicKey;
        this.sdkAppID = sdkAppID;
        this.sdkReferenceNumber = sdkReferenceNumber;
        this.messageVersion = messageVersion;
    }

    /**
     * The getters spell SDK in capitals while the fields use lower case.
     */
    public String getSDKTransactionID() { return sdkTransactionID; }
    public String getDeviceData() { return deviceData; }
    public String getSDKEphemeralPublicKey() {return sdkEphemeralPublicKey;}
    public String getSDKAppID() { return sdkAppID; }
    public String getSDKReferenceNumber() { return sdkReferenceNumber; }
    public String getMessageVersion() { return messageVersion; }
}
