package com.didi.unifylogin.base.net.pojo.response;

/**
 * A passport answer that ends a login: the ticket (token) and the user it belongs to.
 */
public class BaseLoginSuccessResponse extends BaseResponse {
    public String ticket;
    public long uid;
    public String cell;
    public int role;
    public int usertype;
    public String verifySessionId;
    public int countryId;
    public String verifyData;
    public String username;

    public String getVerifyData() {
        return verifyData;
    }

    /** The user's details as one JSON text: uid, cell, role and name. */
    public String getUserInfo() {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("uid", uid).put("cell", cell).put("role", role).put("username", username);
        } catch (org.json.JSONException ignored) {
        }
        return json.toString();
    }
}
