/*
 * Holds the error code and message common to RPC responses; Gson fills each field from any of its
 * listed JSON keys, and isAvailable turns the code into a success flag.
 */
package com.didi.oil.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseRpcResult implements Serializable {

    @SerializedName(alternate = {"errNo", "errno"}, value = "status")
    public int errNo;

    @SerializedName(alternate = {"msg", "errmsg"}, value = "errMsg")
    public String errMsg;

    /**
     * A code of either 10000 or 0 counts as success.
     */
    public boolean isAvailable() {
        return errNo == 1_0000 || errNo == 0;
    }

    @Override
    public String toString() {
        return "BaseRpcResult{" +
                "status=" + errNo +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
