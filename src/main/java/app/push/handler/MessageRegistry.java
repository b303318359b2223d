/*
 * Contract for tying push message handlers to an object or a lifecycle owner; with and
 * bindLifecycle start a builder whose type and converter calls chain, while handler returns
 * nothing.
 */
package app.push.handler;

import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.messagecenter.model.PushMessage;

public interface MessageRegistry {

    void register(Object obj, Class<? extends PushMessage> type);
    RegistrationBuilder with(Object obj);
    RegistrationBuilder bindLifecycle(LifecycleOwner owner);
    void release(Object obj);

    interface RegistrationBuilder {
        RegistrationBuilder type(Class<? extends PushMessage> type);
        void handler(MessageHandler handler);
        RegistrationBuilder converter(MessageConverter converter);
    }
}
