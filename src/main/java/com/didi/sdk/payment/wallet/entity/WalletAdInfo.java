package com.didi.sdk.payment.wallet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The wallet page's banner: its picture and the page it opens.
 */
public class WalletAdInfo implements Serializable {
    @SerializedName("image")
    public String image;
    @SerializedName("url")
    public String url;
}
