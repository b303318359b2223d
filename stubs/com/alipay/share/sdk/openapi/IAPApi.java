package com.alipay.share.sdk.openapi;

/** Stand-in for the Alipay share SDK's API (the SDK is not served by a registry): the called members only. */
public interface IAPApi {

    boolean isZFBAppInstalled();

    int getZFBVersionCode();

    boolean isZFBSupportAPI();

    boolean sendReq(SendMessageToZFB.Req req);
}
