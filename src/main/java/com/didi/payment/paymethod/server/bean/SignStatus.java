package com.didi.payment.paymethod.server.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The sign state of a channel while it is polled: status 0 not yet, 1 or 4 signed, 2 failed (with a dialog).
 */
public class SignStatus extends BaseSignResponse {
    @SerializedName("sign_status")
    public int status;
    @SerializedName("layer_title")
    public String layerTitle;
    @SerializedName("dialog_title")
    public String dialogTitle;
    @SerializedName("dialog_msg")
    public String dialogMsg;
}
