/*
 * Holds the session id and QR app id shared by the QR-code params that extend it, and subclasses
 * add their own fields and setters.
 */
package com.didi.unifylogin.base.net.pojo.request;

import com.google.gson.annotations.SerializedName;
import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class QRCodeBaseParam extends BaseParam {

    public QRCodeBaseParam(Context context) {
        this(context, -1);
    }

    public QRCodeBaseParam(Context context, int scene) {
        super(context, scene);
    }

    @SerializedName("session_id")
    public String sessionId;
    /**
     * As an int it stays 0 unless set, except where GenerateQRCodeParam seeds it from appid.
     */
    @SerializedName("qrcode_appid")
    public int qrcodeAppId;

    public QRCodeBaseParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /**
     * Returns QRCodeBaseParam, not the subclass, so subclass setters must come before this one in
     * a chain or need a cast.
     */
    public QRCodeBaseParam setQrcodeAppId(int qrcodeAppId) {
        this.qrcodeAppId = qrcodeAppId;
        return this;
    }

    public int getQrcodeAppId() {
        return qrcodeAppId;
    }
}
