package lib.core.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes a locally made device id for transport: URL-safe Base64 of its UTF-8 bytes, no padding or line breaks. */
public final class DidEncoder {
    public static String encode(String did) {
        return Base64.encodeToString(did.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
