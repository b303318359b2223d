package com.didi.ph.foundation.impl.utils;

import java.io.File;

/** File helpers of the foundation services: deleting a file, or a directory with all it holds. */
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
}
