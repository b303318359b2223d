package com.didi.sdk.payment.creditcard.entity;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.google.gson.annotations.SerializedName;

/**
 * The card channel's public key that the card data is encrypted with.
 */
public class PublicKeyInfo extends RpcBase {
    @SerializedName("public_key")
    public String publicKey;
}
