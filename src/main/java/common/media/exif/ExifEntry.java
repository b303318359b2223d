package common.media.exif;

import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;

/**
 * One EXIF tag: its id, the IFD it sits in (0 main image, 1 thumbnail, 2 EXIF, 4 GPS), its data type (1 BYTE, 2 ASCII,
 * 3 SHORT, 4 LONG, 5 RATIONAL, 7 UNDEFINED, 9 SLONG, 10 SRATIONAL), its component count and value: a String for
 * ASCII, a byte[] for BYTE and UNDEFINED, a long[] for the integers, a RationalValue[] for the rationals.
 */
public class ExifEntry {

    private final short tagId;
    private final int ifd;
    private final short dataType;
    private final int componentCount;
    private final Object value;

    public ExifEntry(short tagId, int ifd, short dataType, int componentCount, Object value) {
        this.tagId = tagId;
        this.ifd = ifd;
        this.dataType = dataType;
        this.componentCount = componentCount;
        this.value = value;
    }

    public short getTagId() {
        return tagId;
    }

    public int getIfd() {
        return ifd;
    }

    public short getDataType() {
        return dataType;
    }

    public int getComponentCount() {
        return componentCount;
    }

    public Object getValue() {
        return value;
    }

    public String getValueAsString() {
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof byte[]) {
            return new String((byte[]) value, StandardCharsets.US_ASCII);
        }
        if (value instanceof long[] || value instanceof Object[]) {
            return joinComponents(value);
        }
        return value == null ? null : String.valueOf(value);
    }

    private static String joinComponents(Object array) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Array.getLength(array); i++) {
            if (i > 0) {
                sb.append(' ');
            }
            Object c = Array.get(array, i);
            sb.append(c instanceof RationalValue ? ((RationalValue) c).getNumerator() + "/" + ((RationalValue) c).getDenominator()
                    : String.valueOf(c));
        }
        return sb.toString();
    }

    public RationalValue getRational(int index) {
        return value instanceof RationalValue[] ? ((RationalValue[]) value)[index] : null;
    }

    /** Bytes of one component of a data type (0 for an unknown type). */
    static int unitSize(int dataType) {
        switch (dataType) {
            case 1: case 2: case 6: case 7:
                return 1;
            case 3: case 8:
                return 2;
            case 4: case 9: case 11:
                return 4;
            case 5: case 10: case 12:
                return 8;
            default:
                return 0;
        }
    }
}
