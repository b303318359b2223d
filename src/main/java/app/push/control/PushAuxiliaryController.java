/*
 * Starts first-connection work when a push event with code 0 arrives; later code-0 events do
 * nothing.
 */
package app.push.control;

import java.util.concurrent.atomic.AtomicBoolean;

public class PushAuxiliaryController implements PushListener {

    public static final String TAG = "BasePushAuxiliaryController";

    public AtomicBoolean started = new AtomicBoolean(false);

    @Override
    public void onEvent(PushEvent event) {
        if (event.getCode() == 0) {
            start();
        }
    }

    // Runs only once, on the first successful connection
    public void start() {
        // compareAndSet makes the check and the flag flip one atomic step, so concurrent callers
        // cannot both run the tasks.
        if (started.compareAndSet(false, true)) {
            PushLog.log(TAG, "called");
            new FirstConnectTask().execute();
            new FirstConnectJob().run();
        }
    }

}
