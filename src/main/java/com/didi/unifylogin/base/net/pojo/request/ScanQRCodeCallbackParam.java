/*
 * Adds a ticket to QRCodeBaseParam's session id and app id for the scan callback request.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class ScanQRCodeCallbackParam extends QRCodeBaseParam {

    public ScanQRCodeCallbackParam(Context context) {
        this(context, -1);
    }

    public ScanQRCodeCallbackParam(Context context, int scene) {
        super(context, scene);
    }

    public String ticket;

    /**
     * Call it before the inherited setters, since those return QRCodeBaseParam.
     */
    public ScanQRCodeCallbackParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
