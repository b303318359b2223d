/*
 * Code verification request built on BaseSensitiveParam. It carries the cell in plain or encrypted
 * form and the code. The setters can be chained, and the getters return the cell and the code.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyCodeParam extends BaseSensitiveParam implements Serializable {

    public String cell;

    @SerializedName("cell_encrypted")
    public String cellEncrypted;

    /**
     * This field has no SerializedName, so its JSON key is its field name, code.
     */
    public String code;

    public VerifyCodeParam(Context context, int scene) {
        super(context, scene);
    }

    public String getCell() {
        return cell;
    }

    public String getCode() {
        return code;
    }

    public VerifyCodeParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public VerifyCodeParam setCellEncrypted(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    public VerifyCodeParam setCode(String code) {
        this.code = code;
        return this;
    }
}
