package com.didichuxing.bigdata.dp.locsdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/** The location SDK's request constants and payload helpers. */
public final class Const {
    /** Network-location requests closer together than this answer with the last result. */
    public static final long minQpsIntervalMillis = 3000;

    private Const() {
    }

    /** The value as a JSON string literal ("null" for null). */
    public static String formatString(String value) {
        if (value == null) {
            return "null";
        }
        return org.json.JSONObject.quote(value);
    }

    public static byte[] getGZipCompressed(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
}
