package com.didi.safety.jalnovel;

/** Whether the camera preview keeps handing frames to detection. */
public enum PreviewCallbackStatus {
    CALLBACK_NORMAL,
    /** The last frame has been handed on: no more until detection starts again. */
    CALLBACK_LAST
}
