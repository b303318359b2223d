package com.didi.security.diaudio;

/** The voiceprint step's stage: face detection, the countdown before speaking, recording, checking the file. */
public enum AUDIO_PROCESS {
    FACE_DETECT,
    PRE_AUDIO,
    AUDIO,
    AFT_AUDIO
}
