/*
 * Gathers each field the set-phone request may carry: the current number plain, encrypted or as a
 * cell token, and the new number plain or encrypted. It also holds a code and a verify code with
 * their types, a session, the uid and a few flags and selectors. Each setter stores one value and
 * returns this, so a caller fills only what its step needs. Unset strings stay null, while unset
 * ints, the uid and the flags keep Java's defaults of 0 and false.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * The parameters of the passport request of the same name: the account's number (or the token of a checked one), the
 * new number and the code sent to it.
 */
public class SetCellParam extends BaseParam {

    public String cell;
    @SerializedName("cell_encrypted")
    public String cellEncrypted;
    /**
     * Set independently of cell and cellEncrypted; the request carries whatever combination the
     * caller filled.
     */
    @SerializedName("cell_token")
    public String cellToken;
    @SerializedName("new_cell")
    public String newCell;
    @SerializedName("new_cell_encrypted")
    public String newCellEncrypted;
    /**
     * The code and codeType pair stands apart from verifyCode and verifyType, so a caller can fill
     * either pair or both.
     */
    public String code;
    @SerializedName("code_type")
    public int codeType;
    @SerializedName("verify_code")
    public String verifyCode;
    @SerializedName("verify_type")
    public int verifyType;
    @SerializedName("session_id")
    public String sessionId;
    /**
     * Being a long, an unset uid is 0 rather than null.
     */
    public long uid;
    /**
     * skip and needTicket are plain booleans, false unless a caller sets them.
     */
    public boolean skip;
    @SerializedName("need_ticket")
    public boolean needTicket;
    /**
     * smsType and checkType are further int selectors, 0 when unset.
     */
    @SerializedName("sms_type")
    public int smsType;
    @SerializedName("check_type")
    public int checkType;

    public SetCellParam(Context context) {
        this(context, -1);
    }

    public SetCellParam(Context context, int scene) {
        super(context, scene);
    }

    public SetCellParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public SetCellParam setCellEncrypted(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    public SetCellParam setCellToken(String cellToken) {
        this.cellToken = cellToken;
        return this;
    }

    public SetCellParam setNewCell(String newCell) {
        this.newCell = newCell;
        return this;
    }

    public SetCellParam setNewCellEncrypted(String newCellEncrypted) {
        this.newCellEncrypted = newCellEncrypted;
        return this;
    }

    public SetCellParam setCode(String code) {
        this.code = code;
        return this;
    }

    public SetCellParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public SetCellParam setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public SetCellParam setVerifyType(int verifyType) {
        this.verifyType = verifyType;
        return this;
    }

    public SetCellParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /**
     * Takes a long to match uid, so an int argument widens without a cast.
     */
    public SetCellParam setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public SetCellParam setSkip(boolean skip) {
        this.skip = skip;
        return this;
    }

    public SetCellParam setNeedTicket(boolean needTicket) {
        this.needTicket = needTicket;
        return this;
    }

    public SetCellParam setSmsType(int smsType) {
        this.smsType = smsType;
        return this;
    }

    public SetCellParam setCheckType(int checkType) {
        this.checkType = checkType;
        return this;
    }
}
