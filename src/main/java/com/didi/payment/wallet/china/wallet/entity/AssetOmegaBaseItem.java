/*
 * Serializable holder for one named string value, with item_name and item_value reachable both as
 * public fields and through plain getters and setters.
 */
package com.didi.payment.wallet.china.wallet.entity;

import java.io.Serializable;

public class AssetOmegaBaseItem implements Serializable {

    public String item_name;
    public String item_value;

    public String getItemName() {
        return item_name;
    }

    public String getItemValue() {
        return item_value;
    }

    public void setItemName(String item_name) {
        this.item_name = item_name;
    }

    public void setItemValue(String item_value) {
        this.item_value = item_value;
    }
}
