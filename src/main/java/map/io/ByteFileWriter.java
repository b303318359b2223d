/*
 * Writes a byte array to a file, creating any missing parent folders first, and reports the byte
 * count written or -1; null input, a folder that cannot be made and an I/O error all give -1
 * instead of an exception.
 */
package map.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bytes to a file, creating its folder; returns the count written, -1 on failure.
 */
public class ByteFileWriter {

    public static int writeBytes(byte[] bytes, String path, boolean append) {
        return writeBytes(bytes, new File(path), append);
    }

    public static int writeBytes(byte[] bytes, File file, boolean append) {
        if (bytes == null || file == null) {
            return -1;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return -1;
        }
        // With append false an existing file is truncated; try-with-resources closes the stream on
        // every path.
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
            return bytes.length;
        } catch (IOException e) {
            return -1;
        }
    }
}
