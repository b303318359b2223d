package app.core.map.trace.seq;

/**
 * The header of a record in the navigation data log: the record type as 4 big-endian bytes; text as UTF-16 code units.
 */
public final class PacketHeader {

    private PacketHeader() {
    }

    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** The text of an array of UTF-16 code units, up to the first 0 or maxSize units. */
    public static String readString(int[] units, int maxSize) {
        if (units == null) {
            return null;
        }
        int n = 0;
        while (n < units.length && n < maxSize && units[n] != 0) {
            n++;
        }
        return new String(units, 0, n);
    }
}
