package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * The parameters of the passport request of the same name: the session's ticket (q), the account's phone, plain (m)
 * or encrypted (n), and with the confirmation the code sent to it (o) and its type (p). The one-letter setters are
 * the names its callers use.
 */
public class DeleteAccountParam extends BaseParam {

    public String ticket;
    public String cell;
    @SerializedName("cell_encrypted")
    public String cellEncrypted;
    public String code;
    @SerializedName("code_type")
    public String codeType;

    public DeleteAccountParam(Context context) {
        this(context, -1);
    }

    public DeleteAccountParam(Context context, int scene) {
        super(context, scene);
    }

    public DeleteAccountParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public DeleteAccountParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public DeleteAccountParam setCellEncrypted(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    public DeleteAccountParam setCode(String code) {
        this.code = code;
        return this;
    }

    public DeleteAccountParam setCodeType(String codeType) {
        this.codeType = codeType;
        return this;
    }
}
