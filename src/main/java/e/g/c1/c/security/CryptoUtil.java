/*
 * Encoding and crypto helpers. toHex turns bytes into lowercase two-digit hex and backs both
 * digest methods. rsaEncrypt encrypts a string with a Base64 X.509 public key and returns
 * single-line Base64 text, and rsaEncryptWithAsset supplies that key from the app's assets.
 */
package e.g.c1.c.security;

import android.content.Context;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.core.base.util.AssetUtils;

public class CryptoUtil {

  public static final String salt = "SALT_PLACEHOLDER";

  public static final String prefix = "__x_";

  public static String cachedValue = "";

  public static String cachedSignature;

  /**
   * Each byte is masked to 0–255 and padded to two lowercase digits; for example, bytes {-1, 10}
   * give "ff0a".
   */
  public static String toHex(byte[] bytes) {
      String str = "";
      for (int i = 0; i < bytes.length; i++) {
          String s = Integer.toHexString(bytes[i] & 0xFF);
          if (s.length() == 1) {
              str = str + "0" + s;
          } else {
              str = str + s;
          }
      }
      return str;
  }

  public static String rsaEncrypt(String plainText, String base64Key) {
      String encrypted;
      try {
          KeyFactory keyFactory = KeyFactory.getInstance("RSA");
          // Base64 flag 0 is DEFAULT. The trimmed key text must be the Base64 form of an
          // X.509-encoded public key.
          byte[] keyBytes = Base64.decode(base64Key.trim().getBytes(), 0);
          EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(keyBytes);
          PublicKey publicKey = keyFactory.generatePublic(publicKeySpec);
          // PKCS#1 v1.5 padding caps the input at the key size in bytes minus 11, e.g. 245 UTF-8
          // bytes for a 2048-bit key. Longer text makes doFinal throw, and the method then returns
          // an empty string.
          Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
          cipher.init(Cipher.ENCRYPT_MODE, publicKey);

          byte[] plainUtf8 = plainText.getBytes("UTF-8");
          byte[] output    = cipher.doFinal(plainUtf8);
          encrypted        = new String(Base64.encode(output, 0));

      } catch (Exception e) {
          e.printStackTrace();
          // Any failure, including a null argument or a bad key, yields an empty string instead of
          // an exception.
          encrypted = "";
      }
      // DEFAULT Base64 output wraps lines, so CR and LF are stripped to give a single line.
      return encrypted.replaceAll("(\\r|\\n)", "");
  }

    /**
     * Reads the public key from the rsa_public_key.pem asset on every call and encrypts with it.
     */
    public static String rsaEncryptWithAsset(Context context, String plainText) {
        String str = AssetUtils.readAsset(context, "rsa_public_key.pem");
        try {
            return rsaEncrypt(plainText, str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null or empty input returns an empty string without hashing; other text is turned into bytes
     * with the platform default charset.
     */
    public static String sha1Hex(String text) throws NoSuchAlgorithmException {
        if (text == null || text.length() == 0) {
            return "";
        }
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(text.getBytes());
        byte[] digest = md.digest();
        return toHex(digest);
    }

    /**
     * There is no empty-input shortcut here, and a missing SHA-256 provider is rethrown as an
     * unchecked exception rather than declared.
     */
    public static String sha256Hex(String text) {
        try {
            MessageDigest msdDigest = MessageDigest.getInstance("SHA-256");
            msdDigest.update(text.getBytes());
            return toHex(msdDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
