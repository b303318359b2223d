/*
 * Parameters holding a cell number, its encrypted form and a prefetched cell, sent as cell,
 * cell_encrypted and prefetch_cell, on top of the device hash and location from
 * BaseSensitiveParam. Each field has a getter and a setter that returns this for chaining.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GateKeeperParam extends BaseSensitiveParam implements Serializable {
    public String cell;
    @SerializedName("cell_encrypted")
    public String cellEncrypted;
    @SerializedName("prefetch_cell")
    public String prefetchCell;

    public GateKeeperParam(Context context, int sceneTag) {
        super(context, sceneTag);
    }

    public String getCell() {
        return cell;
    }

    public String getCellEncrypted() {
        return cellEncrypted;
    }

    public String getPrefetchCell() {
        return prefetchCell;
    }

    public GateKeeperParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public GateKeeperParam setCellEncrypted(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    public GateKeeperParam setPrefetchCell(String prefetchCell) {
        this.prefetchCell = prefetchCell;
        return this;
    }
}
