/*
 * Carries a ticket and the phone number, plain or encrypted, for the request of the same name.
 * Each setter returns this so calls chain.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class GetVerifyTypesParam extends BaseParam {

    public String ticket;

    public GetVerifyTypesParam(Context context) {
        this(context, -1);
    }

    public GetVerifyTypesParam(Context context, int scene) {
        super(context, scene);
    }

    public String cell;
    /**
     * Has no SerializedName, but the field itself is named cell_encrypted, so that is its key
     * under Gson.
     */
    public String cell_encrypted;

    public GetVerifyTypesParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public GetVerifyTypesParam setCellEncrypted(String cellEncrypted) {
        this.cell_encrypted = cellEncrypted;
        return this;
    }

    public GetVerifyTypesParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
