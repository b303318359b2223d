package ext.nav.guide.core.impl;

import android.content.Context;

import com.didi.hawaii.log.HWLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.navi.wrapper.api.GestureConfig;

/**
 * Puts the guidance engine's brief voice package (the asset navi/brief_small.dat) where the engine reads it
 * ({@link GestureConfig#DEFAULT_MAP_PATH}), once per install.
 */
public class BriefVoicePackageProcessor {
    static final String ASSET = "navi/brief_small.dat";
    private final Context context;

    public BriefVoicePackageProcessor(Context context) {
        this.context = context;
    }

    /** Copies the package unless it is already in place; false when the app ships none. */
    public boolean init() {
        File target = new File(GestureConfig.DEFAULT_MAP_PATH);
        if (target.isFile() && target.length() > 0) {
            return true;
        }
        try (InputStream in = context.getAssets().open(ASSET); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            HWLog.j("BriefVoice", "no brief voice package: " + e);
            target.delete();
            return false;
        }
    }
}
