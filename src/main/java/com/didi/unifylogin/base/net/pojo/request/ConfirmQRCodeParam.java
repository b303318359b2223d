/*
 * Builds the body of a QR-code confirmation from the session id and app id it inherits from
 * QRCodeBaseParam plus a ticket and two device ids. Each is filled by a chained setter after
 * construction.
 */
package com.didi.unifylogin.base.net.pojo.request;

import com.google.gson.annotations.SerializedName;
import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class ConfirmQRCodeParam extends QRCodeBaseParam {

    /**
     * Passes -1, the number LoginScene gives SCENE_UNDEFINED, when no scene is named.
     */
    public ConfirmQRCodeParam(Context context) {
        this(context, -1);
    }

    public ConfirmQRCodeParam(Context context, int scene) {
        super(context, scene);
    }

    /**
     * Has no SerializedName, so under Gson it goes out under its field name.
     */
    public String ticket;

    @SerializedName("client_imei")
    public String clientImei;

    public String imei;

    public ConfirmQRCodeParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public ConfirmQRCodeParam setClientImei(String clientImei) {
        this.clientImei = clientImei;
        return this;
    }

    public ConfirmQRCodeParam setImei(String imei) {
        this.imei = imei;
        return this;
    }
}
