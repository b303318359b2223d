/*
 * Singleton front end to a native vision engine: it picks model files by the configured mode,
 * makes sure they are on disk, loads them natively and wraps detection, liveness and image-format
 * calls. Order matters: setUseFileModel and setFullModel, then initWithConfig, which stores the
 * config and on the asset route copies any missing or changed model into a private app directory,
 * then initModel, which checks those files and loads them. The mode, the current file and MD5
 * lists and modelReady are shared across these steps; release unloads loaded models and clears the
 * config.
 */
package torbetix.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import com.didichuxing.alphaonesdk.AlphaOnesdkNative;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import app.core2.AppContextHolder;
import torbetix.sdk.util.ErrorListener;
import torbetix.sdk.util.FileMd5Util;
import torbetix.sdk.util.IoUtils;
import com.didichuxing.dfbasesdk.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class TorbeTixManager {
    public static final String SDK_TAG = "alphaonesdk";
    /**
     * Mode codes compared with SdkConfig.getMode() to choose a model set; bank card is 3 and
     * detect is 4, so declaration order is not numeric order.
     */
    public static final int MODE_FACE = 0;
    public static final int MODE_DOOR = 1;
    public static final int MODE_CAR_FACE = 2;
    public static final int MODE_DETECT = 4;
    public static final int MODE_BANK_CARD = 3;
    public static final int MODE_DOOR_DETECTION = 5;
    public static final int MODE_CAR_FACE_V2 = 6;
    /**
     * Set only after the native model init succeeds and cleared by release; while true, initModel
     * reports success at once without reloading.
     */
    public boolean modelReady;
    /**
     * Same value as the literal that initFromAssets, prepareModels and WaterMarkManager pass to
     * getDir, which creates the private directory on first use.
     */
    public static final String MODEL_DIR_NAME = "dfalpha_models";
    /**
     * Used for door-detection mode (5); each name is both the file name on disk and the asset name
     * copied from. It differs from the V2 list only in its first entry.
     */
    public static final String[] DOOR_MODEL_FILES = new String[]{
            "door.detection.all.bin",
            "door.quality.all.bin",
            "door.screen.all.bin",
            "door.car_outlook.all.bin"
    };

    /**
     * Used for door mode (1) by both prepareModels and checkModelFilesExist.
     */
    public static final String[] DOOR_MODEL_FILES_V2 = new String[]{
            "door_detection_V2.all.bin",
            "door.quality.all.bin",
            "door.screen.all.bin",
            "door.car_outlook.all.bin"
    };

    /**
     * Expected MD5 strings aligned by index with DOOR_MODEL_FILES_V2: entry i is checked against
     * file i, so both arrays must keep the same length and order.
     */
    public static final String[] DOOR_MODEL_MD5_V2 = new String[] {
            "659b83a52626596802554154ce637fac",
            "1b0f9c8e3673b834170fff139a0989d8",
            "8b83194c523af1f29c4affaccad3c1bc",
            "72ecd1b42e2d13a0de195656ad6cb37f",
    };

    /**
     * Aligned with DOOR_MODEL_FILES; like the file list, only its first entry differs from the V2
     * array.
     */
    public static final String[] DOOR_MODEL_MD5 = new String[]{
            "9e86f950c222c211eba1239b9380859a",
            "1b0f9c8e3673b834170fff139a0989d8",
            "8b83194c523af1f29c4affaccad3c1bc",
            "72ecd1b42e2d13a0de195656ad6cb37f",
    };

    /**
     * Full face set for mode 0, chosen while fullModel is true.
     */
    public static final String[] FACE_MODEL_FILES = new String[]{
            "sequerence-mobile-model-int8.all.bin",
            "quality.all.bin",
            "landmark.all.bin",
            "eye.all.bin",
            "eye_v2.all.bin",
            "light_detect.all.bin"
    };
    /**
     * The full face list minus its first file, chosen for mode 0 when fullModel is false.
     */
    public static final String[] FACE_MODEL_FILES_LITE = new String[]
            {
                    "quality.all.bin",
                    "landmark.all.bin",
                    "eye.all.bin",
                    "eye_v2.all.bin",
                    "light_detect.all.bin"
            };
    /**
     * Six entries, one per full face file, in the same order.
     */
    public static final String[] FACE_MODEL_MD5 = new String[]{
            "6a71acf144effa056528a1645297ee3c",
            "c930e506ee274fd4dac8b70bdf7d4d8c",
            "9e07fdba6c2511586955da69492d1ccb",
            "ee32287b708f6eda86c06031029826bc",
            "075859841cf0a1b50dad8e4911db4fbd",
            "93ee10c478658d949b621469e015a00e"
    };
    /**
     * FACE_MODEL_MD5 without its first entry, so alignment with the lite file list holds.
     */
    public static final String[] FACE_MODEL_MD5_LITE = new String[]
            {
                    "c930e506ee274fd4dac8b70bdf7d4d8c",
                    "9e07fdba6c2511586955da69492d1ccb",
                    "ee32287b708f6eda86c06031029826bc",
                    "075859841cf0a1b50dad8e4911db4fbd",
                    "93ee10c478658d949b621469e015a00e"
            };
    /**
     * Three-file set for car face mode (2).
     */
    public static final String[] CAR_FACE_MODEL_FILES = new String[]{
            "dorvonix_detect_v2_fp16.all.bin",
            "dorvonix_quality_v2_int8.all.bin",
            "dorvonix_screen_v2_int8.all.bin"
    };
    public static final String[] CAR_FACE_MODEL_MD5 = new String[]{
            "0ca13e234aa4dc5dbf2d3180ac2e330c",
            "3256e8dd51798c503e0bca36cb0bf1b3",
            "a95083e41cd97e86cf3ff0ef3a13f0ff"
    };
    /**
     * Mode 6 set: the three mode-2 files plus one more, so release and checks cover four files.
     */
    public static final String[] CAR_FACE_MODEL_FILES_V2 = new String[]{
            "dorvonix_detect_v2_fp16.all.bin",
            "dorvonix_quality_v2_int8.all.bin",
            "dorvonix_screen_v2_int8.all.bin",
            "model_0712.all.bin",
    };
    /**
     * The first three entries match CAR_FACE_MODEL_MD5 because the first three files are shared.
     */
    public static final String[] CAR_FACE_MODEL_MD5_V2 = new String[]{
            "0ca13e234aa4dc5dbf2d3180ac2e330c",
            "3256e8dd51798c503e0bca36cb0bf1b3",
            "a95083e41cd97e86cf3ff0ef3a13f0ff",
            "14ee86d13bf3f2317622b431f9ed0d4d"
    };
    /**
     * Single-file set for bank card mode (3); the MD5 array below has one matching entry.
     */
    public static final String[] BANK_CARD_MODEL_FILES = new String[]{
            "bank_card_detect_V1_1_fp16.all.bin"
    };
    public static final String[] BANK_CARD_MODEL_MD5 = new String[]{
            "a4003f537bcfc574cf83750d502492f0"
    };
    /**
     * Two-file set for detect mode (4), aligned with DETECT_MODEL_MD5.
     */
    public static final String[] DETECT_MODEL_FILES = new String[]{
            "detect.all.bin",
            "intl_quality.all.bin",
    };
    public static final String[] DETECT_MODEL_MD5 = new String[]{
            "c926e7196486575a7650c8b9a3991110",
            "5d8e3e4d52c7ccda0c5e0adb22baef53",
    };
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    public static volatile TorbeTixManager instance;
    public AlphaOnesdkNative nativeEngine;
    public SdkConfig sdkConfig;
    /**
     * Read on the file-model route by initFromFilePath, and by WaterMarkManager through
     * getModelDir.
     */
    public String modelDir;
    /**
     * Written by prepareModels and checkModelFilesExist from the configured mode; a mode that no
     * branch matches leaves the previous value in place.
     */
    public String[] currentModelFiles;
    /**
     * Written only by prepareModels, aligned by index with currentModelFiles.
     */
    public String[] currentModelMd5s;
    /**
     * Picks the route: false copies models from assets and verifies MD5s, true loads them from
     * modelDir after an existence check. Read by initWithConfig, initModel and WaterMarkManager.
     */
    public boolean useFileModel = false;
    /**
     * Chooses the full or lite face set and is passed to the native init as 1 or 0.
     */
    public boolean fullModel = true;
    public ErrorListener errorListener;

    {
        // Each manager instance creates its own native engine object when constructed.
        nativeEngine = new AlphaOnesdkNative();
    }

    private boolean verifyModelMd5s(File dir) {
        // Reads both current lists set by prepareModels, so initWithConfig must have run on the
        // asset route; the first mismatching file stops the scan and is logged.
        for (int index = 0; index < this.currentModelFiles.length; ++index) {
            String fileName = this.currentModelFiles[index];
            String realMd5 = FileMd5Util.md5(new File(dir, fileName));
            String expectedMd5 = this.currentModelMd5s[index];
            // Calling equals on the expected value means a null result from FileMd5Util counts as
            // a mismatch rather than an exception.
            if (!expectedMd5.equals(realMd5)) {
                Logger.e("torbetix " + fileName + " failed, realMd5=" + realMd5 + ", expectedMd5=" + expectedMd5);
                return false;
            }
        }

        return true;
    }

    // Only checks that every model file of the current mode exists and is non-empty.
    private boolean checkModelFilesExist(File dir) {
        if (sdkConfig.getMode() == MODE_FACE) {
            if (fullModel) {
                currentModelFiles = FACE_MODEL_FILES;
            } else {
                currentModelFiles = FACE_MODEL_FILES_LITE;
            }
        } else if (sdkConfig.getMode() == MODE_DOOR) {
            currentModelFiles = DOOR_MODEL_FILES_V2;
        } else if (sdkConfig.getMode() == MODE_CAR_FACE) {
            currentModelFiles = CAR_FACE_MODEL_FILES;
        } else if (sdkConfig.getMode() == MODE_DOOR_DETECTION) {
            currentModelFiles = DOOR_MODEL_FILES;
        } else if (sdkConfig.getMode() == MODE_DETECT) {
            currentModelFiles = DETECT_MODEL_FILES;
        }else if (sdkConfig.getMode() == MODE_CAR_FACE_V2) {
            currentModelFiles = CAR_FACE_MODEL_FILES_V2;
        } else if (sdkConfig.getMode() == MODE_BANK_CARD) {
            currentModelFiles = BANK_CARD_MODEL_FILES;
        }

        // Example: door mode checks the four V2 door files; one missing or zero-length file fails
        // the whole check.
        for (int index = 0; index < currentModelFiles.length; ++index) {
            String fileName = currentModelFiles[index];
            File modelFile = new File(dir, fileName);
            // isFile is false for a missing path or a directory, and length() <= 0 rejects an
            // empty file.
            if (!modelFile.isFile() || modelFile.length() <= 0L) {
                return false;
            }
        }

        return true;
    }

    private boolean copyAssetToFile(Context context, File dir, String fileName) throws Throwable {
        // Replaces dir/fileName with the asset of the same name; returns true only when at least
        // one byte was copied, so an empty asset counts as failure.
        File target = new File(dir, fileName);
        boolean copied = false;
        // The old file is removed first so createNewFile starts from nothing; if either step
        // fails, false is returned before any stream opens.
        if (target.exists()) {
            if (!target.delete()) {
                return false;
            }
        }

        if (!target.createNewFile()) {
            return false;
        } else {
            InputStream input = null;
            FileOutputStream output = null;

            try {
                input = context.getAssets().open(fileName);
                output = new FileOutputStream(target);
                if (IoUtils.copy(input, output) > 0) {
                    copied = true;
                }
            } catch (Throwable error) {
                // Open or copy failures are logged and leave copied false, while a partly written
                // file stays on disk.
                Logger.e("copy from assets error, msg=" + error.getMessage());
            } finally {
                // Both streams are closed in finally whether or not the copy succeeded.
                IoUtils.closeQuietly(input);
                IoUtils.closeQuietly(output);
            }

            return copied;
        }
    }

    public static TorbeTixManager getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both passed the first check from each building one.
        if (instance == null) {
            synchronized (TorbeTixManager.class) {
                if (instance == null) {
                    instance = new TorbeTixManager();
                }
            }
        }

        return instance;
    }

    private void initFromFilePath(TorbeTixManager.InitCallback callback, int mode) {
        try {
            // An unset or empty modelDir fails before touching the file system.
            if (TextUtils.isEmpty(this.modelDir)) {
                notifyCallback(callback, TorbeTixManager.InitCallback.FAILURE_CODE, "model files verify failed");
            } else {
                if (!this.checkModelFilesExist(new File(this.modelDir))) {
                    notifyCallback(callback, TorbeTixManager.InitCallback.FAILURE_CODE, "model files verify failed");
                } else {
                    // The mode passed in goes to the native engine, while the file list checked
                    // above came from the configured mode.
                    boolean initialized = this.nativeEngine.modelInitNew(this.modelDir, mode, this.fullModel ? 1 : 0);
                    if (initialized) {
                        // modelReady is set before the callback runs, so a callback that calls
                        // initModel again gets immediate success.
                        modelReady = true;
                        notifyCallback(callback, TorbeTixManager.InitCallback.SUCCESS_CODE, "success");
                    } else {
                        notifyCallback(callback, TorbeTixManager.InitCallback.FAILURE_CODE, "failed with modelInit");
                    }

                }
            }
        } catch (Throwable error) {
            // Any Throwable, including failures from the native call, becomes a FAILURE_CODE
            // callback instead of propagating.
            notifyCallback(callback, TorbeTixManager.InitCallback.FAILURE_CODE, "failed with exception: " + error.getMessage());
        }
    }

    private void initFromAssets(TorbeTixManager.InitCallback callback, int mode) {
        try {
            Context context = this.sdkConfig.getAppContext();
            // Mode 0 of getDir is Context.MODE_PRIVATE; this is the same directory prepareModels
            // released the assets into.
            File dir = context.getDir("dfalpha_models", 0);
            Logger.d("torbetix", dir.getPath());
            // Unlike the file route, every file is checked by MD5 here, so a copy that failed or
            // was cut short in prepareModels is caught now.
            if (!this.verifyModelMd5s(dir)) {
                notifyCallback(callback, TorbeTixManager.InitCallback.FAILURE_CODE, "model files verify failed");
            } else {
                boolean initialized = this.nativeEngine.modelInitNew(dir.getPath(), mode, this.fullModel ? 1 : 0);
                if (initialized) {
                    modelReady = true;
                    notifyCallback(callback, TorbeTixManager.InitCallback.SUCCESS_CODE, "success");
                } else {
                    notifyCallback(callback, TorbeTixManager.InitCallback.FAILURE_CODE, "failed with modelInit");
                }

            }
        } catch (Throwable error) {
            notifyCallback(callback, TorbeTixManager.InitCallback.FAILURE_CODE, "failed with exception: " + error.getMessage());
        }
    }

    /**
     * True when the file is missing or its MD5 differs; the hash is computed once for the log line
     * and again for the comparison.
     */
    private boolean isModelOutdated(File file, String expectedMd5) {
        Logger.d("torbetix", "model  MD5 " + FileMd5Util.md5(file));
        return !file.exists() || !expectedMd5.equals(FileMd5Util.md5(file));
    }

    private void notifyCallback(TorbeTixManager.InitCallback callback, int code, String message) {
        // A null callback is allowed; the callback runs synchronously on the caller's thread.
        if (callback != null) {
            callback.onResult(code, message);
        }

    }

    // Selects the model set for the configured mode and releases outdated files from the assets.
    private void prepareModels() {
        if (this.sdkConfig == null) {
            throw new RuntimeException("preInit must be called firstly!!!");
        } else {
            // Same mode-to-set mapping as checkModelFilesExist, plus the MD5 list for each set.
            if (this.sdkConfig.getMode() == MODE_DOOR) {
                currentModelFiles = DOOR_MODEL_FILES_V2;
                currentModelMd5s = DOOR_MODEL_MD5_V2;
            } else if (this.sdkConfig.getMode() == MODE_CAR_FACE) {
                currentModelFiles = CAR_FACE_MODEL_FILES;
                currentModelMd5s = CAR_FACE_MODEL_MD5;
            } else if (this.sdkConfig.getMode() == MODE_FACE) {
                if (fullModel) {
                    currentModelFiles = FACE_MODEL_FILES;
                    currentModelMd5s = FACE_MODEL_MD5;
                } else {
                    currentModelFiles = FACE_MODEL_FILES_LITE;
                    currentModelMd5s = FACE_MODEL_MD5_LITE;
                }
            } else if (this.sdkConfig.getMode() == MODE_BANK_CARD) {
                currentModelFiles = BANK_CARD_MODEL_FILES;
                currentModelMd5s = BANK_CARD_MODEL_MD5;
            } else if (this.sdkConfig.getMode() == MODE_DOOR_DETECTION) {
                currentModelFiles = DOOR_MODEL_FILES;
                currentModelMd5s = DOOR_MODEL_MD5;
            }else if (this.sdkConfig.getMode() == MODE_DETECT) {
                currentModelFiles = DETECT_MODEL_FILES;
                currentModelMd5s = DETECT_MODEL_MD5;
            } else if (this.sdkConfig.getMode() == MODE_CAR_FACE_V2) {
                currentModelFiles = CAR_FACE_MODEL_FILES_V2;
                currentModelMd5s = CAR_FACE_MODEL_MD5_V2;
            } else {
                // A mode outside 0 to 6 logs an error and returns without copying, leaving both
                // current lists as they were.
                Logger.e("参数异常");
                return;
            }

            Context context = this.sdkConfig.getAppContext();
            // This line sits outside the try, so a null app context in the config throws to the
            // caller here.
            File dir = context.getDir("dfalpha_models", 0);

            try {

                // Example: mode 0 with fullModel false walks the five lite files and their five
                // MD5s; only files that are missing or whose hash differs are copied again.
                for (int index = 0; index < this.currentModelFiles.length; ++index) {
                    String fileName = this.currentModelFiles[index];
                    String expectedMd5 = this.currentModelMd5s[index];
                    File modelFile = new File(dir, fileName);
                    if (this.isModelOutdated(modelFile, expectedMd5)) {
                        Logger.i("start release " + fileName + " to " + dir);
                        // A failed copy surfaces later, when verifyModelMd5s in initFromAssets
                        // finds the file wrong.
                        this.copyAssetToFile(this.sdkConfig.getAppContext(), dir, fileName);
                        Logger.i("release " + fileName + " done.");
                    }

                }
            } catch (Throwable error) {
                // An exception ends the loop, so files after the failing one are not released
                // during this call.
                Logger.e(error.getMessage());
            }

        }
    }

    public void setUseFileModel(boolean useFileModel) {
        // Must be set before initWithConfig, which reads it to decide whether assets are released.
        this.useFileModel = useFileModel;
    }

    public void setFullModel(boolean fullModel) {
        // Must be set before initWithConfig so prepareModels picks the matching face set, and
        // before initModel so the native flag agrees.
        this.fullModel = fullModel;
    }

    public void applyRandomParams(boolean enabled, float first, float second, float third) {
        try {
            // Every Throwable from the native call is dropped without reaching the error listener.
            this.nativeEngine.setRandomParams(enabled, first, second, third);
        } catch (Throwable ignored) {
        }

    }

    public void reportError(Throwable error) {
        // The stack trace is always printed; the listener is read once into a local so a
        // concurrent setErrorListener(null) between check and call cannot lead to a null call.
        error.printStackTrace();
        ErrorListener listener = this.errorListener;
        if (listener != null) {
            listener.onError(error);
        }

    }

    public void release() {
        // Unloads natively only after a successful init, so a second release skips the native
        // call.
        if (modelReady) {
            this.nativeEngine.modelUnInit();
            modelReady = false;
        }

        // With the config cleared, initModel throws until initWithConfig runs again.
        this.sdkConfig = null;
    }

    public int convertYuvToRgba(byte[] yuv, int width, int height, byte[] rgba, int rotation, boolean mirror) {
        try {
            // The native call takes mirror before rotation, the reverse of this method's
            // parameters; returns 0 when the native call throws.
            return this.nativeEngine.yuv2rgba(yuv, width, height, rgba, mirror, rotation);
        } catch (Throwable error) {
            this.reportError(error);
            return 0;
        }
    }

    public void rgbaToNv21RotateScale(byte[] rgba, int width, int height, byte[] nv21, int rotation, int dstWidth, int dstHeight) {
        // This and the other plain conversion wrappers have no catch, so native failures propagate
        // to the caller.
        this.nativeEngine.RGBAtoNV21AndRotateAndScale(rgba, width, height, nv21, rotation, dstWidth, dstHeight);
    }

    public void rgbaToNv21Scale(byte[] rgba, int width, int height, byte[] nv21, int dstWidth, int dstHeight) {
        this.nativeEngine.RGBAtoNV21AndScale(rgba, width, height, nv21, dstWidth, dstHeight);
    }

    public void nv21ToNv12(byte[] nv21, int width, int height, byte[] nv12) {
        this.nativeEngine.convertNV21ToNV12(nv21, width, height, nv12);
    }

    public byte[] convertRgbaToNv21(byte[] rgba, int width, int height) {
        return this.nativeEngine.convertRGBAtoNV21(rgba, width, height);
    }

    public SdkConfig getConfig() {
        return this.sdkConfig;
    }

    public String getModelDir() {
        return this.modelDir;
    }

    public DetectResultBean detectWithRect(byte[] image, int width, int height, Rect rect, int rotation, String[] modelTypes, int flags) {
        // A null rect returns null without calling the engine.
        if (rect == null) {
            return null;
        } else {
            try {
                // Top and bottom pass as ints, left and right widened to floats, in that order.
                int top = rect.top;
                int bottom = rect.bottom;
                float left = (float)rect.left;
                float right = (float)rect.right;
                return this.nativeEngine.imageDetect(image, width, height, top, bottom, left, right, rotation, modelTypes, flags);
            } catch (Throwable error) {
                this.reportError(error);
                return null;
            }
        }
    }

    public DetectResultBean detectWithoutRect(byte[] image, int width, int height, String[] modelTypes, int flags) {
        try {
            byte emptyEdge = 0;
            float emptyLeft = 0.0F;
            float emptyRight = 0.0F;
            // All four edges and the rotation are passed as zero; the byte value widens to int for
            // the call.
            return this.nativeEngine.imageDetect(image, width, height, emptyEdge, emptyEdge, emptyLeft, emptyRight, 0, modelTypes, flags);
        } catch (Throwable error) {
            this.reportError(error);
            return null;
        }
    }

    public void initModel(TorbeTixManager.InitCallback callback, int mode) {
        // Throws when initWithConfig has not run or release cleared the config.
        if (this.sdkConfig == null) {
            throw new RuntimeException("preInit must be called firstly!!!");
        } else {
            // Already loaded models short-circuit to SUCCESS_CODE with an empty message, whatever
            // mode is passed.
            if (!modelReady) {
                if (this.useFileModel) {
                    this.initFromFilePath(callback, mode);
                } else {
                    this.initFromAssets(callback, mode);
                }
            } else {
                notifyCallback(callback, TorbeTixManager.InitCallback.SUCCESS_CODE, "");
            }

        }
    }

    public boolean isUseFileModel() {
        return this.useFileModel;
    }

    public int checkLiveness(int first, int second, int third) {
        try {
            // Returns 0 when the native call throws, after reporting the error.
            return this.nativeEngine.livenessProcess(first, second, third);
        } catch (Throwable error) {
            this.reportError(error);
            return 0;
        }
    }

    public void mirrorNv21(byte[] src, int width, int height, byte[] dst) {
        this.nativeEngine.mirrorNV21(src, width, height, dst);
    }

    public void initWithConfig(SdkConfig config) {
        this.sdkConfig = config;
        // Publishes the app context through AppContextHolder before models are prepared.
        AppContextHolder.context = config.getAppContext();
        // On the file-model route nothing is copied here; the files must already be in modelDir
        // before initModel.
        if (!this.useFileModel) {
            this.prepareModels();
        }

    }

    public void resizeNv21(byte[] src, int width, int height, byte[] dst, int dstWidth, int dstHeight) {
        nativeEngine.resizeNV21(src, width, height, dst, dstWidth, dstHeight);
    }

    public void rgbaToNv21Buffer(byte[] rgba, int width, int height, byte[] nv21) {
        this.nativeEngine.rgbaToNV21(rgba, width, height, nv21);
    }

    public void rotateNv21(byte[] src, int width, int height, byte[] dst, int rotation) {
        this.nativeEngine.rotateNV21(src, width, height, dst, rotation);
    }

    public void applyColorParams(boolean enabled, float first, float second, float third, float fourth) {
        try {
            this.nativeEngine.setColorParams(enabled, first, second, third, fourth);
        } catch (Throwable ignored) {
        }

    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setModelDir(String modelDir) {
        this.modelDir = modelDir;
    }


    public interface InitCallback {
        /**
         * Result codes passed to onResult: 100000 for success and 100001 for every failure, with
         * the message telling failures apart.
         */
        int SUCCESS_CODE = 100000;
        int FAILURE_CODE = 100001;

        void onResult(int code, String message);
    }
}
