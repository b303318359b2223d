/*
 * Builds the request for a new QR code, adding a url and an imei to QRCodeBaseParam's session id
 * and app id.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class GenerateQRCodeParam extends QRCodeBaseParam {

    public GenerateQRCodeParam(Context context) {
        this(context, -1);
    }

    public GenerateQRCodeParam(Context context, int scene) {
        super(context, scene);
        // Seeds qrcodeAppId from the inherited appid, so a later setQrcodeAppId call overrides it.
        // Both constructors run this line.
        qrcodeAppId = appid;
    }

    public String url;

    public String imei;

    public GenerateQRCodeParam setUrl(String url) {
        this.url = url;
        return this;
    }

    public GenerateQRCodeParam setImei(String imei) {
        this.imei = imei;
        return this;
    }
}
