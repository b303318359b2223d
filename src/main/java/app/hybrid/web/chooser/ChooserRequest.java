/*
 * Abstract description of one chooser session. Subclasses supply the intent, title, accept types,
 * mode and capture flag. The base class creates an empty temp file when constructed, and its Uri
 * is handed to camera intents as the output target. When the chooser returns, resolveResultUris
 * prefers that file if something was written into it. Otherwise it takes the picked Uri, or the
 * thumbnail Bitmap, from the result intent.
 */
package app.hybrid.web.chooser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Represents the parameters required to open a file/camera chooser.
 */
public abstract class ChooserRequest {

    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat FILE_DATE_FORMAT = new SimpleDateFormat("");
    /**
     * JPEG quality used when a returned bitmap is saved; 100 is the top of Bitmap.compress's
     * range.
     */
    public static final int MAX_IMAGE_QUALITY = 100;

    public final Context context;
    public final File tempFile;

    public ChooserRequest(Context context) {
        // Holds the application context, so the request keeps no reference to an Activity.
        this.context = context.getApplicationContext();
        String filename = FILE_DATE_FORMAT.format(new Date()) + ".bin";
        // With external storage mounted, the file goes in the storage root. Otherwise it goes in
        // the external cache, or in the internal cache if that is missing or not writable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempFile = new File(Environment.getExternalStorageDirectory(), filename);
        } else {
            File files = this.context.getExternalCacheDir();
            if (files == null || !files.canWrite()) {
                files = this.context.getCacheDir();
            }
            tempFile = new File(files, filename);
        }
        tempFile.getParentFile().mkdirs();
        // A leftover file with the same name is deleted and created again empty, so a length above
        // zero later means something wrote to it after construction.
        if (tempFile.exists()) {
            tempFile.delete();
        }
        try {
            // A creation failure is ignored; resolveResultUris then finds no content and falls
            // back to the result intent.
            tempFile.createNewFile();
        } catch (IOException ignored) {
        }
    }

    public abstract Intent createIntent();

    public abstract CharSequence getTitle();

    public abstract boolean isCaptureEnabled();

    public abstract String getFilenameHint();

    public abstract String[] getAcceptTypes();

    public abstract int getMode();

    public Uri getTempFileUri() {
        return tempFile == null ? null : Uri.fromFile(tempFile);
    }

    public Uri[] resolveResultUris(int resultCode, Intent data) {
        Uri[] uris = null;
        // Example: a camera app wrote a photo into the temp file, so that file's Uri is returned
        // even when the result intent carries no data.
        if (tempFile != null && tempFile.exists() && tempFile.length() > 0) {
            uris = new Uri[]{Uri.fromFile(tempFile)};
        } else {
            uris = parseActivityResult(resultCode, data);
        }
        return uris;
    }

    public static Uri[] parseActivityResult(int resultCode, Intent data) {
        Uri[] results = null;
        if (resultCode == Activity.RESULT_CANCELED) {
            results = null;
        } else if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The picked Uri wins. Without one, the "data" extra holds a camera thumbnail
                // Bitmap, which is saved as a JPEG so it can be returned as a file Uri.
                Uri single = data.getData();
                if (single != null) {
                    results = new Uri[]{single};
                } else if (data.hasExtra("data")) {
                    Bitmap bmp = (Bitmap) data.getExtras().get("data");
                    if (bmp != null) {
                        results = null;
                        OutputStream os = null;
                        try {
                            // File.createTempFile puts the file in the default temp directory; an
                            // IOException leaves the result null.
                            File file = File.createTempFile(FILE_DATE_FORMAT.format(new Date()), ".jpg");
                            os = new FileOutputStream(file);
                            bmp.compress(Bitmap.CompressFormat.JPEG, MAX_IMAGE_QUALITY, os);
                            results = new Uri[]{Uri.fromFile(file)};
                        } catch (IOException ignored) {
                        } finally {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                }
            }
        }
        return results;
    }
}
