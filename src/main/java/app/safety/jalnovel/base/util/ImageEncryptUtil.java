package app.safety.jalnovel.base.util;

import android.content.Context;

import com.didichuxing.dfbasesdk.utils.RouteBundleUtils;

import org.json.JSONObject;

/** Marks a face image with the collection it belongs to and when it was taken, before it is encrypted for upload. */
public final class ImageEncryptUtil {
    private ImageEncryptUtil() {
    }

    public static byte[] encrypt(Context context, byte[] image, String oneId) {
        if (image == null) {
            return null;
        }
        try {
            JSONObject meta = new JSONObject();
            meta.put("si", oneId);
            meta.put("ts", System.currentTimeMillis());
            return RouteBundleUtils.embedMeta(context, image, meta.toString());
        } catch (Throwable e) {
            return image;
        }
    }
}
