/*
 * Listener that receives a Message2 from the Gateway it is registered with.
 */
package pay.base.bus;

public interface MessageCallback {

    void onMessage(Message2 message);
}
