package com.alipay.share.sdk.openapi;

/** Stand-in for the Alipay share SDK's message: title, description, content and thumbnail link. */
public class APMediaMessage {
    public String title;
    public String description;
    public APWebPageObject mediaObject;
    public String thumbUrl;
}
