package com.didi.safety.jalnovel;

import org.json.JSONObject;

/** The end of a collection: its code (100000 done), message and the risk answer. */
public class CollectResult {

    public int code;
    public String message;
    public JSONObject result;

    public CollectResult(int code, String message, JSONObject result) {
        this.code = code;
        this.message = message;
        this.result = result;
    }
}
