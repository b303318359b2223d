/*
 * Converts one byte into a two-character hex string by using each nibble as an index into
 * HEX_CHARS, then adds leading '0' characters until the string reaches the requested minimum
 * length.
 */
package e.q.a.a.hex;

import java.io.UnsupportedEncodingException;

/**
 * <p>description：十六进制处理工具</p>
 */
public final class HexUtils {

	/**
	 * 十六进制字符数组
	 */
	public static final byte[] HEX_CHARS = { 0x30, 0x31, 0x32, 0x33, 0x34,
			0x35, 0x36, 0x37, 0x38, 0x39, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66 };

	private static final String CHARSET_ASCII = "ASCII";

	/**
	 * 将一个byte型字节转换成一个十六进制的字节字符串
	 * 
	 * @param b
	 *            byte型字节
	 * @param limit
	 *            最小返回位数
	 * @return 十六进制的字节字符串
	 */
	public static String toHex(byte b, int limit) {
		// Masking with 0xff before the unsigned shift keeps the high-nibble index in 0 to 15 even
		// for negative bytes; for 0x3C the two indexes are 3 and 12.
		byte target[] = { HEX_CHARS[((b & 0xff) >>> 4)],
				HEX_CHARS[(b & 0x0f)] };
		String result = null;
		try {
			result = new String(target, CHARSET_ASCII);
			StringBuilder sbResult = new StringBuilder();
			// The hex part is always two characters long, so a limit of 4 adds two leading zeros
			// and any limit of 2 or less adds none.
			if (result.length() < limit) {
				int temp = limit - result.length();
				for (; temp > 0; temp--) {
					sbResult.append('0');
				}
			}
			sbResult.append(result);
			result = sbResult.toString();
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return result;
	}
}
