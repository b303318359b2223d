/*
 * Any push event sets the static ready flag read by PushSdkBridge.isReady and registers this
 * listener for status updates.
 */
package app.push.control;

import spi.services.annotation.ModuleInfo2;

@ModuleInfo2(PushListener.class)
public class ReadyListener implements PushListener {


    public static boolean ready = false;

    @Override
    public void onEvent(PushEvent event) {
        ready = true;
        PushManager.getInstance().addStatusListener(this);
    }

}
