/*
 * Lets a host activity obtain an image from the camera, the system gallery, a mask-guided capture
 * screen or a multi-select picker, and returns it as a Base64 string through ResultCallback. The
 * entry points pickImage, openCameraWithParams and openChooserWithParams store the size limits,
 * the quality and the callback in instance fields, then launch an activity through
 * InlineActivityResultHelper with a request code. onActivityResult dispatches on that code to a
 * handler, and most handlers end in processImage. processImage reads the EXIF tags as JSON,
 * decodes a downsampled bitmap, re-encodes it as JPEG with the JSON in a user-comment tag, and
 * Base64-encodes the bytes. Because limits, callback and tempFile are shared fields, a new request
 * started before the previous result arrives overwrites them.
 */
package app.image;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.didi.energy.image.R;
import com.didichuxing.gallery.CanvasActivity;
import com.didichuxing.gallery.CardMaskCameraPreviewActivity;
import com.didichuxing.gallery.FaceMaskCameraPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;

import app.activityresult.ActivityResultListener;
import app.activityresult.InlineActivityResultHelper;
import app.activityresult.PermissionResultListener;
import app.ui.util.FileUtils2;
import common.media.PathHelper;
import common.media.exif.ExifEntry;
import common.media.exif.LightEvent;
import common.media.exif.RationalValue;
import e.w.a.a.d.p_2;
import e.w.a.a.j.c0;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能抽象：拍照，相册，裁剪
 */
public class ImagePicker {
    public static final String LOG_TAG = "ImageHelper";


    public static final String MIME_IMAGE_ANY = "image/*";
    /**
     * Request code for the ACTION_GET_CONTENT flow started by openGallery; onActivityResult routes
     * it to handleGetContentResult.
     */
    public static final int REQUEST_GET_CONTENT = 0x64;
    public final FragmentActivity activity;
    //模式
    public int pickMode;
    public static final int SOURCE_CHOOSER = 0x00;
    /**
     * Same value as SOURCE_ALBUM, so a default source opens the album.
     */
    public static final int DEFAULT_SOURCE = 0x01;
    public static final int SOURCE_ALBUM = 0x01;
    public static final int SOURCE_CAMERA = 0x02;
    /**
     * Upper bound that calculateInSampleSize uses for its width-based sample size when no target
     * width is given (-1).
     */
    public static final int DEFAULT_MAX_SIZE = 128;
    public static final int MASK_16_BIT = 0xFFFF;

    public int outputType;

    /**
     * Equal in value to REQUEST_GET_CONTENT (0x64), so a result under this code is handled by
     * handleGetContentResult.
     */
    public static final int REQUEST_PICK_IMAGE = 100;
    public static final int REQUEST_CAMERA = 101;
    public static final int REQUEST_ALBUM = 103;
    public static final int REQUEST_CROP = 104;
    public static final int REQUEST_FACE_MASK = 105;
    public static final int REQUEST_CARD_MASK = 106;
    public static final int REQUEST_CAMERA_PERMISSION = 0x78;
    public static final int REQUEST_CANVAS = 0x6e;

    /**
     * Bound once per instance and passed to every helper call, so each launched activity and
     * permission request reports back into this picker's fields.
     */
    public ActivityResultListener activityResultListener = this::onActivityResult;
    public PermissionResultListener permissionCallback = this::onPermissionResult;

    /**
     * -1 means no limit. decodeSampledBitmap writes any derived limit back into these fields, so a
     * derived value carries over to the next image unless an entry point resets it.
     */
    public int maxHeight;
    public int maxWidth;
    /**
     * JPEG quality passed to Bitmap.compress; pickImage defaults it to 100 and the two WithParams
     * methods only accept 1 to 100.
     */
    public int quality;
    public ResultCallback resultCallback;
    public JsonResultCallback jsonResultCallback;

    /**
     * Output file for the camera; deleted and nulled by clearTempFile at the end of every result
     * path.
     */
    public File tempFile;
    /**
     * When true, handlePickResult sends the picked image through CanvasActivity before processing;
     * pickImage resets it to false.
     */
    public boolean useCanvasCrop;
    /**
     * The request being served by startScenePicker, kept so onPermissionResult can replay it once
     * the camera permission is granted.
     */
    private JSONObject pendingSceneRequest;

    public interface ResultCallback {
        /**
         * Receives the Base64 image. buildExifBase64 returns an empty string when decoding fails,
         * and fileToBase64 returns null when a file cannot be read.
         */
        void onResult(String jsonString);
    }

    public interface JsonResultCallback {
        void onResult(JSONObject json);
    }

    /**
     * Rejects a null activity up front, because every dialog, intent, content resolver and
     * directory lookup goes through it.
     */
    public ImagePicker(FragmentActivity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        this.activity = activity;
    }

    /**
     * Whichever item is tapped, the handler opens this app's details screen in system settings; if
     * that cannot start, it opens the general settings screen, and a failure of both is swallowed.
     */
    private void showPickerOptions() {
        new AlertDialog.Builder(activity)
                .setTitle("选择图片")
                .setItems(R.array.picture_chooser_with_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                            // 应用信息界面
                        } catch (Exception e) {
                            try {
                                Intent intent = new Intent("android.settings.SETTINGS");
                                // 打开系统设置中所有的选项
                                activity.startActivity(intent);
                            } catch (Exception e1) {
                                // ignored
                            }
                        }
                    }
                }).show();
    }

    /**
     * The optional height and width become the size limits (-1 when absent), and quality defaults
     * to 100. An explicit numeric source wins; otherwise the "type" string decides, with "album"
     * giving 1, "photograph" giving 2 and anything else the chooser. For example, {"type":"album"}
     * opens the album, while {"source":5} matches no case, so nothing is launched and the callback
     * is never called.
     */
    public void pickImage(JSONObject jsonObject, ResultCallback callback) {
        maxHeight = jsonObject.optInt("height", -1);
        maxWidth = jsonObject.optInt("width", -1);
        quality = jsonObject.optInt("quality", 100);
        useCanvasCrop = false;

        resultCallback = callback;
        // Any path set here is replaced by openCamera or removed by clearTempFile when a result
        // arrives.
        tempFile = new File(PathHelper.getFilePath(PathHelper.createFileName()));

        int source = jsonObject.optInt("source", -1);
        if (source == -1) {
            source = SOURCE_CHOOSER;
            switch (jsonObject.optString("type")) {
                case "album":
                    source = SOURCE_ALBUM;
                    break;
                case "photograph":
                    source = SOURCE_CAMERA;
                    break;
            }
        }

        switch (source) {
            case SOURCE_ALBUM:
                openAlbum();
                break;
            case SOURCE_CAMERA:
                startScenePicker(jsonObject);
                break;
            case SOURCE_CHOOSER:
            // Source 3 shows the same chooser dialog as source 0.
            case 3:
                new AlertDialog.Builder(activity)
                        .setTitle("选择图片来源")
                        .setItems(R.array.picture_chooser_with_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The indexes follow the order of picture_chooser_with_cancel: 0
                                // goes through the scene and permission logic, 1 opens the album,
                                // and 2 only closes the dialog.
                                switch (which) {
                                    //点击相机
                                    case 0:
                                        startScenePicker(jsonObject);
                                        break;
                                    //点击相册
                                    case 1:
                                        openAlbum();
                                        break;
                                    case 2:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        }).create().show();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the request before the permission check, so that onPermissionResult can resume with
     * the same scene. Scene 0 (also the default when absent) opens the multi picker, 1 the card
     * mask screen and 2 the face mask screen; any other value launches nothing.
     */
    private void startScenePicker(JSONObject jsonObject) {
        pendingSceneRequest = jsonObject;
        if (!checkCameraPermission()) return;
        int scene = jsonObject.optInt("scene", 0);
        switch (scene) {
            case 0:
                openMultiPicker();
                break;
            case 1:
                startPicker(new Intent(activity, CardMaskCameraPreviewActivity.class), REQUEST_CARD_MASK);
                break;
            case 2:
                startPicker(new Intent(activity, FaceMaskCameraPreviewActivity.class), REQUEST_FACE_MASK);
                break;
            default:
                break;
        }
    }

    /**
     * Returns false right after requesting the permission; the flow then continues asynchronously
     * in onPermissionResult rather than in the caller.
     */
    private boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        InlineActivityResultHelper.fromActivity(activity)
                .requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION, permissionCallback);
        return false;
    }

    /**
     * Only the first grant result is read, since only CAMERA is requested. An empty grantResults
     * array, as when the request is interrupted, is ignored, and no callback fires.
     */
    private void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A null stored request falls back to an empty object, which means scene 0 and so
                // the multi picker.
                startScenePicker(pendingSceneRequest != null ? pendingSceneRequest : new JSONObject());
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle("授权提醒");
                dialog.setMessage("获取权限失败，请手动开启授权");
                dialog.setCancelable(true);
                // The settings screen is opened without a request code, so a permission granted
                // there does not resume the pick; the caller must start again.
                dialog.setPositiveButton("去授权", (di, i) -> {
                    di.dismiss();
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                });
                dialog.setNegativeButton("取消", (di, i) -> {
                    di.dismiss();
                });
                dialog.create().show();
            }
        }
    }

    /**
     * ACTION_PICK on MediaStore images. Its result comes back under REQUEST_ALBUM and is handled
     * by handlePickResult. An ActivityNotFoundException is swallowed, so the callback is never
     * called.
     */
    private void openAlbum() {
        try {
            Intent chooserIntentIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startPicker(chooserIntentIntent, REQUEST_ALBUM);

        } catch (ActivityNotFoundException anfe) {
            anfe.toString();
        }
    }

    /**
     * Images chosen here skip processImage: processSelectedMedia Base64-encodes the files
     * directly, so no EXIF comment or size limit is applied. ImageCompressor is handed to the
     * builder, and cancelling does nothing, so the callback is not called.
     */
    private void openMultiPicker() {
        p_2.d(activity)
                .i(e.w.a.a.e.i_2.c())
                .u(createCompressEngine())
                .d(new c0<LocalMedia>() {
                    @Override
                    public void a(ArrayList<LocalMedia> result) {
                        processSelectedMedia(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }

    /**
     * An invalid argument makes the call return silently without calling back. For example, width
     * 800, height 600 and quality 0 or 101 are rejected. Unlike pickImage, useCanvasCrop is not
     * reset, so its previous value still applies.
     */
    public void openCameraWithParams(int width, int height, int qulity,
                                     ResultCallback callback) {
        if (width <= 0 || height <= 0 || qulity <= 0 || qulity > 100
                || callback == null)
            return;
        this.maxHeight = height;
        this.maxWidth = width;
        this.quality = qulity;
        this.resultCallback = callback;
        openCamera();
    }

    /**
     * Same validation as openCameraWithParams. Here the camera item calls openCamera directly,
     * with no scene or permission step, and the gallery item uses ACTION_GET_CONTENT rather than
     * ACTION_PICK.
     */
    public void openChooserWithParams(int width, int height, int qulity,
                                      ResultCallback callback) {
        if (width <= 0 || height <= 0 || qulity <= 0 || qulity > 100
                || callback == null)
            return;
        this.maxHeight = height;
        this.maxWidth = width;
        this.quality = qulity;
        this.resultCallback = callback;
        new AlertDialog.Builder(this.activity)
                .setTitle(R.string.select_pic_title)
                .setItems(R.array.picture_chooser_with_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                openCamera();
                                break;
                            case 1:
                                openGallery();
                                break;

                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * If no app can handle the intent, nothing is launched and the callback is never called.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(MIME_IMAGE_ANY);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startPicker(intent, REQUEST_GET_CONTENT);
        }
    }

    /**
     * The photo goes to a timestamped file in the photo directory, and its location is passed as
     * EXTRA_OUTPUT, so the camera result is read from tempFile rather than from the returned
     * intent. If no camera app resolves, the file reference is cleared and nothing is launched.
     */
    private void openCamera() {
        tempFile = createImageFile();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            clearTempFile();
                return;
        }
        if (tempFile != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            } else {
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", tempFile);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startPicker(intent, REQUEST_CAMERA);
        }
    }

    /**
     * Every launch in this class goes through here, so all results arrive in onActivityResult
     * under the given request code.
     */
    private void startPicker(Intent intent, int requestCode) {
        InlineActivityResultHelper.fromActivity(activity).startActivityForResult(intent, requestCode, activityResultListener);
    }

    /**
     * Processes the returned content Uri only on RESULT_OK with data present; the temp file is
     * cleared in every case.
     */
    private void handleGetContentResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            // 获取媒体的uri
            Uri uri = intent.getData();
            if (uri != null) {
                processImage(uri);
            }
        }
        clearTempFile();
    }

    /**
     * Shared by the album, face mask, card mask and crop results. With useCanvasCrop set, tempFile
     * is left in place and the Uri is forwarded to CanvasActivity, whose result is handled in
     * handleCanvasResult.
     */
    private void handlePickResult(int requestCode, int resultCode, Intent intent) {
        if (Activity.RESULT_OK == resultCode) {
            Uri uri = intent.getData();
            if (uri != null) {
                if (useCanvasCrop) {
                    startPicker(new Intent(activity, CanvasActivity.class).setData(uri), REQUEST_CANVAS);
                } else {
                    processImage(uri);
                }
            } else {
                clearTempFile();
            }
        } else {
            clearTempFile();
        }
    }

    /**
     * Processes the Uri that CanvasActivity returns, then clears the temp file whatever the
     * outcome.
     */
    private void handleCanvasResult(int requestCode, int resultCode, Intent intent) {
        if (Activity.RESULT_OK == resultCode) {
            Uri uri = intent.getData();
            if (uri != null) {
                processImage(uri);
            }
        }
        clearTempFile();
    }

    /**
     * EXIF must be read before decoding: decodeSampledBitmap clears tempFile in its finally block,
     * and in the camera flow the Uri points at that file, so reading afterwards would find it
     * deleted. The bitmap is recycled only after it has been compressed.
     */
    private void processImage(Uri uri) {
        String msg = "processImgAndCallback, uri=" + uri;
        byte[] exif = buildExifData(new LightEvent(), uri);
        final Bitmap bitmap = decodeSampledBitmap(uri);
        String result = buildExifBase64(bitmap, exif);

        if (resultCallback != null) {
            String resultMsg = "processImgAndCallback, result=" + result;
            resultCallback.onResult(result);
        }
        clearTempFile();
        recycleBitmap(bitmap);
    }

    /**
     * Returns "" for a null bitmap. Otherwise it compresses to JPEG at the current quality. When
     * the EXIF payload has at least 8 bytes (the prefix length), it tries to write it as a
     * user-comment tag.
     */
    private String buildExifBase64(Bitmap bmp, byte[] exifBytes) {
        if (bmp == null) {
            return "";
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, os);
        if (exifBytes != null && exifBytes.length >= 8) {
            ByteArrayOutputStream osExif = new ByteArrayOutputStream();
            LightEvent exif = new LightEvent();
            try {
                ExifEntry e = exif.buildTag(LightEvent.TAG_USER_COMMENT, 2,
                        exifBytes);
                exif.setTags(Arrays.asList(e));
                exif.writeExif(os.toByteArray(), osExif);
                return toBase64(osExif.toByteArray());
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
                try {
                    exif.writeExif(os.toByteArray(), osExif);
                    return toBase64(osExif.toByteArray());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return toBase64(os.toByteArray());
    }

    /**
     * Makes two decoding passes over the Uri. The first reads only the dimensions. The second
     * decodes with inSampleSize computed from the source size against the limits. Every return
     * path, including failures, clears tempFile through the finally block.
     */
    private Bitmap decodeSampledBitmap(Uri uri) {
        Bitmap sampledBitmap = null;
        InputStream stream = null;
        String msg = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            try {
                stream = activity.getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(stream, null,
                        opts);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
            }
            int srcWidth = opts.outWidth;
            int srcHeight = opts.outHeight;
            // The aspect ratio is used to derive a missing limit. For example, 4000x3000 gives
            // 1.333; with maxWidth 1000 and no height, maxHeight becomes 750, and the factor is
            // max(4.0, 4.0) = 4.
            float rate = 1f * srcWidth / srcHeight;

            if (maxWidth > 0 && maxHeight > 0) {
                // both limits given, keep them
            } else if (maxWidth > 0) {
                maxHeight = (int) ((maxWidth / rate));
            } else if (maxHeight > 0) {
                maxWidth = (int) (maxHeight * rate);
            } else if (maxWidth < 0 && maxHeight < 0) {
                maxWidth = srcWidth;
                maxHeight = srcHeight;
            }


            // sample size derived from the source size against the target size
            int factor = maxWidth > 0 && maxHeight > 0
                    ? (int) Math.max(srcWidth / (float) maxWidth, srcHeight / (float) maxHeight) : 1;
            // The ratio is rounded down, and 0 is lifted to 1. Example: a 4000x3000 source with
            // limits 960x1600 gives max(4000/960, 3000/1600) = 4.17, which truncates to 4. With
            // no limits, the limits become the source size, so the ratio is 1.
            // BitmapFactory then applies a power of two no larger than that.
            opts.inSampleSize = factor > 0 ? factor : 1;
            // Any Throwable from the full decode, including OutOfMemoryError, closes the stream
            // and returns null, because sampledBitmap is still unset.
            try {
                opts.inJustDecodeBounds = false;
                stream = activity.getContentResolver().openInputStream(uri);
                sampledBitmap = BitmapFactory.decodeStream(stream, null, opts);
            } catch (Throwable t) {
                FileUtils2.closeQuietly(stream);
                return sampledBitmap;
            }
            FileUtils2.closeQuietly(stream);

            return sampledBitmap;
        } catch (Exception e) {
            msg = "resizeImageIfNecessary: "
                    + Log.getStackTraceString(e);
            recycleBitmap(sampledBitmap);
            return null;
        } finally {
            clearTempFile();
        }
    }

    /**
     * targetHeight acts as a pixel budget: left = ceil(sqrt(w*h / targetHeight)). right divides
     * both dimensions by targetWidth and takes the floor of the smaller result. Example: 4000x3000
     * with targetHeight 1,000,000 gives left = ceil(3.46) = 4, and with targetWidth 1000 gives
     * right = min(4, 3) = 3. Because right < left, the result is 4. A target of -1 makes left 1 or
     * right 128.
     */
    private int calculateInSampleSize(BitmapFactory.Options options,
                                      int targetWidth, int targetHeight) {
        final double widthRatio = 1d * options.outWidth;
        final double heightRatio = 1d * options.outHeight;

        final int left = targetHeight == -1 ? 1
                : (int) Math.ceil(Math.sqrt(widthRatio * heightRatio
                / targetHeight));
        final int right = targetWidth == -1 ? DEFAULT_MAX_SIZE : (int) Math
                .min(Math.floor(widthRatio / targetWidth),
                        Math.floor(heightRatio / targetWidth));
        if (right < left) {
            return left;
        }
        if (targetHeight == -1 && targetWidth == -1)// no target
        {
            return 1;
        } else if (targetWidth == -1) // limit memory use
        {
            return left;
        } else { // limit size
            return right;
        }
    }

    /**
     * Up to 8, the sample size is rounded up to a power of two (3 gives 4, 5 gives 8). Above 8, it
     * is rounded up to a multiple of 8 (9 gives 16, 17 gives 24).
     */
    private int calculatePow2SampleSize(BitmapFactory.Options options,
                                        int targetWidth, int targetHeight) {
        final int sampleSize = calculateInSampleSize(options, targetWidth,
                targetHeight);
        if (sampleSize <= 8) {
            int result = 1;
            while (result < sampleSize)
                result <<= 1;
            return result;
        } else {
            return 8 * ((sampleSize + 7) / 8);
        }
    }

    /**
     * Accepts null and already recycled bitmaps, so it can be called on any path.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * The name has a resolution of one second, so two calls within the same second return the same
     * path.
     */
    public final File createImageFile() {
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        return new File(getPhotoDir() + File.separator + imageFileName);
    }

    /**
     * Nulling the field makes any later call a no-op until a new tempFile is assigned.
     */
    private void clearTempFile() {
        deleteRecursively(tempFile);
        tempFile = null;
    }

    /**
     * Removes a file, or a directory together with its direct children. File.delete returns false
     * for a child directory that still has contents, and then the parent directory stays in place
     * too.
     */
    public static void deleteRecursively(File file) {
        if (file == null) return;

        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null) {
                    return;
                }
                for (File child : files) {
                    child.delete();
                }
            }

            file.delete();
        }
    }

    /**
     * Static, so the first instance to call getImageDir fixes the path for every instance in the
     * process.
     */
    public static String baseDir = "";

    /**
     * Computes "<external files dir>/dd/" once, creating it if needed; the trailing slash lets
     * callers append subfolder names directly.
     */
    public final String getImageDir() {
        if (TextUtils.isEmpty(baseDir)) {
            baseDir = getExternalFilesPath(activity) + File.separator + "dd/";
            File dir = new File(baseDir);

            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        return baseDir;
    }

    /**
     * Checks the photo subfolder on every call and creates it if it is missing, so createImageFile
     * always gets an existing parent directory.
     */
    public final String getPhotoDir() {
        String path = getImageDir() + "photo/";
        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return path;
    }

    /**
     * Each prefix is 8 bytes long, which is the minimum length buildExifBase64 requires before it
     * embeds a payload.
     */
    public static final byte[] EXIF_ASCII_PREFIX = new byte[]{0x41, 0x53,
            0x43, 0x49, 0x49, 0x0, 0x0, 0x0};

    public static final byte[] EXIF_JIS_PREFIX = new byte[]{0x4a, 0x49, 0x53,
            0x0, 0x0, 0x0, 0x0, 0x0};

    public static final byte[] EXIF_UNICODE_PREFIX = new byte[]{0x55, 0x4e,
            0x49, 0x43, 0x4f, 0x44, 0x45, 0x0};

    public static final byte[] EXIF_EMPTY_PREFIX = new byte[]{0x0, 0x0, 0x0,
            0x0, 0x0, 0x0, 0x0, 0x0};

    // Serializes the image's EXIF tags as a JSON array, prefixed with the EXIF UNICODE marker
    private byte[] buildExifData(LightEvent exif, Uri uri) {
        // A read failure returns null, so buildExifBase64 encodes the JPEG without a comment. No
        // tags also leaves buf null.
        InputStream stream = null;
        try {
            stream = activity.getContentResolver().openInputStream(uri);
            exif.readExif(stream);
        } catch (Exception e) {
            return null;
        } finally {
            FileUtils2.closeQuietly(stream);
        }

        List<ExifEntry> items = exif.getAllTags();
        byte[] buf = null;
        if (items != null && !items.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (ExifEntry item : items) {
                JSONObject jsonItem = new JSONObject();
                try {
                    // The 16-bit mask turns a negative short tag id into its unsigned value; for
                    // example, -1 becomes 65535.
                    jsonItem.putOpt("id", (int) item.getTagId() & 0xFFFF);
                    jsonItem.putOpt("ifd", item.getIfd());
                    jsonItem.putOpt("type", item.getDataType());
                    jsonItem.putOpt("count", item.getComponentCount());
                    // Types 7 and 2 are written as strings. Types 5 and 10 become a [numerator,
                    // denominator] array taken from the first rational only, so any further
                    // components are dropped.
                    switch (item.getDataType()) {
                        case 7:
                            jsonItem.putOpt("value", item.getValueAsString());
                            break;
                        case 5:
                        case 10:
                            final RationalValue rational = item.getRational(0);
                            JSONArray vArray = new JSONArray();
                            vArray.put(rational.getNumerator());
                            vArray.put(rational.getDenominator());
                            jsonItem.putOpt("value", vArray);
                            break;
                        case 2:
                            jsonItem.putOpt("value", item.getValueAsString());
                            break;
                        default:
                            Object value = item.getValue();
                            // Array values are unwrapped when the component count is 1, left
                            // without a "value" key when it is 0, and copied element by element
                            // otherwise.
                            if (value.getClass().isArray()) {
                                switch (item.getComponentCount()) {
                                    case 0:
                                        break;
                                    case 1:
                                        value = Array.get(value, 0);
                                        jsonItem.putOpt("value", value);
                                        break;
                                    default:
                                        JSONArray array = new JSONArray();
                                        for (int k = 0; k < Array.getLength(value); k++) {
                                            array.put(Array.get(value, k));
                                        }
                                        jsonItem.putOpt("value", array);
                                        break;
                                }
                            } else {
                                jsonItem.putOpt("value", value);
                            }
                            break;
                    }
                } catch (Exception e) {
                    continue;
                }

                jsonArray.put(jsonItem);
            }
            // String.getBytes uses the platform default charset, which is UTF-8 on Android. If
            // every tag was skipped, the payload is "[]" and buf is 10 bytes.
            byte[] pd = jsonArray.toString().getBytes();

            buf = new byte[EXIF_UNICODE_PREFIX.length + pd.length];
            System.arraycopy(EXIF_UNICODE_PREFIX, 0, buf, 0,
                    EXIF_UNICODE_PREFIX.length);
            System.arraycopy(pd, 0, buf, EXIF_UNICODE_PREFIX.length,
                    pd.length);
        }

        return buf;
    }

    /**
     * Returns null for an empty path or any read error. The whole file is read into a buffer sized
     * from available(). The NO_CLOSE flag keeps Base64's default line wrapping, so unlike toBase64
     * the output contains line breaks.
     */
    public static String fileToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            base64 = Base64.encodeToString(bytes, Base64.NO_CLOSE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * The app-specific external files directory, which needs no storage permission.
     */
    public static String getExternalFilesPath(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * Passed to the multi-picker builder in openMultiPicker through createCompressEngine.
     */
    public static class ImageCompressor implements e.w.a.a.g.b_2 {
        public ImageCompressor() {
        }

        /**
         * For each source path, the callback receives either the compressed file's absolute path
         * or null on error; a null callback is tolerated.
         */
        @Override
        public void a(Context context, ArrayList<Uri> cutList, e.w.a.a.j.l_2 callback) {
            y.a.a.f_2.o(context).y(cutList).p(100).E(new y.a.a.j_2() {
                @Override
                public String a(String filePath) {
                    // The output name keeps the source's extension, with ".jpg" when the path has
                    // no dot; for example, "a/b.png" yields a name ending in ".png".
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return e.w.a.a.s.f_2.e("CMP_") + postfix;
                }
            }).l(new y.a.a.b_2() {
                @Override
                public boolean apply(String path) {
                    return (e.w.a.a.e.g_2.q(path) && !e.w.a.a.e.g_2.h(path))
                            || !e.w.a.a.e.g_2.p(path);
                }
            }).C(new y.a.a.i_2() {

                @Override
                public void onStart() {

                }

                @Override
                public void b(String source, File compressFile) {
                    if (callback != null) {
                        callback.a(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void a(String source, Throwable e) {
                    if (callback != null) {
                        callback.a(source, null);
                    }
                }
            }).r();
        }

    }

    /**
     * NO_WRAP gives a single-line string. Null or empty input, or an encoding error, yields "".
     */
    public String toBase64(byte[] data) {
        if (data != null && data.length > 0) {
            try {
                return Base64.encodeToString(data, Base64.NO_WRAP);
            } catch (Exception e) {
            }
        }

        return "";
    }

    /**
     * A new compressor is created for each multi-picker session.
     */
    private ImageCompressor createCompressEngine() {
        return new ImageCompressor();
    }


    /**
     * onResult is called once for each selected item, so selecting three images produces three
     * callbacks. The value passed is fileToBase64 of media.l() when that is non-null, otherwise of
     * media.E(), and it can be null if the file cannot be read.
     */
    private void processSelectedMedia(ArrayList<LocalMedia> result) {
        // 结果回调
        StringBuilder sb = new StringBuilder();
        sb.append("Result").append("\n");
        for (int i = 0, len = result.size(); i < len; i++) {
            LocalMedia media = result.get(i);
            if (media.J() == 0 || media.w() == 0) {
                if (e.w.a.a.e.g_2.i(media.y())) {
                    e.w.a.a.h.b_2 info = e.w.a.a.s.l_2.g(activity, media.C());
                    media.C0(info.e());
                    media.n0(info.b());
                } else if (e.w.a.a.e.g_2.j(media.y())) {
                    e.w.a.a.h.b_2 info = e.w.a.a.s.l_2.o(e.w.a.a.c.b_2.c().getAppContext(), media.C());
                    media.C0(info.e());
                    media.n0(info.b());
                }
            }
            if (media.l() != null) {
                if (resultCallback != null) {
                    resultCallback.onResult(fileToBase64(media.l()));
                }
            } else {
                if (resultCallback != null) {
                    resultCallback.onResult(fileToBase64(media.E()));
                }
            }
            sb.append(media.h()).append("\n");
            sb.append("文件名: ").append(media.v()).append("\n");
            sb.append("是否压缩:").append(media.L()).append("\n");
            sb.append("压缩:").append(media.l()).append("\n");
            sb.append("原图:").append(media.C()).append("\n");
            sb.append("绝对路径:").append(media.E()).append("\n");
            sb.append("是否裁剪:").append(media.M()).append("\n");
            sb.append("裁剪:").append(media.s()).append("\n");
            sb.append("是否开启原图:").append(media.Q()).append("\n");
            sb.append("原图路径:").append(media.A()).append("\n");
            sb.append("沙盒路径:").append(media.F()).append("\n");
            sb.append("原始宽高: ")
                    .append(media.J()).append("x").append(media.w())
                    .append("\n");
            sb.append("裁剪宽高: ")
                    .append(media.n())
                    .append("x").append(media.m())
                    .append("\n");
            sb.append("文件大小: ")
                    .append(media.G()).append("\n");
        }


    }


    /**
     * Request codes not listed here are ignored. The camera result is taken from tempFile, not
     * from the returned intent, because the output location was set through EXTRA_OUTPUT.
     */
    private void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String msg = "handleActivityResult, data=" + intent;
        switch (requestCode) {
            case REQUEST_CROP: {
                // A null result intent is replaced by an empty one, and its data is pointed at
                // tempFile, so handlePickResult has a Uri to work with.
                if (intent == null) {
                    intent = new Intent();
                }
                if (tempFile != null) {
                    Uri uri = Uri.fromFile(tempFile);
                    intent.setData(uri);
                }
                handlePickResult(requestCode, resultCode, intent);
            }
            break;
            case REQUEST_CAMERA: {
                handleCameraResult(requestCode, resultCode, intent);
            }
            break;
            case REQUEST_GET_CONTENT: {
                handleGetContentResult(requestCode, resultCode, intent);
            }
            break;
            case REQUEST_ALBUM:
            case REQUEST_FACE_MASK:
            case REQUEST_CARD_MASK: {
                handlePickResult(requestCode, resultCode, intent);
            }
            break;
            case REQUEST_CANVAS: {
                handleCanvasResult(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * The photo is processed only on RESULT_OK while tempFile is still set. On cancel, the empty
     * file the camera was given is deleted by clearTempFile.
     */
    private void handleCameraResult(int requestCode, int resultCode,
                                    Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAMERA) {
            if (tempFile != null) {
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    processImage(uri);
                }
            }
        }
        clearTempFile();
    }

}
