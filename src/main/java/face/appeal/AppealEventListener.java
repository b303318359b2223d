/*
 * Turns appeal and H5 page events from the event bus into result notifications on the current
 * guide flow's upload view. Each handler unregisters this instance after its event, so only the
 * first of these events to arrive is handled. The two non-H5 handlers only unregister and send no
 * notification.
 */
package face.appeal;

import org.greenrobot.eventbus.Subscribe;
import face.appeal.model.AppealDoneEvent;
import app.appeal.model.AppealTitleHolder;
import face.guide.GuideFlow;
import foundation.h5.H5CancelEvent;
import foundation.h5.H5DoneEvent;
import com.didichuxing.dfbasesdk.utils.EventBusHelper;
import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;

public class AppealEventListener {

    public final boolean enabled;

    public AppealEventListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Subscribe
    public void onCancel(AppealTitleHolder event) {
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onDone(AppealDoneEvent event) {
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onH5Cancel(H5CancelEvent event) {
        ((GuideFlow) JalnoVel.getListener()).getUploadView().notifyResult(ResultCode.APPEAL_H5_CANCEL, null);
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onH5Done(H5DoneEvent event) {
        GuideFlow flow = (GuideFlow) JalnoVel.getListener();
        // Result 1 maps to full success, 2 to action success, and any other value, such as 0, to
        // dismiss. The listener from JalnoVel must be a GuideFlow, or the cast throws.
        if (event.getResult() == 1) {
            flow.getUploadView().notifyResult(ResultCode.APPEAL_ALL_SUCCESS, null);
        } else if (event.getResult() == 2) {
            flow.getUploadView().notifyResult(ResultCode.APPEAL_ACTION_SUCCESS, null);
        } else {
            // dismiss
            flow.getUploadView().notifyResult(ResultCode.APPEAL_DISMISS, null);
        }
        EventBusHelper.unregister(this);
    }

}
