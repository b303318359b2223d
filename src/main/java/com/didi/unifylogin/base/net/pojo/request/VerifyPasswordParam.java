/*
 * Password verification request built on BaseParam, not on BaseSensitiveParam like the other
 * password requests here. It carries the cell, the encrypted cell, the password, the encrypt type
 * and a ticket through chained setters.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyPasswordParam extends BaseParam implements Serializable {

    public String cell;

    @SerializedName("cell_encrypted")
    public String cellEncrypted;

    public String password;

    /**
     * This is an int, so 0 is sent when setPasswordEncrypt is never called.
     */
    @SerializedName("password_encrypt_type")
    public int passwordEncrypt;

    /**
     * Has no getter and is written only through setTicket or direct field access.
     */
    public String ticket;

    public VerifyPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    public VerifyPasswordParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public VerifyPasswordParam setCellEncrypted(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    public VerifyPasswordParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public VerifyPasswordParam setPasswordEncrypt(int passwordEncrypt) {
        this.passwordEncrypt = passwordEncrypt;
        return this;
    }

    public VerifyPasswordParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
