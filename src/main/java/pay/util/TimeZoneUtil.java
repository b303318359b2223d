/*
 * Formats the default time zone's raw UTC offset as text such as "GMT+05:30".
 */
package pay.util;

import java.util.TimeZone;

public class TimeZoneUtil {

    public static void appendPadded(StringBuilder buffer,
                                     int length, int n) {
        String s = Integer.toString(n);
        // Pads with zeros up to length; a value with more digits, such as 123 with length 2, is
        // appended unpadded.
        for (int i = 0; i < length - s.length(); i++) {
            buffer.append('0');
        }
        buffer.append(s);
    }

    public static String formatOffset(boolean includeGmt, boolean includeMinutes, int off) {
        // off is in milliseconds.
        off = off / 60000;
        char sign = '+';
        if (off < 0) {
            sign = '-';
            off = -off;
        }
        StringBuilder buffer = new StringBuilder(9);
        if (includeGmt) {
            buffer.append("GMT");
        }
        buffer.append(sign);
        appendPadded(buffer, 2, off / 60);
        if (includeMinutes) {
            buffer.append(':');
        }
        appendPadded(buffer, 2, off % 60);
        return buffer.toString();
    }

    public static String getTimezoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        String id = null;
        try {
            id = formatOffset(true, true, tz.getRawOffset());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }
}
