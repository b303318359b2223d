/*
 * Holds a collection's outcome: a code, a message, the caller's oneId and a JSON result, plus two
 * type numbers.
 */
package com.didi.safety.jalnovel;

import org.json.JSONObject;

/** What a collection hands back to its caller. */
public class CollectResult {
    public int code;
    public String message;
    public String oneId;
    public JSONObject result;
    public int processType;
    public int authenticationType;

    /**
     * processType and authenticationType are not constructor arguments and stay 0 until a caller
     * sets them directly.
     */
    public CollectResult(int code, String message, String oneId, JSONObject result) {
        this.code = code;
        this.message = message;
        this.oneId = oneId;
        this.result = result;
    }
}
