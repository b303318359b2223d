/*
 * Stores two small PNGs in a cache that has a disk layer and a memory layer: one picture is
 * flagged for disk and the other is not. The test waits for the background disk write to land,
 * then trims the memory layer. Afterwards the disk-flagged picture is gone from memory but can
 * still be read from disk, and the other picture is in neither layer.
 */
package map.enlarge.cache;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import map.storage.DiskCache;

/** Junction pictures: a picture stored for disk outlives the memory layer; one stored for memory only does not. */
@RunWith(RobolectricTestRunner.class)
public class TwoLevelCacheTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Encodes a 4x4 ARGB bitmap as PNG bytes so the cache has real image data to decode.
     */
    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void diskFlagDecidesWhetherAPictureOutlivesTheMemoryLayer() throws Exception {
        TwoLevelCache cache = new TwoLevelCache(new DiskCache(dir.getRoot().getPath(), 1 << 20), 6);
        assertNotNull(cache.storeBitmap("https://x/vec/1", png(), true));
        assertNotNull(cache.storeBitmap("https://x/enlarge/2", png(), false));
        assertNotNull(cache.getBitmap("https://x/enlarge/2"));

        // the disk write runs in the background
        for (int i = 0; i < 50 && dir.getRoot().list().length == 0; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Trim runs only after a file appears, or after about a second of polling, so the disk
        // read below can find the written file.
        cache.trim();

        assertNull(cache.getBitmap("https://x/vec/1"));
        assertNotNull(cache.getDiskBitmap("https://x/vec/1"));
        assertNull(cache.getDiskBitmap("https://x/enlarge/2"));
    }
}
