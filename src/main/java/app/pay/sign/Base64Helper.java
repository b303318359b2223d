package app.pay.sign;

import android.util.Base64;

/**
 * Base64 decoding of the data-URL images that the cashier's pages send.
 */
public final class Base64Helper {

    private static final Base64Helper INSTANCE = new Base64Helper();

    private Base64Helper() {
    }

    public static Base64Helper getInstance() {
        return INSTANCE;
    }

    public byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
