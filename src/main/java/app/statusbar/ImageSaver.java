package app.statusbar;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageSaver {
    public static void saveBitmapToGallery(Context context, Bitmap bitmap) {
        OutputStream out = null;
        try {
            // Before Android 10 this saves into the app-specific external Pictures directory. If
            // getExternalFilesDir returns null, the exception lands in the catch below.
            File imageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // mkdir creates only the last directory level. If the directory can't be created,
            // nothing is saved and no toast is shown.
            if (imageDir.exists() || imageDir.mkdir()) {
                // Named by the current millisecond, so two saves in the same millisecond target
                // the same file.
                File imageFile = new File(imageDir, System.currentTimeMillis() + ".JPG"); // 文件路径
                // From Android 10 the gallery does not index the app-specific directory, so the
                // image goes under the same name into the shared Pictures collection instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    out = context.getContentResolver().openOutputStream(
                            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
                } else {
                    out = new FileOutputStream(imageFile); // 输出流
                }
                // Quality 100 is the highest JPEG setting.
                boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush(); // 刷新输出流

                if (saved) {
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                    // Asks the media scanner to index the new file; a MediaStore entry needs none.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imageFile.getPath())));
                    context.sendBroadcast(intent);
                } else {
                    Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Errors are printed and the user sees a failure toast.
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        } finally {
            // Closed in finally, so the stream is released even when compress or flush throws.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
