/*
 * Shows a draggable floating window over other apps. The window lists the network state, whether
 * the push connection is up, the push host and port, and the message of the latest push start
 * event. onCreate prepares the window parameters and registers the push listener. onStartCommand
 * adds the window once overlay permission allows it, and a main-thread handler then redraws the
 * state every two seconds. onDestroy unregisters the listener, stops the redraw loop and removes
 * the window.
 */
package com.didi.sdk.push.ui;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.didi.sdk.push.core.R;

import app.push.control.PushManager;
import app.push.sdk.control.event.MessageHandler;
import app.push.sdk.control.event.PushListenerBase;
import app.push.sdk.control.event.PushStartEvent;
import push.listener.PushEventDispatcher;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushStateDisplayService extends Service {

    /**
     * Set true in onCreate and false in onDestroy, so other code can tell whether an instance
     * currently exists.
     */
    public static boolean running;

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View overlayView;
    public TextView stateText;
    public TextView logText;
    public Handler refreshHandler;
    /**
     * The LinkedHashMap keeps insertion order, which fixes the order of the displayed lines; each
     * refresh overwrites the same four keys, so the map never grows.
     */
    public Map<String, String> stateInfo = new LinkedHashMap<>();

    // Refreshes the state text every 2 seconds
    public Handler.Callback refreshCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 is the only one used; each redraw schedules the next, so the loop runs
            // until onDestroy clears the handler's queue.
            if (msg.what == 0) {
                updateDisplay();
                refreshHandler.sendEmptyMessageDelayed(0, 2000);
            }
            return false;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // From Android O on, overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
        // the system alert type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not touch-modal and not focusable, so touches outside the 700x700 pixel window and all
        // key input go to the app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = 700;
        layoutParams.height = 700;
        layoutParams.x = 0;
        layoutParams.y = 300;

        refreshHandler = new Handler(getMainLooper(), refreshCallback);
        // The listener is registered even if the overlay never appears; onDestroy removes it
        // again.
        PushEventDispatcher.addListener(pushStateListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        PushEventDispatcher.removeListener(pushStateListener);
        // Drops pending refresh messages so updateDisplay cannot run after the service is gone.
        refreshHandler.removeCallbacksAndMessages(null);
        if (overlayView != null) {
            windowManager.removeView(overlayView);
            overlayView = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request; showOverlay returns early when the window already exists,
        // so repeated starts never add a second view.
        showOverlay();
        super.onStartCommand(intent, flags, startId);
        // If the system kills the service, it is not recreated until someone starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showOverlay() {
        if (overlayView != null) {
            return;
        }
        // The overlay is only shown on Android M and above once overlay permission is granted
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !Settings.canDrawOverlays(this)) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        overlayView = layoutInflater.inflate(R.layout.window_push_state, null);
        overlayView.setOnTouchListener(new DragTouchListener());
        stateText = overlayView.findViewById(R.id.push_state);
        logText = overlayView.findViewById(R.id.push_log);
        logText.setText("init");

        // Fills the text before the window is added so it never appears empty; the first timed
        // refresh follows two seconds later.
        updateDisplay();

        windowManager.addView(overlayView, layoutParams);
        refreshHandler.sendEmptyMessageDelayed(0, 2000);
    }

    private void updateDisplay() {
        // stateText stays null until showOverlay inflates the layout, so any refresh before that
        // does nothing.
        if (stateText == null) {
            return;
        }
        // The four keys label network state, push connection state (connected or disconnected),
        // push host and push port.
        stateInfo.put("当前网络连接状态", CheckStateActivity.getNetworkState(this));
        stateInfo.put("当前Push连接状态", PushManager.getInstance().isConnected() ? "已连接" : "已断开");
        stateInfo.put("Push IP", PushManager.getInstance().getHost());
        stateInfo.put("Push Port", String.valueOf(PushManager.getInstance().getPort()));
        StringBuilder builder = new StringBuilder();
        if (stateInfo != null) {
            for (Map.Entry<String, String> entry : stateInfo.entrySet()) {
                // Each entry becomes one line of the form [key]: value.
                builder.append("[" + entry.getKey() + "]: " + entry.getValue());
                builder.append("\n");
            }
        }
        stateText.setText(builder.toString());
    }

    /**
     * Moves the overlay by the finger's travel between touch events, using raw screen coordinates
     * so the window's own movement does not skew the offset.
     */
    public class DragTouchListener implements View.OnTouchListener {

        public int lastX;
        public int lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    int newX = (int) event.getRawX();
                    int newY = (int) event.getRawY();

                    // Example: down at rawX 100, move to 130 gives offsetX 30, so layoutParams.x
                    // goes from 0 to 30 and lastX becomes 130 for the next move.
                    int offsetX = newX - lastX;
                    int offsetY = newY - lastY;

                    lastX = newX;
                    lastY = newY;

                    layoutParams.x = layoutParams.x + offsetX;
                    layoutParams.y = layoutParams.y + offsetY;
                    windowManager.updateViewLayout(v, layoutParams);
                    break;
                }
            }

            // The event is never consumed, so the view's own touch handling still runs.
            return false;
        }
    }

    /**
     * Shows each push start event's message in the log line, posted to the main thread because
     * views may only be changed there; it is skipped while no overlay exists.
     */
    public MessageHandler pushStateListener = new PushListenerBase() {
        @Override
        public void onStart(final PushStartEvent event) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (logText != null) {
                        logText.setText(event.getMessage());
                    }
                }
            });
        }
    };
}
