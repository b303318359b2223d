package com.didi.payment.base.view.webview.fusion.model;

/** The pay web bridge's user data: the signed-in user's phone and uid, as the cashier views set them. */
public class FusionBridgeModule {
    public static String PHONE = "";
    public static String UID = "";
}
