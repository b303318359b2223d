/*
 * Subscriber contract for PushManager: the key of getPushType selects the listener set, getTopic
 * narrows dispatchByTopic, and onMessage receives the message. The nested interfaces only hold
 * topic names and codes.
 */
package app.push.dispatch;

import com.didi.sdk.push.manager.DPushType;

public interface PushListener {

    interface PushTopics {
        String PAY_INFO_TOPIC = "pay_info_topic";
        String EMPTY_INFO_TOPIC = "empty_info_topic";
        int PAY_INFO_CODE = 268;
        String TRY_DRIVER_TOPIC = "try_driver";
        int TRY_DRIVER_CODE = 259;
        String TRY_DRIVER_TYPE = "262";
    }

    interface ShanghaiTopics {
        String SHANGHAI_TOPIC = "shanghai_topic";
    }

    void onMessage(PushMessage2 content);

    DPushType getPushType();

    String getTopic();
}
