/*
 * Password reset request built on BaseSensitiveParam. It holds the cell in plain and encrypted
 * form, the old and new passwords, the encrypt type and a ticket. Each setter returns this, so all
 * the fields can be filled in one chain.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResetPasswordParam extends BaseSensitiveParam implements Serializable {

    public String cell;

    @SerializedName("cell_encrypted")
    public String cellEncrypted;

    @SerializedName("new_password")
    public String newPassword;

    /**
     * Unlike newPassword, this field has no SerializedName and is sent under its field name.
     */
    public String password;

    /**
     * This is an int, so it defaults to 0 and is still sent when setPasswordEncrypt is never
     * called.
     */
    @SerializedName("password_encrypt_type")
    public int passwordEncrypt;

    public String ticket;

    public ResetPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    public ResetPasswordParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public ResetPasswordParam setCellEncrypted(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    public ResetPasswordParam setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public ResetPasswordParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public ResetPasswordParam setPasswordEncrypt(int passwordEncrypt) {
        this.passwordEncrypt = passwordEncrypt;
        return this;
    }

    public ResetPasswordParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
