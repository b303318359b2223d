package com.didi.security.cysaro.bioassay;

import com.didi.security.cysaro.R;

/**
 * A liveness action of the face check as the guide's plan numbers it (1 blink, 2 open mouth,
 * 3 shake head, 4 nod): its animation and the voice prompt played for it.
 */
public enum ActionType {
    BLINK(1, "jalnovel_face_meglive_eye_blink.mp3"),
    OPEN_MOUTH(2, "jalnovel_face_meglive_mouth_open.mp3"),
    SHAKE_HEAD(3, "jalnovel_face_meglive_yaw.mp3"),
    NOD(4, "jalnovel_face_meglive_pitch_down.mp3");

    public final int type;
    public final String audioPath;

    ActionType(int type, String audioPath) {
        this.type = type;
        this.audioPath = audioPath;
    }

    /** The action of the plan's number; null for an unknown one. */
    public static ActionType fromType(int type) {
        for (ActionType value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }

    public int getAnimation() {
        return R.drawable.jalnovel_face_action_tip_default;
    }
}
