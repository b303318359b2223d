/*
 * Reads and writes JPEG EXIF data as ExifEntry lists. readExif walks the JPEG segments up to the
 * first APP1 "Exif" segment and parses its TIFF block. It reads IFD0, follows IFD0's EXIF and GPS
 * pointers, then reads the one IFD that follows IFD0. getAllTags, setTags and buildTag read or
 * replace the tags list that readExif fills. writeExif emits start-of-image, then a new APP1 built
 * by buildTiff holding only the IFD0 and EXIF-IFD tags, then the source's remaining segments with
 * any Exif APP1 left out.
 */
package common.media.exif;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads the EXIF tags of a JPEG (its APP1 "Exif" segment: the main-image, thumbnail, EXIF and GPS IFDs) and writes a
 * JPEG with a given set of tags (main-image and EXIF IFDs) in place of any EXIF it had.
 */
public class LightEvent {

    public static final int IFD_0 = 0;
    public static final int IFD_1 = 1;
    public static final int IFD_EXIF = 2;
    public static final int IFD_GPS = 4;
    public static final int TAG_USER_COMMENT = 0x9286;

    private static final int TAG_EXIF_IFD = 0x8769;
    private static final int TAG_GPS_IFD = 0x8825;
    /**
     * The six-byte identifier that comes before the TIFF data in an EXIF APP1 segment.
     */
    private static final byte[] EXIF_HEADER = {'E', 'x', 'i', 'f', 0, 0};

    /**
     * Replaced, never appended to, by readExif and setTags, and read by getAllTags and writeExif.
     */
    private List<ExifEntry> tags = new ArrayList<>();

    /** Reads the tags of the JPEG in the stream; a JPEG without EXIF has none. */
    public void readExif(InputStream stream) throws IOException {
        // Reset first, so tags from an earlier read never mix with this one.
        tags = new ArrayList<>();
        DataInputStream in = new DataInputStream(stream);
        // 0xFFD8 is the JPEG start-of-image marker.
        if (in.readUnsignedShort() != 0xFFD8) {
            throw new IOException("not a JPEG");
        }
        while (true) {
            int marker = in.readUnsignedShort();
            // Reaching start-of-scan, end-of-image or a byte pair that is not a marker ends the
            // search, leaving tags empty.
            if (marker == 0xFFDA || marker == 0xFFD9 || (marker & 0xFF00) != 0xFF00) {
                return;
            }
            // The length field counts its own two bytes; 0x0010 means 14 payload bytes. A field
            // below 2 is rejected.
            int length = in.readUnsignedShort() - 2;
            if (length < 0) {
                throw new IOException("bad segment length");
            }
            byte[] segment = new byte[length];
            in.readFully(segment);
            // More than 14 bytes leaves room for the 6-byte identifier plus the 8-byte TIFF
            // header.
            if (marker == 0xFFE1 && length > 14 && startsWith(segment, EXIF_HEADER)) {
                // Slicing makes index 0 the byte-order mark, so EXIF offsets, which count from
                // there, can be used directly.
                parseTiff(ByteBuffer.wrap(segment, 6, length - 6).slice());
                return;
            }
        }
    }

    private void parseTiff(ByteBuffer tiff) {
        tiff.order(tiff.get(0) == 'I' ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        int ifd0 = tiff.getInt(4);
        int next = readIfd(tiff, ifd0, IFD_0);
        // Only the IFD right after IFD0 (the thumbnail's) is read; later links are not followed.
        if (next > 0) {
            readIfd(tiff, next, IFD_1);
        }
    }

    /** Reads one IFD's entries (and the EXIF and GPS IFDs it points at); returns the next IFD's offset. */
    private int readIfd(ByteBuffer tiff, int offset, int ifd) {
        // An offset of 0 means there is no IFD; the bounds check covers offsets that point past
        // the data.
        if (offset <= 0 || offset + 2 > tiff.limit()) {
            return 0;
        }
        int count = tiff.getShort(offset) & 0xFFFF;
        for (int k = 0; k < count; k++) {
            // Each entry is 12 bytes: tag, type, component count, then the value or its offset.
            int entry = offset + 2 + 12 * k;
            if (entry + 12 > tiff.limit()) {
                return 0;
            }
            int tag = tiff.getShort(entry) & 0xFFFF;
            int type = tiff.getShort(entry + 2) & 0xFFFF;
            int n = tiff.getInt(entry + 4);
            int size = ExifEntry.unitSize(type) * n;
            // An unknown type has unit size 0 and is skipped, as is a count that reads as
            // negative.
            if (size <= 0 || n < 0) {
                continue;
            }
            // Values of 4 bytes or fewer sit inline. For example, two SHORTs fit there, while one
            // RATIONAL (8 bytes) is read through its offset.
            int at = size <= 4 ? entry + 8 : tiff.getInt(entry + 8);
            if (at < 0 || at + size > tiff.limit()) {
                continue;
            }
            // Pointer tags in IFD0 are followed rather than stored, and the next-IFD offset of a
            // sub-IFD is ignored.
            if ((tag == TAG_EXIF_IFD || tag == TAG_GPS_IFD) && ifd == IFD_0) {
                readIfd(tiff, tiff.getInt(at), tag == TAG_EXIF_IFD ? IFD_EXIF : IFD_GPS);
                continue;
            }
            tags.add(new ExifEntry((short) tag, ifd, (short) type, n, valueOf(tiff, at, type, n)));
        }
        int nextAt = offset + 2 + 12 * count;
        return nextAt + 4 <= tiff.limit() ? tiff.getInt(nextAt) : 0;
    }

    private static Object valueOf(ByteBuffer tiff, int at, int type, int n) {
        switch (type) {
            case 2: {
                // Reads all n bytes, but the string ends at the first NUL.
                byte[] b = bytes(tiff, at, n);
                int end = 0;
                while (end < b.length && b[end] != 0) {
                    end++;
                }
                return new String(b, 0, end, StandardCharsets.US_ASCII);
            }
            case 5: case 10: {
                RationalValue[] r = new RationalValue[n];
                for (int k = 0; k < n; k++) {
                    int num = tiff.getInt(at + 8 * k);
                    int den = tiff.getInt(at + 8 * k + 4);
                    // RATIONAL parts are masked to unsigned longs, while SRATIONAL keeps the
                    // signed ints.
                    r[k] = type == 5 ? new RationalValue(num & 0xFFFFFFFFL, den & 0xFFFFFFFFL) : new RationalValue(num, den);
                }
                return r;
            }
            case 3: case 4: case 9: {
                long[] v = new long[n];
                for (int k = 0; k < n; k++) {
                    // SHORT and LONG are masked to unsigned values, and SLONG stays signed.
                    v[k] = type == 3 ? tiff.getShort(at + 2 * k) & 0xFFFF
                            : type == 4 ? tiff.getInt(at + 4 * k) & 0xFFFFFFFFL : tiff.getInt(at + 4 * k);
                }
                return v;
            }
            default:
                // BYTE, UNDEFINED and other sized types keep their raw bytes; for example, three
                // type-8 components give 6 bytes.
                return bytes(tiff, at, ExifEntry.unitSize(type) * n);
        }
    }

    private static byte[] bytes(ByteBuffer tiff, int at, int n) {
        byte[] b = new byte[n];
        for (int k = 0; k < n; k++) {
            b[k] = tiff.get(at + k);
        }
        return b;
    }

    public List<ExifEntry> getAllTags() {
        // Returns a copy, so callers cannot change the stored list.
        return new ArrayList<>(tags);
    }

    /** A tag of this id in this IFD, of type UNDEFINED for bytes, ASCII for text, LONG for numbers. */
    public ExifEntry buildTag(int tagId, int ifd, Object value) {
        if (value instanceof byte[]) {
            return new ExifEntry((short) tagId, ifd, (short) 7, ((byte[]) value).length, value);
        }
        if (value instanceof String) {
            // The count includes the NUL terminator that encode appends; "ab" gives 3.
            return new ExifEntry((short) tagId, ifd, (short) 2, ((String) value).length() + 1, value);
        }
        // Any other value must be a Number, and it is stored as one LONG of which encode writes
        // the low 32 bits.
        long[] v = {((Number) value).longValue()};
        return new ExifEntry((short) tagId, ifd, (short) 4, 1, v);
    }

    public void setTags(Collection<ExifEntry> entries) {
        tags = new ArrayList<>(entries);
    }

    /** Writes the JPEG with the tags set here as its EXIF (its own EXIF dropped); with no tags, the JPEG as it is. */
    public void writeExif(byte[] jpeg, OutputStream out) throws IOException {
        if (jpeg.length < 4 || (jpeg[0] & 0xFF) != 0xFF || (jpeg[1] & 0xFF) != 0xD8) {
            throw new IOException("not a JPEG");
        }
        // With no tags, the output is the input byte for byte, keeping any EXIF it had.
        if (tags.isEmpty()) {
            out.write(jpeg);
            return;
        }
        byte[] tiff = buildTiff();
        out.write(0xFF);
        out.write(0xD8);
        out.write(0xFF);
        out.write(0xE1);
        // The segment length counts its own 2 bytes plus the identifier and TIFF block.
        int length = 2 + EXIF_HEADER.length + tiff.length;
        if (length > 0xFFFF) {
            throw new IOException("EXIF too large");
        }
        out.write(length >> 8);
        out.write(length & 0xFF);
        out.write(EXIF_HEADER);
        out.write(tiff);
        // Starts past the source's start-of-image marker, since one has already been written.
        int at = 2;
        // the source's own APP1 EXIF segments are left out
        while (at + 4 <= jpeg.length && (jpeg[at] & 0xFF) == 0xFF && (jpeg[at + 1] & 0xFF) != 0xDA) {
            // segLength includes its own two bytes, so the whole segment with its marker spans 2 +
            // segLength bytes.
            int segLength = ((jpeg[at + 2] & 0xFF) << 8) | (jpeg[at + 3] & 0xFF);
            boolean exif = (jpeg[at + 1] & 0xFF) == 0xE1 && at + 10 <= jpeg.length
                    && startsWith(java.util.Arrays.copyOfRange(jpeg, at + 4, at + 10), EXIF_HEADER);
            if (!exif) {
                // The copy is clamped to the bytes actually present when the last segment claims
                // more than remains.
                out.write(jpeg, at, Math.min(2 + segLength, jpeg.length - at));
            }
            at += 2 + segLength;
        }
        // Everything from where the walk stopped (normally start-of-scan) is copied unchanged.
        if (at < jpeg.length) {
            out.write(jpeg, at, jpeg.length - at);
        }
    }

    /** A big-endian TIFF block: IFD0 with its tags and a pointer to the EXIF IFD with its tags. */
    private byte[] buildTiff() {
        List<ExifEntry> main = new ArrayList<>();
        List<ExifEntry> exif = new ArrayList<>();
        for (ExifEntry e : tags) {
            // Thumbnail and GPS tags are not written.
            if (e.getIfd() == IFD_0 || e.getIfd() == IFD_EXIF) {
                (e.getIfd() == IFD_EXIF ? exif : main).add(e);
            }
        }
        // The count field, 12 bytes per entry including the added EXIF pointer, and the 4-byte
        // next offset; three tags give 2 + 48 + 4 = 54.
        int ifd0Size = 2 + 12 * (main.size() + 1) + 4;
        // The EXIF IFD follows the 8-byte header, IFD0 and IFD0's out-of-line data; with 54 and 20
        // it starts at 82.
        int exifAt = 8 + ifd0Size + dataSize(main);
        int exifSize = 2 + 12 * exif.size() + 4;
        ByteBuffer b = ByteBuffer.allocate(exifAt + exifSize + dataSize(exif)).order(ByteOrder.BIG_ENDIAN);
        // "MM" marks big-endian, 42 is the TIFF magic number, and IFD0 starts right after the
        // header at offset 8.
        b.put(new byte[]{'M', 'M', 0, 42}).putInt(8);
        writeIfd(b, 8, main, new ExifEntry((short) TAG_EXIF_IFD, IFD_0, (short) 4, 1, new long[]{exifAt}));
        writeIfd(b, exifAt, exif, null);
        return b.array();
    }

    private static int dataSize(List<ExifEntry> entries) {
        int size = 0;
        for (ExifEntry e : entries) {
            int n = encode(e).length;
            // Values longer than 4 bytes are stored out of line, padded to an even length (7
            // becomes 8). This matches how writeIfd advances.
            size += n > 4 ? n + (n & 1) : 0;
        }
        return size;
    }

    private static void writeIfd(ByteBuffer b, int at, List<ExifEntry> entries, ExifEntry pointer) {
        List<ExifEntry> all = new ArrayList<>(entries);
        if (pointer != null) {
            all.add(pointer);
        }
        // Entries are written in ascending unsigned tag order, with the pointer tag sorted in
        // among them.
        all.sort((x, y) -> Integer.compare(x.getTagId() & 0xFFFF, y.getTagId() & 0xFFFF));
        b.position(at);
        b.putShort((short) all.size());
        // Out-of-line data starts right after this IFD's entries and its 4-byte next offset.
        int data = at + 2 + 12 * all.size() + 4;
        for (ExifEntry e : all) {
            byte[] v = encode(e);
            // The count is recovered from the encoded length; "ab" encodes to 3 bytes of size 1,
            // so the count is 3.
            b.putShort(e.getTagId()).putShort(e.getDataType()).putInt(v.length / ExifEntry.unitSize(e.getDataType()));
            if (v.length <= 4) {
                // Inline values are left-justified and zero-padded to 4 bytes.
                b.put(java.util.Arrays.copyOf(v, 4));
            } else {
                b.putInt(data);
                int here = b.position();
                // Jumps to the data area to write the value, then returns to the entry table. The
                // pad byte stays zero from the allocation.
                b.position(data);
                b.put(v);
                data += v.length + (v.length & 1);
                b.position(here);
            }
        }
        // A next-IFD offset of 0 ends the chain, so no thumbnail IFD follows.
        b.putInt(0);
    }

    private static byte[] encode(ExifEntry e) {
        Object v = e.getValue();
        if (v instanceof byte[]) {
            return (byte[]) v;
        }
        if (v instanceof String) {
            byte[] s = ((String) v).getBytes(StandardCharsets.US_ASCII);
            return java.util.Arrays.copyOf(s, s.length + 1);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (v instanceof long[]) {
            for (long x : (long[]) v) {
                // SHORTs take 2 big-endian bytes; the other integers take their low 32 bits as 4
                // bytes.
                if (e.getDataType() == 3) {
                    out.write((int) (x >> 8) & 0xFF);
                    out.write((int) x & 0xFF);
                } else {
                    for (int s = 24; s >= 0; s -= 8) {
                        out.write((int) (x >> s) & 0xFF);
                    }
                }
            }
        } else if (v instanceof RationalValue[]) {
            for (RationalValue r : (RationalValue[]) v) {
                // Each rational is its numerator then its denominator, 4 big-endian bytes each.
                for (long x : new long[]{r.getNumerator(), r.getDenominator()}) {
                    for (int s = 24; s >= 0; s -= 8) {
                        out.write((int) (x >> s) & 0xFF);
                    }
                }
            }
        }
        // A value of any other type encodes to no bytes.
        return out.toByteArray();
    }

    private static boolean startsWith(byte[] data, byte[] prefix) {
        if (data.length < prefix.length) {
            return false;
        }
        for (int k = 0; k < prefix.length; k++) {
            if (data[k] != prefix[k]) {
                return false;
            }
        }
        return true;
    }
}
