/*
 * Routes process lifecycle events to MessagePuller.AppLifecycleListener by direct calls. ON_START
 * calls onMoveToForeground and ON_STOP calls onMoveToBackground, while the ON_ANY pass and all
 * other events do nothing.
 */
package com.didi.sdk.messagecenter.pull;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MessagePuller_AppLifecycleListener_LifecycleAdapter implements GeneratedAdapter {

    public final MessagePuller.AppLifecycleListener listener;
    
    public MessagePuller_AppLifecycleListener_LifecycleAdapter(MessagePuller.AppLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The listener has no ON_ANY method, so the onAny pass returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, the method runs only if the logger approves the call; with no
            // logger, it runs every time.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                listener.onMoveToForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                listener.onMoveToBackground();
            }
            return;
        }
    }
}
