/*
 * Wraps AES in CBC mode with PKCS5 padding, exchanging text as Base64 ciphertext; encrypt and
 * decrypt are inverses for the same key and IV strings. Any failure is printed and becomes a null
 * return.
 */
package face.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.didichuxing.dfbasesdk.utils.Base64Util;

/**
 * AES enc/dec
 */
public class AesCipher {
    public static final String DEFAULT_IV_NAME = "RandomInitVector";


    /**
     * decrypt
     */
    public static String decrypt(String key, String initVector, String cipherText) {
        try {
            // The key's UTF-8 bytes must be 16, 24 or 32 long and the IV's exactly 16; otherwise
            // init throws and null is returned.
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(Base64Util.decode(cipherText));

            return new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * encrypt
     */
    public static String encrypt(String key, String initVector, String text) {
        try {
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            // The plaintext here and the decrypted bytes in decrypt both use the platform default
            // charset.
            byte[] encrypted = cipher.doFinal(text.getBytes());
            System.out.println("encrypted string: "
                    + Base64Util.encode(encrypted));

            return Base64Util.encode(encrypted);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
