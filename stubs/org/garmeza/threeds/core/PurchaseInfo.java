// Stand-in for the 3-D Secure SDK's purchase of one payment authentication (the SDK is outside code): amount, currency, sent as JSON.
package org.garmeza.threeds.core;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInfo {
    public String amount;
    public String currency;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("purchaseAmount", amount);
            json.put("purchaseCurrency", currency);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
