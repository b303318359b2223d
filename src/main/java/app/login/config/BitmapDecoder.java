/*
 * Turns a response stream into a DecodeResult. It decodes the stream with BitmapFactory, closes
 * the stream whatever happens, and marks the result as success or failure depending on whether a
 * bitmap came back.
 */
package app.login.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import org.foundation.kit.codec.StreamDeserializer;

public class BitmapDecoder extends StreamDeserializer<BitmapDecoder.DecodeResult> {

    public BitmapDecoder(Type type) {
        super(type);
    }

    @Override
    public DecodeResult deserialize(InputStream inputStream) throws IOException {
        // Exceptions from decoding are swallowed, so a non-image or empty stream gives status 0
        // with a null bitmap instead of an error. Only an IOException from close can propagate.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            // a failed decode is reported as STATUS_FAILURE below
        } finally {
            // Closing in finally releases the stream even when decoding throws.
            inputStream.close();
        }
        if (bitmap == null) {
            return new DecodeResult(DecodeResult.STATUS_FAILURE, null);
        }
        return new DecodeResult(DecodeResult.STATUS_SUCCESS, bitmap);
    }

    public static class DecodeResult {

        public static int STATUS_SUCCESS = 1;
        public static int STATUS_FAILURE = 0;

        public int status;

        public Bitmap bitmap;

        /**
         * A result built with this constructor has status 0, which equals STATUS_FAILURE, and a
         * null bitmap.
         */
        public DecodeResult() {

        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getStatus() {
            return status;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public DecodeResult(int status, Bitmap bitmap) {
            this.status = status;
            this.bitmap = bitmap;

        }
    }
}
