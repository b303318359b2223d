package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * The parameters of the passport request of the same name.
 */
public class GetIdentityParam extends BaseParam {

    public GetIdentityParam(Context context) {
        this(context, -1);
    }

    public String cell;
    public String cell_encrypted;
    /** The masked number the passport showed for the account, when the page had one. */
    public String masked_cell;

    public GetIdentityParam(Context context, int scene) {
        super(context, scene);
    }

    public GetIdentityParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public GetIdentityParam setCellEncrypted(String cellEncrypted) {
        this.cell_encrypted = cellEncrypted;
        return this;
    }

    public GetIdentityParam setMaskedCell(String maskedCell) {
        this.masked_cell = maskedCell;
        return this;
    }
}
