/*
 * Models a push that arrives through an outside channel and routes it by what happened to it. Each
 * nested message subclass differs only in its PushTopicConfig type, so one field layout serves
 * every channel. ActionHandler switches on action to call one of three hooks. By default,
 * pass-through payloads become a notification through NotificationHelper, while the arrival and
 * click hooks do nothing unless a subclass overrides them.
 */
package com.didi.sdk.messagecenter.model;

import com.didi.sdk.push.manager.DPushType;

import app.push.PushFacade;
import app.push.config.PushTopicConfig;
import push.intercept.NotificationHelper;
import app.push.handler.MessageHandler;

import java.io.Serializable;

/**
 * Msg that is pushed by a third party push channel.
 *
 */
@PushTopicConfig(type = DPushType.EXTERNAL_PUSH)
public class ExternalMessage<T extends Serializable> extends PushMessage {

    public long pId;

    public String type;

    public T msg;

    public String body;

    /**
     * Chooses which ActionHandler hook runs for this message.
     */
    public Action action;

    public enum Action {

        /**
         * Pass-through payload; the notification is shown by us.
         */
        PASS_THROUGH_ARRIVE,

        /**
         * Notification shown by the vendor.
         */
        NOTIFY_ARRIVE,

        /**
         * Notification clicked.
         */
        CLICK

    }

    // these topics share the same data structure.
    @PushTopicConfig(type = DPushType.XIAOMI_PUSH)
    public static class MiPushMsg extends ExternalMessage {}

    @PushTopicConfig(type = DPushType.HUAWEI_PUSH)
    public static class HuaWeiPushMsg extends ExternalMessage {}

    @PushTopicConfig(type = DPushType.GEITUI_PUSH)
    public static class GeTuiPushMsg extends ExternalMessage {}

    @PushTopicConfig(type = DPushType.FCM_PUSH)
    public static class FcmPushMsg extends ExternalMessage {}

    @PushTopicConfig(type = DPushType.MSGGATE_PUSH)
    public static class MsgGatePushMsg extends ExternalMessage {

    }

    /**
     * Dispatches by {@link ExternalMessage#action}.
     * Inherit it to handle {@link Action#NOTIFY_ARRIVE} or {@link Action#CLICK}.
     */
    public static class ActionHandler implements MessageHandler<ExternalMessage> {

        /**
         * Passed on to NotificationHelper.showMessage when a pass-through payload is shown.
         */
        public int pushType;

        public ActionHandler(int pushType) {
            this.pushType = pushType;
        }

        @Override
        public void handle(ExternalMessage msg) {
            // A null message is dropped before the switch reads its action.
            if (msg == null) {
                return;
            }
            switch (msg.action) {
                case NOTIFY_ARRIVE:
                    handleNotifyArrive(msg);
                    break;
                case PASS_THROUGH_ARRIVE:
                    handlePassThroughArrive(msg);
                    break;
                case CLICK:
                    handleClick(msg);
                    break;
            }
        }

        /**
         * Empty by default; subclasses override it to react after the vendor has already shown the
         * notification.
         */
        public void handleNotifyArrive(ExternalMessage msg) {
            
        }

        public void handlePassThroughArrive(ExternalMessage msg) {
            // The default shows the notification itself, using the application context from
            // PushFacade and this handler's pushType.
            NotificationHelper.showMessage(PushFacade.getContext(), msg, pushType);
        }

        public void handleClick(ExternalMessage msg) {
            
        }
    }

}
