/*
 * Hex digests and URL encoding. sha1Hex, saltedSha1 and md5Hex produce lowercase hex, while
 * md5UpperHex produces uppercase. toHex is the shared byte-to-hex step for the SHA-1 paths. Most
 * failures return an empty string, or the input for urlEncode; sha1Hex instead declares
 * NoSuchAlgorithmException.
 */
package e.g.c1.c.security;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    public static String sha1Hex(String text) throws NoSuchAlgorithmException {
        // Null or empty text returns an empty string; other text is hashed in the platform default
        // charset.
        if(text != null && text.length() != 0) {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(text.getBytes());
            byte[] digest = md.digest();
            return toHex(digest);
        } else {
            return "";
        }
    }

    public static String toHex(byte[] bytes) {
        String str = "";

        for(int i = 0; i < bytes.length; ++i) {
            // Masking with 255 turns negative bytes positive, e.g. -1 becomes 255 and prints "ff".
            // Single-digit results get a leading zero.
            String s = Integer.toHexString(bytes[i] & 255);
            if(s.length() == 1) {
                str = str + "0" + s;
            } else {
                str = str + s;
            }
        }

        return str;
    }

    public static String urlEncode(String text) {
        // Null and empty input come back unchanged.
        if(text != null && !"".equals(text)) {
            try {
                // Uses form encoding, so "a b&c" becomes "a+b%26c". If UTF-8 were unsupported, the
                // original text would be returned.
                text = URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return text;
        } else {
            return text;
        }
    }

    public static String saltedSha1(String text) {
        try {
            // A fixed prefix is prepended before hashing, so the combined string is never empty.
            // Even null text is hashed, as the literal "null".
            return sha1Hex("SALT_PLACEHOLDERq" + text);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String md5Hex(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] main_binArray = md.digest();
            StringBuffer sb = new StringBuffer(main_binArray.length * 2);

            for (int i = 0; i < main_binArray.length; ++i) {
                // Masking with 240 and shifting right by 4 extracts the high nibble, and masking
                // with 15 the low one. Character.forDigit yields lowercase, e.g. 0xAB gives "ab".
                sb.append(Character.forDigit((main_binArray[i] & 240) >> 4, 16));
                sb.append(Character.forDigit(main_binArray[i] & 15, 16));
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String md5UpperHex(String text) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            MessageDigest secReturn = MessageDigest.getInstance("MD5");
            secReturn.reset();
            secReturn.update(text.getBytes("UTF-8"));
            byte[] keyResult = secReturn.digest();
            for (int i = 0; i < keyResult.length; i++) {
                // %02X gives two uppercase digits per byte, e.g. 0x0a prints as "0A".
                stringBuffer.append(String.format("%02X", new Object[] { Byte.valueOf(keyResult[i]) }));
            }
        } catch (Exception e) {
            // Every point that can fail comes before the loop, so on error the result is an empty
            // string.
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }
}
