/*
 * First interceptor in every chain, so it records each incoming push before deduplication and then
 * proceeds. trackAction reports a status code for the message id to the server, stores arrival,
 * switch or click records through PushMessageUtils, and sends an Omega event named by the action.
 * The last two steps each catch their own exceptions, so a failure in one does not skip the other.
 */
package push.intercept;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didichuxing.omega.sdk.Omega;

import org.json.JSONObject;

import app.push.report.PushReporter;
import push.util.PushMessageUtils;

/**
 * 推送消息统计拦截器
 */
public class StatisticsInterceptor implements Interceptor2 {
    public interface EventNames {
        String EVENT_NOTIFY_ARRIVE = "tone_p_x_push_message_to";
        String EVENT_PASS_THROUGH = "tone_p_x_push_message_through";
        String EVENT_CLICK = "tone_p_x_push_message_ck";
        String EVENT_SWITCH = "tone_p_x_push_message_sw";
    }
    
    public interface StatusCodes {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
    }
    
    private void trackAction(
            final Context context,
            final String message,
            final String pushType,
            final ExternalMessage.Action action) {
        PushMessageUtils.PushInfo info = PushMessageUtils.parseInfo(message);
        String id = info.messageId;
        // A message without an id is not reported to the server but is still recorded and tracked
        // below. Codes: NOTIFY_ARRIVE gives 2, PASS_THROUGH_ARRIVE 3, CLICK 4, and any other
        // action 0.
        if (!TextUtils.isEmpty(id)) {
            int statusType = 0;
            switch (action) {
                case NOTIFY_ARRIVE:
                    statusType = StatusCodes.TYPE_TWO;
                    break;
                case PASS_THROUGH_ARRIVE:
                    statusType = StatusCodes.TYPE_THREE;
                    break;
                case CLICK:
                    statusType = StatusCodes.TYPE_FOUR;
                    break;
                default:
                    break;
            }
            // This call and parseInfo sit outside any try, so an exception from either leaves
            // intercept before proceed.
            PushReporter.uploadBackToServer(context, statusType, id);
        }
        
        try {
            PushMessageUtils.PushRecord item = new PushMessageUtils.PushRecord();
            item.messageId = id;
            item.content = message;
            item.info = info;
            switch (action) {
                case NOTIFY_ARRIVE:
                    PushMessageUtils.recordArrive(item);
                    // An arrived notification also counts as a switch-on record, but only while
                    // the app may show notifications; a click always records switch state 1.
                    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                        item.switchState = 1;
                        PushMessageUtils.recordSwitch(item);
                    }
                    break;
                case PASS_THROUGH_ARRIVE:
                    PushMessageUtils.recordArrive(item);
                    break;
                case CLICK:
                    item.switchState = 1;
                    PushMessageUtils.recordClick(item);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String eventName = "";
            switch (action) {
                case NOTIFY_ARRIVE:
                    eventName = EventNames.EVENT_NOTIFY_ARRIVE;
                    break;
                case PASS_THROUGH_ARRIVE:
                    eventName = EventNames.EVENT_PASS_THROUGH;
                    break;
                case CLICK:
                    eventName = EventNames.EVENT_CLICK;
                    break;
                default:
                    break;
            }
            // A body that is not valid JSON makes new JSONObject throw, so no event is sent, but
            // the chain still continues.
            Omega.trackEvent(
                    eventName,
                    PushMessageUtils.buildEventAttrs(new JSONObject(message)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void intercept(final Chain chain) {
        Context context = chain.getContext();
        final PushMessage2 msg = chain.getMessage();
        
        // Here msg.type holds the body and msg.content holds the push type, which matches
        // trackAction's message and pushType order.
        trackAction(context, msg.type, msg.content, msg.action);
        chain.proceed(msg);
    }

}
