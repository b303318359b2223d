/*
 * A single worker thread with its own looper. The screen posts frames or picture URIs to the
 * thread's handler, each is decoded with one shared ZXing reader, and the outcome is posted back
 * to the screen's handler. The latch makes getHandler wait until the looper and handler exist, so
 * start() must be called before getHandler().
 */
package com.didi.thanos.debug.qr.extend;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.thanos.debug.R;
import com.didi.thanos.debug.qr.CaptureExtendActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The debug QR screen's decode thread: decodes the preview frames (and pictures) it is sent with ZXing core and tells
 * the screen's handler decode_succeeded (obj: the result) or decode_failed; quit ends the thread.
 */
public class DecodeThread extends Thread {
    private final CaptureExtendActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Counted down once in run, after the handler is set; callers of getHandler block on it until
     * then.
     */
    private final CountDownLatch ready = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureExtendActivity activity, Collection<BarcodeFormat> decodeFormats,
                        Map<DecodeHintType, ?> baseHints, String characterSet) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // The base hints go in first, so the formats and character set given here replace any
        // entries with the same keys; an empty format collection adds no format limit.
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
    }

    /** The thread's handler, once it runs. */
    public Handler getHandler() {
        // If the thread was never started this waits forever; if interrupted, it restores the flag
        // and may return null.
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    // obj holds the frame's bytes, arg1 its width and arg2 its height, as Preview
                    // sends them; the crop covers the whole frame, unmirrored.
                    answer(decode(new PlanarYUVLuminanceSource((byte[]) message.obj, message.arg1, message.arg2,
                            0, 0, message.arg1, message.arg2, false)));
                } else if (message.what == R.id.decode_image) {
                    answer(decodePicture((Uri) message.obj));
                } else if (message.what == R.id.quit) {
                    Looper.myLooper().quit();
                }
            }
        };
        // This runs only after the handler is assigned, so a caller released from getHandler sees
        // it.
        ready.countDown();
        Looper.loop();
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // The reader is reset after each attempt so no state carries over from one frame to
            // the next.
            reader.reset();
        }
    }

    private Result decodePicture(Uri uri) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            // One int per pixel: a 1080 x 1920 picture takes 2,073,600 ints.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            return decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
        } catch (Exception e) {
            return null;
        }
    }

    private void answer(Result result) {
        Handler screen = activity.getHandler();
        // With no screen handler, the result is dropped and nothing is sent.
        if (screen == null) {
            return;
        }
        if (result != null) {
            Message.obtain(screen, R.id.decode_succeeded, result).sendToTarget();
        } else {
            Message.obtain(screen, R.id.decode_failed).sendToTarget();
        }
    }
}
