/*
 * Loads a picture from the local backend with HwImageLoader and waits on its callback. The
 * callback stores either the bitmap or the exception in an AtomicReference. The first test checks
 * that the picture is scaled to the asked size and that a second request returns the cached bitmap
 * at once. The second test checks that a missing picture is reported and nothing is cached.
 */
package com.didi.hawaii.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** Pictures of traffic-event bubbles: loaded over HTTP, scaled down to the asked size, cached, failures reported. */
@RunWith(RobolectricTestRunner.class)
public class HwImageLoaderTest {

    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        // Up to 500 rounds of 10 ms, idling the main looper so a callback posted there can run.
        // Returns null if no answer came.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    private static HwImageLoader.Callback into(AtomicReference<Object> result) {
        return new HwImageLoader.Callback() {
            @Override
            public void onLoadBitmap(Bitmap bitmap, String key) {
                // A null bitmap is stored as a text, since null in the reference means no answer
                // yet.
                result.set(bitmap == null ? "null bitmap" : bitmap);
            }

            @Override
            public void onLoadFailed(Exception e, String key) {
                result.set(e);
            }
        };
    }

    @Test
    public void loadsScalesAndCachesAPicture() throws Exception {
        String url = BackendServer.start().baseUrl() + "/navi/image/accident.png";
        HwImageLoader loader = new HwImageLoader();
        HwImageLoader.Param param = new HwImageLoader.Param();
        param.width = 200;
        param.height = 200;
        AtomicReference<Object> result = new AtomicReference<>();

        // Nothing is cached yet, so the call returns null and answers through the callback.
        assertNull(loader.loadBitmapFromUrl(url, into(result), param));
        Object loaded = await(result);
        assertTrue(String.valueOf(loaded), loaded instanceof Bitmap);
        Bitmap bitmap = (Bitmap) loaded;
        // 400x300 into 200x200: every other pixel
        assertEquals(200, bitmap.getWidth());
        assertEquals(150, bitmap.getHeight());
        // Same URL and param, so the cached bitmap comes back directly and no callback is needed.
        assertSame(bitmap, loader.loadBitmapFromUrl(url, null, param));
    }

    @Test
    public void reportsAMissingPictureAndCachesNothing() throws Exception {
        String url = BackendServer.start().baseUrl() + "/navi/image/none.png";
        HwImageLoader loader = new HwImageLoader();
        AtomicReference<Object> result = new AtomicReference<>();

        loader.loadBitmapFromUrl(url, into(result));
        assertTrue(String.valueOf(await(result)), result.get() instanceof Exception);
        // A failed load leaves nothing in the cache for this URL.
        assertNull(loader.loadBitmapFromUrl(url));
    }
}
