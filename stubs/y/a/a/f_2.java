/*
 * Collects sources and options through chained setters, then r() compresses them one by one and
 * reports each through the listener before starting the next, unlike Luban's launch, which runs
 * the work on a background thread and delivers its callbacks on the main thread.
 */
package y.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image compressor (Luban), under the names the code calls: {@code o(context).y(sources).p(kb)
 * .E(rename).l(filter).C(listener).r()}. Each source larger than the threshold (kB) that the filter lets through is
 * decoded at the largest power-of-two sample that keeps its short side at 1080 px or more, and written as JPEG at
 * quality 60 to the app's cache; the others are answered with their own file.
 */
public final class f_2 {

    private final Context context;
    private final List<Uri> sources = new ArrayList<>();
    private int ignoreKb = 100;
    private j_2 rename;
    private b_2 filter;
    private i_2 listener;

    private f_2(Context context) {
        this.context = context;
    }

    public static f_2 o(Context context) {
        return new f_2(context);
    }

    public f_2 y(List<Uri> uris) {
        sources.addAll(uris);
        return this;
    }

    public f_2 p(int kb) {
        ignoreKb = kb;
        return this;
    }

    public f_2 E(j_2 listener) {
        rename = listener;
        return this;
    }

    public f_2 l(b_2 predicate) {
        filter = predicate;
        return this;
    }

    public f_2 C(i_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Compresses each source in turn, on the calling thread. */
    public void r() {
        for (Uri uri : sources) {
            String key = uri.toString();
            if (listener != null) {
                listener.onStart();
            }
            try {
                File out = compress(uri);
                if (listener != null) {
                    listener.b(key, out);
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.a(key, e);
                }
            }
        }
    }

    private File compress(Uri uri) throws Exception {
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        File source = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : null;
        long length = source != null ? source.length() : Long.MAX_VALUE;
        if ((filter != null && !filter.apply(path)) || length <= ignoreKb * 1024L) {
            if (source == null) {
                throw new IllegalArgumentException("not compressed and no file: " + uri);
            }
            return source;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, opts);
        }
        int shortSide = Math.min(opts.outWidth, opts.outHeight);
        int sample = 1;
        while (shortSide / (sample * 2) >= 1080) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + uri);
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        String name = rename != null ? rename.a(path) : System.currentTimeMillis() + ".jpg";
        File out = new File(dir, name);
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
