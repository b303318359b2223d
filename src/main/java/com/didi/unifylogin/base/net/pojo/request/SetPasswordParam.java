/*
 * Set-password request built on BaseSensitiveParam with the cell, the encrypted cell, the new
 * password, the encrypt type and a ticket. Unlike ResetPasswordParam, it has no field for the old
 * password. Setters return this, so one chain can fill the whole request.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetPasswordParam extends BaseSensitiveParam implements Serializable {

    public String cell;

    @SerializedName("cell_encrypted")
    public String cellEncrypted;

    @SerializedName("new_password")
    public String newPassword;

    /**
     * This is a primitive int, so an unset encrypt type is sent as 0 rather than left out.
     */
    @SerializedName("password_encrypt_type")
    public int passwordEncrypt;

    public String ticket;

    public SetPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    public SetPasswordParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public SetPasswordParam setCellEncrypted(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    public SetPasswordParam setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public SetPasswordParam setPasswordEncrypt(int passwordEncrypt) {
        this.passwordEncrypt = passwordEncrypt;
        return this;
    }

    public SetPasswordParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
