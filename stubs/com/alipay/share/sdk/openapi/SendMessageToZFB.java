package com.alipay.share.sdk.openapi;

/** Stand-in for the Alipay share SDK's send request: the message, its transaction id and the scene (0 friend, 1 timeline). */
public final class SendMessageToZFB {

    private SendMessageToZFB() {
    }

    public static class Req {
        public APMediaMessage message;
        public String transaction;
        public int scene;
    }
}
