/*
 * Encrypts and decrypts strings with the JDK DES cipher, using a key derived from a
 * caller-supplied string, and wraps the ciphertext in Base64 so it can travel as text. The string
 * methods work through the byte methods, which return null on any cipher failure. Encryption turns
 * that null into an IllegalStateException, while decryption returns null.
 */
package app.login.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import com.didichuxing.dfbasesdk.utils.Base64Util;

public class DesUtils {

    /**
     * DES加密后通过BASE64编码成字符串
     *
     * @param key
     * @param text
     * @return
     */
    public static String encryptBase64(String key, String text) {
        // Null text yields an empty string without touching the cipher.
        if (text == null) {
            return "";
        }
        byte[] data = null;
        try {
            data = text.getBytes("UTF-8");
            byte[] bt = encryptBytes(key, data);
            if (bt == null) {
                // encryptBytes reports failure as null, so this line turns it into the same
                // exception that the catch below throws.
                throw new IllegalStateException("DES encryption failed");
            }
            return Base64Util.encode(bt);
        } catch (Exception e) {
            throw new IllegalStateException("DES encryption failed", e);
        }
    }


    /**
     * BASE64解码后DES解密成字符串
     *
     * @param data
     * @return
     */
    public static String decryptBase64(String key, String data) {
        try {
            byte[] bytes = decryptBytes(key, Base64Util.decode(data));
            // The plaintext bytes are decoded with the platform default charset, whereas
            // encryptBase64 encodes the text as UTF-8.
            return new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * DES解密
     *
     * @param data
     * @return
     */
    public static byte[] decryptBytes(String key, byte[] data) {
        try {
            // Plain "DES" lets the provider choose the mode and padding, so a round trip matches
            // only when both directions use the same provider defaults.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, createDesKey(key));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * DES加密
     *
     * @param data
     * @return
     */
    public static byte[] encryptBytes(String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, createDesKey(key));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据字符串生成DES密钥
     *
     * @return 密钥
     * @throws Exception
     */
    public static Key createDesKey(String key) throws Exception {

        // 转换密钥

        DESKeySpec dks = new DESKeySpec(key.getBytes());

        // DESKeySpec takes the first 8 bytes of the key string's default-charset bytes and throws
        // when there are fewer. That exception reaches callers through the catch blocks of the
        // methods above.
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

        return keyFactory.generateSecret(dks);
    }

}
