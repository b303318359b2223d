package map.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Files in one folder, one a key, kept under a size cap: when a write passes the cap, the files least recently
 * written or read go first.
 */
public class DiskCache {
    private final File dir;
    private final long maxBytes;

    public DiskCache(String dir, long maxBytes) {
        this.dir = new File(dir);
        this.maxBytes = maxBytes;
    }

    /** The stored bytes of key, null when there are none. */
    public synchronized InputStream getInputStream(String key) {
        File file = new File(dir, key);
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized boolean put(String key, byte[] data) {
        if (key == null || data == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return false;
        }
        File file = new File(dir, key);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            file.delete();
            return false;
        }
        trim();
        return true;
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; total > maxBytes && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
