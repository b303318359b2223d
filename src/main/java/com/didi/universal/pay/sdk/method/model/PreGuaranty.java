/*
 * Serializable data holder registered under the model name preGuaranty. It carries a pay channel,
 * wxAppId, a pay token, a device number and a sponsor type.
 */
package com.didi.universal.pay.sdk.method.model;

import app.pay.core.common.base.model.annotation.ModelName;

import java.io.Serializable;

@ModelName(name = "preGuaranty")
public class PreGuaranty implements Serializable {

    public int pay_channel;

    public String wxAppId;

    public String pay_token;

    public String device_no;

    public int sponsor_type;
}
