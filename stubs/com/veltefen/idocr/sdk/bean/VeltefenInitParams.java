package com.veltefen.idocr.sdk.bean;

import android.content.Context;

// Stand-in for the eID reader vendor's init parameters.

/** The reader's account (app id) and its cloud reading service (host, port, backup port). */
public class VeltefenInitParams {
    public final Context context;
    public final String appId;
    public final String host;
    public final int port;
    public final int backupPort;

    public VeltefenInitParams(Context context, String appId, String host, int port, int backupPort) {
        this.context = context;
        this.appId = appId;
        this.host = host;
        this.port = port;
        this.backupPort = backupPort;
    }
}
