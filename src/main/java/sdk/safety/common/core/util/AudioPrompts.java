package sdk.safety.common.core.util;

import com.didi.safety.jalnovel.BIZ_TYPE;

import java.io.File;

import jalnovel.core.JalnoVel;

/** The voiceprint step's hints and its read-aloud prompt, and where a business's downloaded sounds are kept. */
public final class AudioPrompts {
    public static final String HINT_DETECT = "请正对屏幕，保持人脸在框内";
    public static final String HINT_RESET = "请重新对准人脸";
    public static final String PROMPT_SOUND = "jalnovel_audio_read_aloud.mp3";

    private AudioPrompts() {
    }

    public static String getPath(BIZ_TYPE type, String name) {
        return new File(JalnoVel.getAppContext().getFilesDir(), "jalnovel/voice/" + type.getCode() + "/" + name).getPath();
    }
}
