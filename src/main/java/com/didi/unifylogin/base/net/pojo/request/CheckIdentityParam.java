/*
 * Identity-check parameters made of an id number, a name and a cell; the id number and the cell
 * each also have an encrypted form, sent as id_no_encrypted and cell_encrypted. Setters return
 * this for chaining, and getters exist only for the plain id number, name and cell.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class CheckIdentityParam extends BaseParam {

    @SerializedName("id_no")
    public String idNo;
    @SerializedName("id_no_encrypted")
    public String idNoEncrypted;
    /**
     * name and cell have no SerializedName, so Gson writes them under their Java field names.
     */
    public String name;
    public String cell;
    @SerializedName("cell_encrypted")
    public String cellEncrypted;

    public CheckIdentityParam(Context context, int sceneTag) {
        super(context, sceneTag);
    }

    public String getCell() {
        return cell;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getName() {
        return name;
    }

    public CheckIdentityParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public CheckIdentityParam setCellEncrypted(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    public CheckIdentityParam setIdNo(String idNo) {
        this.idNo = idNo;
        return this;
    }

    public CheckIdentityParam setIdNoEncrypted(String idNoEncrypted) {
        this.idNoEncrypted = idNoEncrypted;
        return this;
    }

    public CheckIdentityParam setName(String name) {
        this.name = name;
        return this;
    }
}
