/*
 * Turns strings into uppercase hex text. aesCbcPKCS7PaddingEncrypt encrypts UTF-8 text with AES in
 * CBC mode and passes the cipher bytes to byteToHex, which Md5Util also uses for its HMAC output.
 * Any failure is logged and becomes an empty string instead of an exception.
 */
package com.didi.hawaii.utils;

import androidx.annotation.Keep;

import com.didi.hawaii.log.HWLog;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@Keep
public class EncryptUtil {

    public static final String HEX = "0123456789ABCDEF";

    /**
     * AES/CBC/PKCS7Padding加密算法
     * AES是加密方式 CBC是工作模式 PKCS7Padding是填充模式 密钥和向量一样，并且加密后再转为HEX字符串
     *
     * @param src     要加密的数据
     * @param dataKey 加密密钥
     * @return 加密后的 String 如果加密失败 则返回 ""
     */
    public static String aesCbcPKCS7PaddingEncrypt(String src, String dataKey) {
        try {
            Cipher cipher =
                    Cipher.getInstance("AES/CBC/PKCS7Padding");
            // The key's UTF-8 bytes serve as both key and IV. The IV must be 16 bytes, so any
            // other key length throws and yields "".
            SecretKeySpec key = new SecretKeySpec(dataKey.getBytes(StandardCharsets.UTF_8), "AES");
            IvParameterSpec iv = new IvParameterSpec(dataKey.getBytes(StandardCharsets.UTF_8));
            //使用CBC模式，需要一个向量iv
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            return byteToHex(cipher.doFinal(src.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            HWLog.j("EncryptUtil", "aesCbcPKCS7PaddingEncrypt e = " + e);
            return "";
        }
    }

    /**
     * 将一个 byte[] 的数据转化为 HEX 的字符串
     *
     * @param sourceData 要转换的 byte[] 数据
     * @return 转换成功的 String
     */
    public static String byteToHex(byte[] sourceData) {
        if (sourceData == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (byte b : sourceData) {
            // Example: byte 0xA5 is -91. Shifting gives -6, which masks to 10 and picks 'A'; the
            // low nibble 5 then picks '5'.
            sb.append(HEX.charAt((b >> 4) & 0x0f));
            sb.append(HEX.charAt(b & 0x0f));
        }

        return sb.toString();
    }

}
