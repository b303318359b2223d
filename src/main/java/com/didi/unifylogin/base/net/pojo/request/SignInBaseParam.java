/*
 * Shared base for the sign-in requests that adds a policy name list on top of BaseSensitiveParam.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.JsonArray;

import java.io.Serializable;

public class SignInBaseParam extends BaseSensitiveParam implements Serializable {

    /**
     * Starts as an empty array, so subclasses send an empty list unless setPolicyNameList replaces
     * it.
     */
    public JsonArray policy_name_list = new JsonArray();

    public SignInBaseParam(Context context, int scene) {
        super(context, scene);
    }

    public SignInBaseParam setPolicyNameList(JsonArray policy_name_list) {
        this.policy_name_list = policy_name_list;
        return this;
    }
}
