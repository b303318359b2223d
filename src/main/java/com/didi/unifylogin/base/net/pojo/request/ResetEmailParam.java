package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * The parameters of the passport request of the same name: the account's number, its ticket and the new email; with
 * the code sent to the number, the email is kept. The one-letter setters are the names the presenters call.
 */
public class ResetEmailParam extends BaseParam {

    public String cell;
    @SerializedName("cell_encrypted")
    public String cellEncrypted;
    public String code;
    @SerializedName("code_type")
    public int codeType;
    public String email;
    public String ticket;

    public ResetEmailParam(Context context) {
        this(context, -1);
    }

    public ResetEmailParam(Context context, int scene) {
        super(context, scene);
    }

    /** The cell. */
    public ResetEmailParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    /** The encrypted cell. */
    public ResetEmailParam setCellEncrypted(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    /** The code. */
    public ResetEmailParam setCode(String code) {
        this.code = code;
        return this;
    }

    /** The code's type. */
    public ResetEmailParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    /** The new email. */
    public ResetEmailParam setEmail(String email) {
        this.email = email;
        return this;
    }

    /** The ticket. */
    public ResetEmailParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
