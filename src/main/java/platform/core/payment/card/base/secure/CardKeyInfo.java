package platform.core.payment.card.base.secure;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The keys a card is sent under: a fresh AES key of this card entry, and the wallet's card key (RSA, "exponent|modulus"
 * in hex, as the wallet hands it out; {@link #setServerKey} keeps the last one fetched) that the AES key travels under.
 */
public class CardKeyInfo {

    private static volatile String serverKey;

    private final String aesKey;

    public CardKeyInfo() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        aesKey = Base64.encodeToString(key, Base64.NO_WRAP);
    }

    public static void setServerKey(String key) {
        serverKey = key;
    }

    public String getAesKey() {
        return aesKey;
    }

    public String getRsaKey() {
        return serverKey;
    }

    /** The AES key under the wallet's RSA key, base64; "" without a wallet key. */
    public String encryptKey(String aes, String rsa) {
        if (rsa == null || !rsa.contains("|")) {
            return "";
        }
        try {
            String[] parts = rsa.split("\\|");
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new RSAPublicKeySpec(new BigInteger(parts[1], 16), new BigInteger(parts[0], 16)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(aes.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** Text under the AES key (AES-GCM, the 12-byte nonce first), base64. */
    public static String encrypt(String plain, String aes) {
        try {
            byte[] nonce = new byte[12];
            new SecureRandom().nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(aes, Base64.NO_WRAP), "AES"),
                    new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[nonce.length + sealed.length];
            System.arraycopy(nonce, 0, out, 0, nonce.length);
            System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
