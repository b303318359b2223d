package sdk.safety.onesdk.core.util;

import com.didi.safety.jalnovel.BIZ_TYPE;

import java.io.File;

import eid.audio.AudioResources;
import jalnovel.core.JalnoVel;

/**
 * The voice prompts of the capture pages: one shipped with the app (a raw resource), or one the
 * flow downloaded for the business (under files/jalnovel_voice/BIZ_TYPE/).
 */
public final class VoiceResources {
    private VoiceResources() {
    }

    /** The raw resource of the prompt; -1 when the app does not ship it. */
    public static int getRawResId(BIZ_TYPE bizType, String tag) {
        return AudioResources.getRawId(tag);
    }

    /** The downloaded prompt's path; null when it has not been downloaded. */
    public static String getFilePath(BIZ_TYPE bizType, String tag) {
        File f = new File(new File(JalnoVel.getAppContext().getFilesDir(), "jalnovel_voice/"
                + (bizType != null ? bizType.name() : "DEFAULT")), tag);
        return f.exists() ? f.getPath() : null;
    }
}
