/*
 * Static helpers over paths and File objects. The two storage getters create a sub-directory under
 * the app's files area. The copy, read and MD5 helpers report failure as false or null, the copy
 * and read ones after logging through Logger. writeFileText lets its IOException through to the
 * caller. deleteFile walks a tree depth-first, and copyStream is the byte pump that copyFile uses.
 */
package app.jallerix.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

/** The bundle SDK's file helpers: its storage directories, copying, reading, writing, deleting, MD5. */
public final class FileUtils4 {

    private FileUtils4() {
    }

    /** The app's external files directory (the internal one when there is none) with the given sub-path. */
    public static File getAppStorageDir(Context context, String name) {
        // getExternalFilesDir gives null when external storage is not available, hence the
        // fallback to internal storage.
        File base = context.getExternalFilesDir(null);
        return dir(base == null ? context.getFilesDir() : base, name);
    }

    public static File getInternalStorageDir(Context context, String name) {
        return dir(context.getFilesDir(), name);
    }

    private static File dir(File base, String name) {
        File dir = new File(base, name);
        // mkdirs is also called when the directory already exists, where it just returns false;
        // the File is returned whatever the result.
        dir.mkdirs();
        return dir;
    }

    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        // The streams are neither opened nor closed here; the caller owns them. Each pass writes
        // only the n bytes that read filled, which may be fewer than 8192.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = is.read(buffer)) != -1) {
            os.write(buffer, 0, n);
        }
        os.flush();
    }

    /** False when the source is missing or the copy fails. */
    public static boolean copyFile(String src, String dst) {
        File from = new File(src);
        // isFile is false both for a missing path and for a directory, so neither is copied.
        if (!from.isFile()) {
            return false;
        }
        File to = new File(dst);
        // A bare file name has no parent, and then no directory is made.
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        // Try-with-resources closes both streams even when the copy fails. FileOutputStream
        // truncates an existing destination first.
        try (InputStream is = new FileInputStream(from); OutputStream os = new FileOutputStream(to)) {
            copyStream(is, os);
            return true;
        } catch (IOException e) {
            Logger.error("FileUtils", "copy failed: " + src, e);
            return false;
        }
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFileText(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            // Reads the whole file into memory and decodes it as UTF-8.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.error("FileUtils", "read failed: " + path, e);
            return null;
        }
    }

    public static String readContent(String path) {
        return readFileText(path);
    }

    public static void writeFileText(String path, String text) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Files.write creates the file or truncates an existing one; getBytes fails on a null
        // text.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static void deleteDir(String path) {
        deleteFile(new File(path));
    }

    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    /** Deletes a file, or a directory with all it holds. */
    public static void deleteFile(File file) {
        // listFiles gives null for a plain file, which ends the recursion there. Children go first
        // because a directory that is not empty cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static String getNameWithoutExtension(String name) {
        int dot = name.lastIndexOf('.');
        // A name with no dot, or only a leading one such as ".nomedia", is kept whole; "a.tar.gz"
        // gives "a.tar".
        return dot <= 0 ? name : name.substring(0, dot);
    }

    /** The file's MD5 as lower-case hex, or null when it cannot be read. */
    public static String getFileMd5(File file) {
        try (InputStream is = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                // Each digest byte becomes two hex digits, so the 16-byte MD5 gives 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Also catches the case where MessageDigest has no MD5, which likewise gives null.
            return null;
        }
    }
}
