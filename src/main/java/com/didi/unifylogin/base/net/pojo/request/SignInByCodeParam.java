/*
 * Sign-in-by-code request that inherits the policy list from SignInBaseParam. It adds the code and
 * its type, the cell, the email, the ID number, the name fields and risk info. Callers chain the
 * setters, but setRiskInfo returns void and must be called as its own statement. Getters read back
 * the cell, the email, the ID number and the risk info.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignInByCodeParam extends SignInBaseParam implements Serializable {

    public String cell;

    @SerializedName("cell_encrypted")
    public String cellEncrypted;

    public String code;

    /**
     * This is an int, so it is sent as 0 when setCodeType is never called.
     */
    @SerializedName("code_type")
    public int codeType;

    public String email;

    @SerializedName("id_no_encrypted")
    public String idNoEncrypted;

    /**
     * The Java name idNum maps to the id_no key, which sits beside the separate id_no_encrypted
     * field.
     */
    @SerializedName("id_no")
    public String idNum;

    @SerializedName("last_name")
    public String lastName;

    public String name;

    @SerializedName("risk_info")
    public String riskInfo;

    public SignInByCodeParam(Context context, int scene) {
        super(context, scene);
    }

    /**
     * Returns void, unlike the other setters in this class, so it cannot sit inside a setter
     * chain.
     */
    public void setRiskInfo(String riskInfo) {
        this.riskInfo = riskInfo;
    }

    public String getCell() {
        return cell;
    }

    public String getEmail() {
        return email;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getRiskInfo() {
        return riskInfo;
    }

    public SignInByCodeParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public SignInByCodeParam setCellEncrypted(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    public SignInByCodeParam setCode(String code) {
        this.code = code;
        return this;
    }

    public SignInByCodeParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public SignInByCodeParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public SignInByCodeParam setIdNoEncrypted(String idNoEncrypted) {
        this.idNoEncrypted = idNoEncrypted;
        return this;
    }

    public SignInByCodeParam setIdNum(String idNum) {
        this.idNum = idNum;
        return this;
    }

    public SignInByCodeParam setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public SignInByCodeParam setName(String name) {
        this.name = name;
        return this;
    }
}
