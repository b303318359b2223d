/*
 * Streams entries from the archive one at a time, creating folders and copying each file's bytes
 * through a single 8 KB buffer. An entry whose canonical path falls outside outDir stops the walk
 * with false, and entries already written stay in place.
 */
package com.didi.hawaii.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder; false when the file cannot be read or an entry would land outside the folder.
 */
public class ZipUtil {

    public static boolean unzipFile(String zipPath, String outDir) {
        File dir = new File(outDir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            // The trailing separator keeps a sibling folder such as /data/out2 from passing as
            // inside /data/out.
            String root = dir.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A file entry can arrive before any entry for its folder, so the parent folders
                // are made for each file.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
