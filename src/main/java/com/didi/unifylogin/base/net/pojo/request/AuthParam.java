package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

/**
 * The parameters of the passport's auth request: a token a login channel gave, traded for a ticket.
 */
public class AuthParam extends BaseParam {

    @SerializedName("auth_channel")
    public String authChannel;
    @SerializedName("id_token")
    public String idToken;
    @SerializedName("select_role")
    public int selectRole = -1;
    @SerializedName("session_id")
    public String sessionId;
    @SerializedName("open_channel")
    public String openChannel;
    @SerializedName("policy_name_list")
    public JsonArray policyNameList = new JsonArray();

    public AuthParam(Context context) {
        this(context, -1);
    }

    public AuthParam(Context context, int scene) {
        super(context, scene);
    }

    public AuthParam setAuthChannel(String authChannel) {
        this.authChannel = authChannel;
        return this;
    }

    public AuthParam setIdToken(String idToken) {
        this.idToken = idToken;
        return this;
    }

    /** The role picked among the account's roles; -1 before any was picked. */
    public AuthParam setSelectRole(int role) {
        this.selectRole = role;
        return this;
    }

    /** The session of the role choice the passport asked for. */
    public AuthParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public AuthParam setOpenChannel(String openChannel) {
        this.openChannel = openChannel;
        return this;
    }

    public AuthParam setPolicyNameList(JsonArray policyNameList) {
        this.policyNameList = policyNameList;
        return this;
    }
}
