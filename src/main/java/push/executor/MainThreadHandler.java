/*
 * Handler whose posted work runs on the main thread's looper.
 */
package push.executor;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }
}
