package app.login.util;

import android.content.Context;

import e.g.c1.c.security.CryptoUtil;

/** Encrypts what the login screens send to the passport (cell, password) with the passport's RSA key from the assets. */
public final class AccountUtil {

    private AccountUtil() {
    }

    public static String encrypt(Context context, String text) {
        return CryptoUtil.rsaEncryptWithAsset(context, text);
    }

    /** The number as the newer requests send it encrypted (cell_encrypted): the same RSA. */
    public static String encodeCell(Context context, String cell) {
        return encrypt(context, cell);
    }

    /** A password for the passport's second scheme (password_encrypt_type 4): RSA with the same asset key. */
    public static String encryptPassword(Context context, String password) {
        return CryptoUtil.rsaEncryptWithAsset(context, password);
    }
}
