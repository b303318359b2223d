package e.u.a;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the disk LRU cache library under the shrunk name the web container calls; hands on to
 * the served com.jakewharton:disklrucache.
 */
public final class a {

    private final DiskLruCache cache;

    private a(DiskLruCache cache) {
        this.cache = cache;
    }

    /** Opens the cache in {@code dir}, made if missing. */
    public static a C(File dir, int appVersion, int valueCount, long maxSize) throws IOException {
        return new a(DiskLruCache.open(dir, appVersion, valueCount, maxSize));
    }

    public boolean isClosed() {
        return cache.isClosed();
    }

    /** Starts writing the entry; null while another edit of it is open. */
    public Editor s(String key) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    /** The entry, or null. */
    public Snapshot v(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        return snapshot == null ? null : new Snapshot(snapshot);
    }

    public boolean H(String key) throws IOException {
        return cache.remove(key);
    }

    public static final class Editor {
        private final DiskLruCache.Editor editor;

        Editor(DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public OutputStream i(int index) throws IOException {
            return editor.newOutputStream(index);
        }

        public void f() throws IOException {
            editor.commit();
        }
    }

    public static final class Snapshot {
        private final DiskLruCache.Snapshot snapshot;

        Snapshot(DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public InputStream b(int index) {
            return snapshot.getInputStream(index);
        }

        public void close() {
            snapshot.close();
        }
    }
}
