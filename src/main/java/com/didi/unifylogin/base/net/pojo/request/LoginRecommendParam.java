/*
 * Request body for a recommendation call that carries the phone number as plain text, in encrypted
 * form or as a prefetched value. The context and scene go to BaseParam, and callers fill the rest
 * through setters that return this, so the calls can be chained.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class LoginRecommendParam extends BaseParam {

    /**
     * This field has no SerializedName, so Gson writes it under its Java field name, cell.
     */
    public String cell;

    @SerializedName("cell_encrypted")
    public String cellEncrypted;

    @SerializedName("prefetch_cell")
    public String prefetchCell;

    public LoginRecommendParam(Context context, int scene) {
        super(context, scene);
    }

    public String getCell() {
        return cell;
    }

    public String getPrefetchCell() {
        return prefetchCell;
    }

    public LoginRecommendParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public LoginRecommendParam setCellEncrypted(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    public LoginRecommendParam setPrefetchCell(String prefetchCell) {
        this.prefetchCell = prefetchCell;
        return this;
    }

}
