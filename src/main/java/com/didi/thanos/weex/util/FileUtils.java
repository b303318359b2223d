/*
 * Text is read and written as UTF-8. deleteDirectory and cleanDirectory call each other so that
 * every directory is emptied before it is deleted, and copyFiles recurses the same way. unzip
 * streams each entry to disk after checking its canonical path against the target.
 */
package com.didi.thanos.weex.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** File work of the bundle cache: read, write, copy, delete, unzip. */
public final class FileUtils {

    private FileUtils() {
    }

    public static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static String readFile(String path) throws IOException {
        return readFile(new File(path));
    }

    public static void write(String text, File file) throws IOException {
        // Missing parent directories are created first, and an existing file is overwritten with
        // the new text.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void deleteDirectory(File dir) throws IOException {
        if (!dir.exists()) {
            return;
        }
        cleanDirectory(dir);
        // File.delete fails on a directory that is not empty, which is why cleanDirectory must run
        // first.
        if (!dir.delete()) {
            throw new IOException("cannot delete " + dir);
        }
    }

    public static void cleanDirectory(File dir) throws IOException {
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a directory or cannot be read, and that case counts
        // as nothing to clean.
        if (files == null) {
            return;
        }
        // Subdirectories go back through deleteDirectory. The first file that cannot be deleted
        // stops the loop with an exception, and later entries stay in place.
        for (File f : files) {
            if (f.isDirectory()) {
                deleteDirectory(f);
            } else if (!f.delete()) {
                throw new IOException("cannot delete " + f);
            }
        }
    }

    /** Copies every file under from into the same place under to, replacing what is there. */
    public static void copyFiles(File from, File to) throws IOException {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        // The target directory is created before any child is written. If from cannot be listed,
        // to is never created.
        to.mkdirs();
        for (File f : files) {
            File target = new File(to, f.getName());
            if (f.isDirectory()) {
                copyFiles(f, target);
            } else {
                // FileOutputStream truncates a target that already exists. Files under to with no
                // match under from are kept.
                try (InputStream in = new FileInputStream(f); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
        }
    }

    /** Unpacks the zip into dir; false when it holds no entry. An entry that points outside dir throws. */
    public static boolean unzip(File zip, File dir) throws IOException {
        boolean any = false;
        // The trailing separator makes the prefix test exact: with dir /a/b, an entry that
        // resolves to /a/bc/x is refused.
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                // Canonical paths resolve "..", so an entry named ../x lands above dir and throws.
                // Entries written before it stay on disk.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // The parent is created for each file, since a file entry may come before its
                // directory entry or without one.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                }
                // Only file entries count, so a zip holding only directories creates them and
                // still returns false.
                any = true;
            }
        }
        return any;
    }
}
