package app.safety.detect.common;

import android.os.HandlerThread;

/** The one worker thread the security-centre clients share. */
public final class WorkerHolder {
    public static final WorkerHolder instance = new WorkerHolder();

    public HandlerThread thread;
}
