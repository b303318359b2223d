/*
 * Loads a watermark data file into its own native engine and applies it to images. The file is
 * checked by MD5 and copied from assets when missing or changed, into TorbeTixManager's model
 * directory on the file-model route or the private model directory otherwise. initWaterMark picks
 * the route from the TorbeTixManager singleton, so that manager's settings must be in place first.
 * waterMarkReady makes a repeat init skip all work, and unInitWaterMark clears it.
 */
package torbetix.sdk;

import android.content.Context;

import com.didichuxing.alphaonesdk.AlphaOnesdkNative;

import torbetix.sdk.util.FileMd5Util;
import torbetix.sdk.util.IoUtils;
import com.didichuxing.dfbasesdk.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class WaterMarkManager {
    /**
     * Set only after a successful native load; cleared by unInitWaterMark.
     */
    public boolean waterMarkReady;
    /**
     * The methods below use the same file name and MD5 as literals, so a change must be made at
     * every use.
     */
    public final String WATERMARK_FILE_NAME = "didimark.bin";
    public final String WATERMARK_MD5 = "e29e1b7989cddc7ea867b5c7261d67d7";
    public AlphaOnesdkNative nativeEngine;
    public static volatile WaterMarkManager instance;

    {
        nativeEngine = new AlphaOnesdkNative();

    }

    public WaterMarkManager() {
    }

    /**
     * Same replace-and-copy steps as in TorbeTixManager, but only Exception is caught, so an Error
     * from the copy propagates.
     */
    private boolean copyAssetFile(Context context, File dir, String fileName) throws Exception {
        File target = new File(dir, fileName);
        boolean copied = false;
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
            } catch (Exception error) {
                Logger.e("copy from assets error, msg=" + error.getMessage());
            } finally {
                IoUtils.closeQuietly(input);
                IoUtils.closeQuietly(output);
            }

            return copied;
        }
    }

    /**
     * The watermark file lives in TorbeTixManager's model directory. It is copied from assets when
     * missing or outdated. Returns false only when that copy fails; a native init failure or
     * exception is logged, yet still returns true.
     */
    private boolean initFromFilesDir(Context context) {
        if (!this.waterMarkReady) {
            try {
                // Depends on TorbeTixManager.setModelDir having been called; the directory is read
                // from the singleton at each use.
                File markFile = new File(TorbeTixManager.getInstance().getModelDir(), "didimark.bin");

                if (this.isWaterMarkOutdated(markFile, "e29e1b7989cddc7ea867b5c7261d67d7")) {
                    if (!this.copyAssetFile(context, new File(TorbeTixManager.getInstance().getModelDir()), "didimark.bin")) {
                        return false;
                    }
                }

                // Loads from the same path that was checked or copied above.
                boolean initialized = this.nativeEngine.initWaterMark((new File(TorbeTixManager.getInstance().getModelDir(), "didimark.bin")).getPath());
                if (initialized) {
                    this.waterMarkReady = true;
                    return true;
                }

                Logger.w("torbetix", "init water mark fail");
            } catch (Exception error) {
                Logger.w("torbetix", "init water mark fail: " + error);
            }
        }

        return true;
    }

    private boolean isWaterMarkOutdated(File file, String expectedMd5) {
        // The hash is computed twice, once for the log and once for the check; a missing file is
        // reported outdated.
        Logger.d("torbetix", "model  MD5 " + FileMd5Util.md5(file));
        return !file.exists() || !expectedMd5.equals(FileMd5Util.md5(file));
    }

    public int addWaterMark(byte[] src, int width, int height, byte[] dst, int rotation) {
        try {
            // Returns 0 if the native call throws; unlike TorbeTixManager, no error listener is
            // told, only the stack trace is printed.
            return this.nativeEngine.addWaterMark(src, width, height, dst, rotation);
        } catch (Throwable error) {
            error.printStackTrace();
            return 0;
        }
    }

    /**
     * The route follows TorbeTixManager.isUseFileModel. Otherwise the file goes into the same
     * private directory as the models. When already ready, returns true without any work.
     */
    public boolean initWaterMark(Context context) {
        if (TorbeTixManager.getInstance().isUseFileModel()) {
            return this.initFromFilesDir(context);
        } else {
            if (!this.waterMarkReady) {
                try {
                    File dir = context.getDir("dfalpha_models", 0);
                    File markFile = new File(dir, "didimark.bin");
                    // Short-circuit: the copy runs only when the file is missing or its MD5
                    // differs, and only a failed copy returns false.
                    if (this.isWaterMarkOutdated(markFile, "e29e1b7989cddc7ea867b5c7261d67d7") && !this.copyAssetFile(context, dir, "didimark.bin")) {
                        return false;
                    }

                    Logger.d("torbetix", dir.getPath());
                    // A false native result is logged and still reaches the final return true.
                    boolean initialized = this.nativeEngine.initWaterMark((new File(dir, "didimark.bin")).getPath());
                    if (initialized) {
                        this.waterMarkReady = true;
                        return true;
                    }

                    Logger.w("torbetix", "init water mark fail");
                } catch (Exception error) {
                    Logger.w("torbetix", "init water mark fail: " + error);
                }
            }

            return true;
        }
    }

    public void unInitWaterMark() {
        // The native uninit runs even when the watermark was never loaded.
        this.nativeEngine.unInitWaterMark();
        this.waterMarkReady = false;
    }

}
