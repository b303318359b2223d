package com.didichuxing.bigdata.dp.locsdk.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

/** Gzip helpers of the location SDK. */
public final class GzipUtils {

    private GzipUtils() {
    }

    /**
     * Writes the gzip stream's content to toFile and closes the stream. Returns the file, or null (with no file
     * left behind) when the stream is not gzip or cannot be read or written.
     */
    public static File decompressToFile(InputStream in, File toFile) {
        try (InputStream gz = new GZIPInputStream(in); OutputStream out = new FileOutputStream(toFile)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = gz.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return toFile;
        } catch (IOException e) {
            toFile.delete();
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
