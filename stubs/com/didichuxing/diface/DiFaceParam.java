/*
 * Holds a face-verification request as plain fields read and written through accessors;
 * setGuideHints sets both hint texts in one call, and no field is checked or given a default here.
 */
package com.didichuxing.diface;

/** Stand-in for the face SDK's request: who asks (business, token, session, user) and where, and the guide texts. */
public class DiFaceParam {

    private int bizCode;
    private String token;
    private String sessionId;
    private String userInfo;
    private String a3;
    private String lat;
    private String lng;
    private String data;
    private int colorStyle;
    private String guideHintText;
    private String subGuideHintText;
    private String host;
    private String cameraPermissionInstructions;

    public int getBizCode() { return bizCode; }
    public void setBizCode(int v) { bizCode = v; }
    public String getToken() { return token; }
    public void setToken(String v) { token = v; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String v) { sessionId = v; }
    public String getUserInfo() { return userInfo; }
    public void setUserInfo(String v) { userInfo = v; }
    public String getA3() { return a3; }
    public void setA3(String v) { a3 = v; }
    public String getLat() { return lat; }
    public void setLat(String v) { lat = v; }
    public String getLng() { return lng; }
    public void setLng(String v) { lng = v; }
    public String getData() { return data; }
    public void setData(String v) { data = v; }
    public int getColorStyle() { return colorStyle; }
    public void setColorStyle(int v) { colorStyle = v; }
    public String getGuideHintText() { return guideHintText; }
    public void setGuideHintText(String v) { guideHintText = v; }
    public String getSubGuideHintText() { return subGuideHintText; }
    public void setSubGuideHintText(String v) { subGuideHintText = v; }
    public void setGuideHints(String hint, String subHint) { guideHintText = hint; subGuideHintText = subHint; }
    public String getHost() { return host; }
    public void setHost(String v) { host = v; }
    public String getCameraPermissionInstructions() { return cameraPermissionInstructions; }
    public void setCameraPermissionInstructions(String v) { cameraPermissionInstructions = v; }
}
