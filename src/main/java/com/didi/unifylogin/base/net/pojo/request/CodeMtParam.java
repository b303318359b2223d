/*
 * Parameters holding a cell number, its encrypted form and a code_type. It is built on
 * BaseSensitiveParam, so it also carries the device hash and location fields; setters chain by
 * returning this.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CodeMtParam extends BaseSensitiveParam implements Serializable {

    public String cell;
    @SerializedName("cell_encrypted")
    public String cellEncrypted;
    /**
     * This field has no annotation, so it is serialized under its own snake_case name, and
     * getCodeType and setCodeType map to it.
     */
    public int code_type;

    public CodeMtParam(Context context, int sceneTag) {
        super(context, sceneTag);
    }

    public String getCell() {
        return cell;
    }

    public String getCellEncrypted() {
        return cellEncrypted;
    }

    public int getCodeType() {
        return code_type;
    }

    public CodeMtParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public CodeMtParam setCellEncrypted(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    public CodeMtParam setCodeType(int code_type) {
        this.code_type = code_type;
        return this;
    }
}
