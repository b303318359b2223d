// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): the request of one authentication, handed to the authentication screen.
package com.brirara.android;

import java.io.Serializable;
import java.util.HashMap;

public class AuthRequestParams implements Serializable {
    public String cardId;
    public boolean paymentAuthentication;
    public String authUrl;
    public String supportedVersionsUrl;
    public HashMap<String, String> authorizationHeaders;
    public String purchaseInfo;
    public String appIdentifier;
    public String deviceModel;
    public String osVersion;
    public String requestorAppUrl;

    public void setCardId(String cardId) { this.cardId = cardId; }
    public void setPaymentAuthentication(boolean value) { this.paymentAuthentication = value; }
    public void setAuthUrl(String authUrl) { this.authUrl = authUrl; }
    public void setSupportedVersionsUrl(String url) { this.supportedVersionsUrl = url; }
    public void setAuthorizationHeaders(HashMap<String, String> headers) { this.authorizationHeaders = headers; }
    public void setPurchaseInfo(String purchaseInfo) { this.purchaseInfo = purchaseInfo; }
    public void setAppIdentifier(String appIdentifier) { this.appIdentifier = appIdentifier; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public void setRequestorAppUrl(String url) { this.requestorAppUrl = url; }
}
