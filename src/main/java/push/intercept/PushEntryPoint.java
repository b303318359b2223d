/*
 * Receives push callbacks as a PushEventListener and starts dispatch on the calling thread.
 * Notification arrival, pass-through arrival and notification click are tagged NOTIFY_ARRIVE,
 * PASS_THROUGH_ARRIVE and CLICK and handed to PushDispatcherManager.dispatch.
 */
package push.intercept;

import android.content.Context;

import com.didi.sdk.messagecenter.model.ExternalMessage;

import app.biz.framework.push.api.PushEventListener;
import spi.services.annotation.ModuleInfo2;

/**
 * 消息从此处进入，然后进入拦截器链
 */
@ModuleInfo2(PushEventListener.class)
public class PushEntryPoint implements PushEventListener {

    @Override
    public void onNotificationArrived(Context context, String message, String pushType) {
        dispatchAction(context, message, pushType, ExternalMessage.Action.NOTIFY_ARRIVE);
    }

    @Override
    public void onPassThroughArrived(Context context, String message, String pushType) {
        dispatchAction(context, message, pushType, ExternalMessage.Action.PASS_THROUGH_ARRIVE);
    }

    @Override
    public void onNotificationClicked(Context context, String message, String pushType) {
        dispatchAction(context, message, pushType, ExternalMessage.Action.CLICK);
    }

    /**
     * Every callback goes through here, so each one gets the full interceptor chain that dispatch
     * builds.
     */
    public static void dispatchAction(Context context, String message, String pushType, ExternalMessage.Action action) {
        PushDispatcherManager.getInstance().dispatch(context, message, pushType, action);
    }

}
