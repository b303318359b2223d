/*
 * Password-reset parameters on top of SignInBaseParam: a cell with its encrypted form, a code and
 * its type, an email, an id number with its encrypted form, a name and last name, a new password
 * with its encryption type, and a ticket. Every setter returns this, so a request can be built in
 * one chained expression. Getters cover the plain fields but not cellEncrypted, idNoEncrypted or
 * passwordEncrypt. Gson sends annotated fields under their SerializedName keys, such as
 * new_password.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ForgetPasswordParam extends SignInBaseParam {

    public String cell;
    @SerializedName("cell_encrypted")
    public String cellEncrypted;
    public String code;
    @SerializedName("code_type")
    public int codeType;
    public String email;
    /**
     * The Java name idNum differs from the wire key id_no, so search for both when tracing this
     * value.
     */
    @SerializedName("id_no")
    public String idNum;
    @SerializedName("id_no_encrypted")
    public String idNoEncrypted;
    @SerializedName("last_name")
    public String lastName;
    /**
     * This field has no annotation, so it is sent as name, next to last_name.
     */
    public String name;
    @SerializedName("new_password")
    public String newPassword;
    /**
     * This stays 0 unless setPasswordEncrypt is called, and it is sent as password_encrypt_type.
     */
    @SerializedName("password_encrypt_type")
    public int passwordEncrypt;
    public String ticket;

    public ForgetPasswordParam(Context context, int sceneTag) {
        super(context, sceneTag);
    }

    public ForgetPasswordParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public ForgetPasswordParam setIdNoEncrypted(String idNoEncrypted) {
        this.idNoEncrypted = idNoEncrypted;
        return this;
    }

    public ForgetPasswordParam setIdNum(String idNum) {
        this.idNum = idNum;
        return this;
    }

    public ForgetPasswordParam setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public ForgetPasswordParam setName(String name) {
        this.name = name;
        return this;
    }

    public ForgetPasswordParam setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public ForgetPasswordParam setPasswordEncrypt(int passwordEncrypt) {
        this.passwordEncrypt = passwordEncrypt;
        return this;
    }

    public ForgetPasswordParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public String getCell() {
        return cell;
    }

    public String getCode() {
        return code;
    }

    public int getCodeType() {
        return codeType;
    }

    public String getEmail() {
        return email;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getTicket() {
        return ticket;
    }

    public ForgetPasswordParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public ForgetPasswordParam setCellEncrypted(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    public ForgetPasswordParam setCode(String code) {
        this.code = code;
        return this;
    }

    public ForgetPasswordParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }
}
