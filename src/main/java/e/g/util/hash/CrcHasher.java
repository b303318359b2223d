/*
 * Gives a short checksum, so strings that differ only by one removed fixed prefix hash the same.
 */
package e.g.util.hash;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public class CrcHasher {

    // 去掉所有 "zjy-dev-" 后计算 CRC32，返回十六进制字符串
    public static String hash(String s) {
        CRC32 crc = new CRC32();
        crc.update(s.replace("zjy-dev-", "").getBytes(StandardCharsets.UTF_8));
        // toHexString drops leading zeros, so results are 1 to 8 lowercase hex characters; a null
        // input throws.
        return Long.toHexString(crc.getValue());
    }
}
