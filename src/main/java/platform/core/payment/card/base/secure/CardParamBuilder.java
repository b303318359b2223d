/*
 * Collects the card-add fields into one JSON object through the setters, called in any order, and
 * build turns that object into the AES-GCM text that CardKeyInfo.encrypt returns. Setting a key
 * twice keeps the last value.
 */
package platform.core.payment.card.base.secure;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card-add request's card and order fields, sent as one JSON object under the card entry's AES key.
 */
public class CardParamBuilder {

    private final JSONObject fields = new JSONObject();

    /**
     * A null value removes the key instead of storing null, so a null field is simply absent from
     * the built text.
     */
    private void put(String key, Object value) {
        try {
            fields.put(key, value);
        } catch (JSONException ignored) {
            // only string and boolean values are put
        }
    }

    public void setCardNo(String cardNo) {
        put("card_no", cardNo);
    }

    public void setBankCardNo(String cardNo) {
        put("bank_card_no", cardNo);
    }

    public void setCardName(String name) {
        put("card_name", name);
    }

    public void setExpireDate(String date) {
        put("expire_date", date);
    }

    public void setCvv(String cvv) {
        put("cvv", cvv);
    }

    public void setStayTime(String stayTime) {
        put("stay_time", stayTime);
    }

    public void setContext(Context context) {
        // Without a context the field is still sent, as an empty string.
        put("package", context == null ? "" : context.getPackageName());
    }

    public void setCardType(String type) {
        put("card_type", type);
    }

    public void setOcrUsed(boolean used) {
        put("ocr_used", used);
    }

    public void setOcrCardNo(String cardNo) {
        put("ocr_card_no", cardNo);
    }

    public void setBindType(String bindType) {
        put("bind_type", bindType);
    }

    public void setOrderId(String orderId) {
        put("order_id", orderId);
    }

    public void setProductLine(String productLine) {
        put("product_line", productLine);
    }

    public void setSignAfterOrder(boolean signAfterOrder) {
        put("sign_after_order", signAfterOrder);
    }

    /**
     * May be called more than once; each call draws a fresh nonce, so the output differs even when
     * the fields are the same. It returns "" when encryption fails.
     */
    public String build(String aesKey) {
        return CardKeyInfo.encrypt(fields.toString(), aesKey);
    }
}
