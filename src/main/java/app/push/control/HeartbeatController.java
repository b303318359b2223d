/*
 * Turns push connection events into delayed reconnect attempts. Code 0 clears the failure count.
 * Each listed failure code raises the count and posts a tick. Code 190 posts an ack at once. Both
 * messages end in a PushManager reconnect on the main looper.
 */
package app.push.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class HeartbeatController implements PushListener {

    public static final int MSG_TICK = 1;

    public static final int MSG_ACK = 2;

    public static final int INITIAL_DELAY_MS = 3000;

    public static final int MID_DELAY_MS = 5000;

    public static final int SLOW_DELAY_MS = 10000;

    public static final int FAST_PHASE_COUNT = 20;

    public static final int SLOW_PHASE_COUNT = 50;

    /**
     * Counts consecutive failures since the last code-0 event and picks the delay tier in
     * scheduleNext.
     */
    public int failureCount = 0;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks and acks are handled alike, and any other message is ignored.
            if (msg.what == MSG_TICK || msg.what == MSG_ACK) {
                PushManager.getInstance().reconnect();
            }
        }
    };

    @Override
    public void onEvent(PushEvent event) {
        switch (event.getCode()) {
            case 0:
                failureCount = 0;
                break;
            case 100:
            case 120:
            case 140:
            case 150:
            case 160:
            case 170:
            case 180:
            case -1:
            case -6:
            case -9:
            case -10:
            case -11:
            case -12:
            case -13:
            case -15:
            case -18:
            case -19:
            case -20:
                scheduleNext();
                break;
            case 190:
                // Falls into default, which only breaks, so failureCount is left unchanged.
                sendAck();
            default:
                break;
        }
    }

    private void sendAck() {
        handler.sendEmptyMessage(MSG_ACK);
    }

    // Retry delay grows with the number of consecutive failures
    private void scheduleNext() {
        failureCount++;
        int delay = INITIAL_DELAY_MS;
        // Tiers use the count after the increment: failures 1 to 20 wait 3000 ms, 21 to 50 wait
        // 5000 ms, and 51 and above wait 10000 ms.
        if (failureCount > SLOW_PHASE_COUNT) {
            delay = SLOW_DELAY_MS;
        } else if (failureCount > FAST_PHASE_COUNT) {
            delay = MID_DELAY_MS;
        }
        // Each call queues its own delayed tick, and no tick already pending is removed here.
        handler.sendEmptyMessageDelayed(MSG_TICK, delay);
    }
}
