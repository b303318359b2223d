package app.safety.onesdk.core.callback;

import java.io.File;
import java.util.List;

/** Hears a video recording of the engine: start, end with its files, or failure. */
public interface RecordListener {

    void onRecordStart();

    void onRecordFinished(Result result);

    void onRecordException(Exception e);

    /** The recorded files. */
    class Result {
        public List<File> files;
    }
}
