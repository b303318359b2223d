/*
 * Transport contract behind EventBus2: send delivers a named event with a reply callback, and
 * register adds a listener.
 */
package pay.base.bus;

import android.content.Context;

public interface Gateway {

    void send(Context sender, String event, MessageCallback callback);

    void register(MessageCallback callback);
}
