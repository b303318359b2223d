/*
 * Extracts every entry of the zip under destDir with zip4j and closes the ZipFile afterwards.
 * Failures reach the caller as IOException.
 */
package app.jallerix.util;

import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.io.IOException;

/** Unpacks a bundle's zip (with zip4j). */
public final class ZipUtils {

    private ZipUtils() {
    }

    public static void unzip(File zipFile, File destDir) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile)) {
            zip.extractAll(destDir.getPath());
        }
    }
}
