/*
 * Sign-in-by-password request built on SignInBaseParam. It adds the cell, the encrypted cell, the
 * password, the encrypt type and a request token sent as request_token. Setters return this for
 * chaining, and getters read back the cell and the password.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignInByPasswordParam extends SignInBaseParam implements Serializable {

    public String cell;

    @SerializedName("cell_encrypted")
    public String cellEncrypted;

    public String password;

    /**
     * This is a primitive int, so 0 is sent when setPasswordEncrypt is not called.
     */
    @SerializedName("password_encrypt_type")
    public int passwordEncrypt;

    /**
     * Filled only by setRequestToken, since nothing in this class fetches it.
     */
    @SerializedName("request_token")
    public String requestToken;

    public SignInByPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    public String getCell() {
        return cell;
    }

    public String getPassword() {
        return password;
    }

    public SignInByPasswordParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public SignInByPasswordParam setCellEncrypted(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    public SignInByPasswordParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public SignInByPasswordParam setPasswordEncrypt(int passwordEncrypt) {
        this.passwordEncrypt = passwordEncrypt;
        return this;
    }

    public SignInByPasswordParam setRequestToken(String requestToken) {
        this.requestToken = requestToken;
        return this;
    }
}
