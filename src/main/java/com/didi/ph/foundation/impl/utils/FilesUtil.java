package com.didi.ph.foundation.impl.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** File helpers of the foundation services: deleting a file or a directory with all it holds, writing a file. */
public final class FilesUtil {

    private FilesUtil() {
    }

    public static void deleteFile(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    /** A null or missing file is left alone. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** The named directory under the app's cache directory, made when missing. */
    public static File getInternalCacheDirectory(Context context, String type) {
        File dir = new File(context.getCacheDir(), type);
        dir.mkdirs();
        return dir;
    }

    /** Writes the bytes as the whole file (its directories made when missing); false when it cannot be written. */
    public static boolean writeFile(String path, byte[] data) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
