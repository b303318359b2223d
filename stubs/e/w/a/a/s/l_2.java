package e.w.a.a.s;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.InputStream;

import e.w.a.a.h.b_2;

/** Stand-in for the picture selector library's media helpers (MediaUtils), under the names the code calls. */
public final class l_2 {

    private l_2() {
    }

    /** An image's size, read from its header (0 x 0 when it cannot be read). */
    public static b_2 g(Context context, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(toUri(path))) {
            BitmapFactory.decodeStream(in, null, opts);
        } catch (Exception e) {
            return new b_2(0, 0);
        }
        return new b_2(Math.max(opts.outWidth, 0), Math.max(opts.outHeight, 0));
    }

    /** A video's size, from its metadata (0 x 0 when it cannot be read). */
    public static b_2 o(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, toUri(path));
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return new b_2(w == null ? 0 : Integer.parseInt(w), h == null ? 0 : Integer.parseInt(h));
        } catch (Exception e) {
            return new b_2(0, 0);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    static Uri toUri(String path) {
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path));
    }
}
