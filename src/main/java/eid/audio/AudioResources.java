/*
 * Maps bundled audio file names to raw resource ids through one static map. The map is filled once
 * when the class loads, and getRawId looks a name up in it. isEnabled returns true with no
 * condition.
 */
package eid.audio;

import com.didichuxing.security.model.diface.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 音频资源管理，通过资源名获取对应资源id
 */
public class AudioResources {

    /**
     * The map is public and mutable, so entries other code puts here are also found by getRawId.
     */
    public static final Map<String, Integer> audioResources = new HashMap<>();

    static {
        audioResources.put("jalnovel_face_meglive_eye_blink.mp3", R.raw.jalnovel_face_meglive_eye_blink);
        audioResources.put("jalnovel_face_meglive_failed.mp3", R.raw.jalnovel_face_meglive_failed);
        audioResources.put("jalnovel_face_meglive_mouth_open.mp3", R.raw.jalnovel_face_meglive_mouth_open);
        audioResources.put("jalnovel_face_meglive_pitch_down.mp3", R.raw.jalnovel_face_meglive_pitch_down);
        audioResources.put("jalnovel_face_meglive_success.mp3", R.raw.jalnovel_face_meglive_success);
        audioResources.put("jalnovel_face_meglive_well_done.mp3", R.raw.jalnovel_face_meglive_well_done);
        audioResources.put("jalnovel_face_meglive_yaw.mp3", R.raw.jalnovel_face_meglive_yaw);

        audioResources.put("jalnovel_audio_read_aloud.mp3", R.raw.jalnovel_audio_read_aloud);
        audioResources.put("jalnovel_audio_face_tip.mp3", R.raw.jalnovel_audio_face_tip);
        audioResources.put("jalnovel_audio_face_tip_long.mp3", R.raw.jalnovel_audio_face_tip_long);
    }

    /**
     * 通过音频资源名获取对应id
     *
     * @param name 音频资源名
     * @return 音频id，不存在时返回-1
     */
    public static int getRawId(String name) {
        Integer id = audioResources.get(name);
        // A miss gives -1. HashMap also returns null for a null name, so getRawId(null) gives -1
        // and a name like "x.mp3" gives -1.
        return id == null ? -1 : id;
    }

    /**
     * @return 始终为true
     */
    public static boolean isEnabled() {
        return true;
    }
}
