/*
 * Collects a card's risk fields through setters and reads them only when toJson or encrypt is
 * called, so every setter must run first. toJson builds the JSON from the fields. encrypt looks up
 * the 16-byte key that a CardEncryptor stored under keyId in its static map. It then seals that
 * JSON with AES-GCM under a fresh random IV and returns the IV and the sealed bytes together in
 * base64.
 */
package app.common.payment.global.bind.crypto;

import android.content.Context;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import device.info2.PackageUtils;

/**
 * The risk information sent with a card: the card's last digits and bin, the holder, how long the form took, the
 * bind type and the order; encrypted (AES-GCM) with the key a CardEncryptor made.
 */
public class CardPayload {

    private Context context;
    private String cardNumber;
    private String cardNumberRaw;
    private String cardholderName;
    private String expiry;
    private String safeCode;
    private String timeSpent;
    private String bindType;
    private String orderId;
    private String productLine;
    private boolean signAfterOrder;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCardNumber(String cardNumber) {
        // Spaces are stripped and null is stored as ""; for example, "4111 1111 1111 1111" becomes
        // "4111111111111111".
        this.cardNumber = cardNumber == null ? "" : cardNumber.replace(" ", "");
    }

    public void setCardNumberRaw(String cardNumberRaw) {
        this.cardNumberRaw = cardNumberRaw;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setSafeCode(String safeCode) {
        this.safeCode = safeCode;
    }

    public void setTimeSpent(String timeSpent) {
        this.timeSpent = timeSpent;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductLine(String productLine) {
        this.productLine = productLine;
    }

    public void setSignAfterOrder(boolean signAfterOrder) {
        this.signAfterOrder = signAfterOrder;
    }

    /** The payload as JSON; the card number goes only as its bin and last four digits. */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // The field stays null when setCardNumber was never called.
            String number = cardNumber == null ? "" : cardNumber;
            // The first six digits, for example "411111"; a number shorter than six digits is sent
            // whole.
            json.put("card_bin", number.length() >= 6 ? number.substring(0, 6) : number);
            // The last four digits, for example "1111"; a number shorter than four digits, such as
            // "123", is sent whole.
            json.put("card_last4", number.length() >= 4 ? number.substring(number.length() - 4) : number);
            // With org.json, putting a null value removes the key, so any field never set is left
            // out of the JSON.
            json.put("holder", cardholderName);
            json.put("expiry", expiry);
            json.put("time_spent", timeSpent);
            json.put("bind_type", bindType);
            json.put("order_id", orderId);
            json.put("product_line", productLine);
            json.put("sign_after_order", signAfterOrder);
            // Without a context, app_version is sent as "".
            json.put("app_version", context == null ? "" : PackageUtils.getAppVersion(context));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** base64(iv + AES-GCM(payload)) with the key of keyId; null when no such key was made. */
    public String encrypt(String keyId) {
        // A key exists only for an id made by a CardEncryptor in this process; any other id gives
        // null.
        byte[] key = CardEncryptor.KEYS.get(keyId);
        if (key == null) {
            return null;
        }
        try {
            // A new 12-byte IV is drawn on every call, so encrypting the same payload twice gives
            // different output.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The tag is 128 bits; the 16-byte key makes this AES-128.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            // doFinal returns the ciphertext followed by the 16-byte tag.
            byte[] sealed = cipher.doFinal(toJson().getBytes(StandardCharsets.UTF_8));
            // The layout is IV(12) + ciphertext + tag; for example, a 100-byte JSON gives 12 + 100
            // + 16 = 128 bytes, which is 172 base64 characters.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
