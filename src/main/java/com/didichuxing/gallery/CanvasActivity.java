/*
 * Decodes the image behind the intent's data URI, cuts the largest centred square from it, writes
 * that as a JPEG in the cache directory and finishes with the file's URI as the result. Any read,
 * decode or write failure ends with RESULT_CANCELED.
 */
package com.didichuxing.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** The crop canvas: crops the image it is given (data) to the centred square and answers with the result's file URI. */
public class CanvasActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getData();
        Bitmap image = null;
        if (source != null) {
            // Read and decode errors are swallowed; they leave image null and lead to the
            // cancelled result below.
            try (InputStream in = getContentResolver().openInputStream(source)) {
                image = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
        }
        if (image == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int side = Math.min(image.getWidth(), image.getHeight());
        // The offsets centre the crop: for 4000×3000 the side is 3000 and the square starts at
        // x=500, y=0.
        Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
        // The timestamp in the name keeps a new crop from overwriting an earlier one.
        File file = new File(getCacheDir(), "canvas_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 95, out);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
