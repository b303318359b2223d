package com.didi.security.wireless.adapter;

import app.fusion.setting.ContainerBridge;
import app.fusion.webclient.LegacyWebViewHost;

/**
 * Stand-in for the wireless security guard (WSG) SDK's web bridge module, registered at start under "WSGHybridModule".
 * The SDK's page calls are not known from this app's code, so it exports none.
 */
public class WSGHybridModule extends ContainerBridge {

    public WSGHybridModule(LegacyWebViewHost host) {
        super(host);
    }
}
