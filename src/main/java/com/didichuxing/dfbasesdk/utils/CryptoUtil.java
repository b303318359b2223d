package com.didichuxing.dfbasesdk.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The collect SDK's upload crypto: each request gets a random AES key (generateKey); the parts of
 * the request are encrypted with it (AES/CBC, the key's first 16 bytes as IV), and the key is sent
 * Base64-encoded (encodeKey), or wrapped with the gateway's RSA key (encryptKey) once one is set.
 */
public final class CryptoUtil {
    private static PublicKey gatewayKey;

    private CryptoUtil() {
    }

    /** Sets the gateway's RSA public key (X.509, Base64) that encryptKey wraps keys with. */
    public static void setGatewayKey(String base64) {
        try {
            gatewayKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64, Base64.NO_WRAP)));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static byte[] generateKey() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return key;
    }

    public static String encodeKey(byte[] key) {
        return key == null ? null : Base64.encodeToString(key, Base64.NO_WRAP);
    }

    /** The key wrapped with the gateway's RSA key; without one, only encoded. */
    public static String encryptKey(byte[] key) {
        if (gatewayKey == null) {
            return encodeKey(key);
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, gatewayKey);
            return Base64.encodeToString(cipher.doFinal(key), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    public static byte[] encryptBytes(byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] k = new byte[16];
            System.arraycopy(key, 0, k, 0, Math.min(16, key.length));
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return encryptBytes(data, key);
    }

    public static String encryptString(String text, byte[] key) {
        if (text == null) {
            return null;
        }
        byte[] out = encryptBytes(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), key);
        return out == null ? null : Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** The text that encryptString made with the same key; null when it does not decrypt. */
    public static String decrypt(String base64, byte[] key) {
        if (base64 == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] k = new byte[16];
            System.arraycopy(key, 0, k, 0, Math.min(16, key.length));
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
            return new String(cipher.doFinal(Base64.decode(base64, Base64.NO_WRAP)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /** An encrypted copy of the file beside it (name + ".enc"); null when it cannot be read or written. */
    public static File encryptFile(File file, byte[] key) {
        try (InputStream in = new FileInputStream(file)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            byte[] enc = encryptBytes(out.toByteArray(), key);
            if (enc == null) {
                return null;
            }
            File target = new File(file.getPath() + ".enc");
            try (java.io.FileOutputStream fos = new java.io.FileOutputStream(target)) {
                fos.write(enc);
            }
            return target;
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }
}
