/*
 * Saves a 4x4 bitmap through ImageSaver while Robolectric's shadow content resolver records the
 * insert and captures the bytes written for the new row. The test then checks the toast, the
 * single insert into the external images collection, its JPEG MIME type and the first bytes of the
 * output.
 */
package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** Saving an image to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ImageSaverTest {

    @Test
    public void savedImageGoesIntoTheGalleryCollection() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // the stand-in resolver numbers the next insert 1
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The capture stream is tied to the row URI ending in 1, the id the insert is expected to
        // get, so bytes written to any other URI would not reach `written`.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written);

        ImageSaver.saveBitmapToGallery(app, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertEquals("image/jpeg", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // a JPEG starts with FF D8
        byte[] bytes = written.toByteArray();
        // The length check guards both indexes. Masking with 0xFF turns Java's signed byte into
        // 0..255, since without it 0xFF reads as -1 and could never equal 0xFF.
        assertTrue(bytes.length > 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8);
    }
}
