package com.huawei.hms.push;

import java.io.Serializable;

/** Stand-in for the Huawei HMS push SDK's message: its data is the app's payload. */
public class RemoteMessage implements Serializable {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
