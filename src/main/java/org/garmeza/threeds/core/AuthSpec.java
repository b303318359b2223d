/*
 * A mutable holder for the inputs of one authentication: card id, three URLs, purchase info, a
 * payment flag, request headers and the current Activity. The fields are public and also have
 * getters and setters, so both routes read and write the same value. Nothing is checked, so unset
 * fields stay null or false.
 */
package org.garmeza.threeds.core;

import android.app.Activity;

import java.util.Map;

public class AuthSpec {
    public String cardId;
    public String authURL;
    public String supportedVersionsURL;
    public String threeDSRequestorAppURL;
    public PurchaseInfo purchaseInfo;
    /**
     * Read through isPaymentAuthentication() and written through setPaymentAuthentication(), not a
     * get/set pair.
     */
    public boolean isPaymentAuthentication;
    /**
     * Holds the caller's map reference, so later changes the caller makes to that map are seen
     * here.
     */
    public Map<String, String> authorizationHeaders;
    /**
     * Keeps a strong reference to the Activity for as long as this object is reachable.
     */
    public Activity currentActivity;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getAuthURL() {
        return authURL;
    }

    public void setAuthURL(String authURL) {
        this.authURL = authURL;
    }

    public String getThreeDSRequestorAppURL() {
        return threeDSRequestorAppURL;
    }

    public void setThreeDSRequestorAppURL(String threeDSRequestorAppURL) {
        this.threeDSRequestorAppURL = threeDSRequestorAppURL;
    }

    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    public void setPurchaseInfo(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    public String getSupportedVersionsURL() {
        return supportedVersionsURL;
    }

    public void setSupportedVersionsURL(String supportedVersionsURL) {
        this.supportedVersionsURL = supportedVersionsURL;
    }

    public boolean isPaymentAuthentication() {
        return isPaymentAuthentication;
    }

    public void setPaymentAuthentication(boolean paymentAuthentication) {
        isPaymentAuthentication = paymentAuthentication;
    }

    public Map<String, String> getAuthorizationHeaders() {
        return authorizationHeaders;
    }

    public void setAuthorizationHeaders(Map<String, String> authorizationHeaders) {
        this.authorizationHeaders = authorizationHeaders;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }
}
