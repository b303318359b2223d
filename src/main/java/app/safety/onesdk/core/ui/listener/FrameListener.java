package app.safety.onesdk.core.ui.listener;

import app.safety.onesdk.core.callback.RecordListener;

/** Hears the video a capture page records: started, and finished with its files. */
public interface FrameListener {
    void onRecordStart();

    void onRecordFinished(RecordListener.Result result);
}
