package com.alipay.share.sdk.openapi;

/** Stand-in for the Alipay share SDK's web-page content: the page's link. */
public class APWebPageObject {
    public String webpageUrl;
}
