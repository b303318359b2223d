/*
 * Produces hex digests of strings. getHmacMD5 keys an HMAC-MD5 with the UTF-8 key and returns
 * uppercase hex through EncryptUtil.byteToHex, while getMD5 builds lowercase hex itself. They
 * differ on failure: the HMAC returns an empty string, and MD5 returns its input.
 */
package com.didi.hawaii.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@Keep
public class Md5Util {

    /**
     * 获取字符串的 HmacMD5 签名
     *
     * @param ciphertext 待签名的字符串
     * @param key        密钥字符串
     * @return 签名结果的 HEX 字符串 如果 ciphertext 或者 key 为 null 或者 "" 则返回 ""
     */
    public static String getHmacMD5(String ciphertext, String key) {
        // Both null and empty inputs stop here, before any key is built.
        if (TextUtils.isEmpty(ciphertext) || TextUtils.isEmpty(key)) {
            return "";
        }

        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5");
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(signingKey);
            // The message uses the platform default charset, unlike the key's explicit UTF-8; on
            // Android that default is UTF-8.
            return EncryptUtil.byteToHex(mac.doFinal(ciphertext.getBytes()));
        } catch (Exception e) {
            HWLog.j("Md5Util", "e = " + e);
            return "";
        }
    }

    /**
     * 获取字符串的md5值
     *
     * @param string 待计算的字符串
     * @return md5 的小写 HEX 字符串，失败时返回原字符串
     */
    public static String getMD5(@NonNull String string) {
        try {
            //创建一个指定字符串摘要算法为MD5的消息摘要器
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //对字符串进行计算得到byte[]的摘要结果
            byte[] md5s = digest.digest(string.getBytes());
            //创建StringBuilder
            StringBuilder builder = new StringBuilder();
            for (byte b : md5s) {
                //将每个字节转换为两位十六进制，存入StringBuilder当中，就是摘要代码了
                // &0xff  取字节的无符号值
                //|0X100  补成9位，保证截取后始终是两位十六进制
                builder.append(Integer.toHexString((b & 0xff) | 0x100).substring(1, 3));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            HWLog.log(1, "MD5Util",
                    e.getMessage() + " ");

        }
        // Reached only when MD5 is unavailable. A null input still throws from getBytes, since
        // only NoSuchAlgorithmException is caught.
        return string;
    }
}
