/*
 * Receives one built result of a PushPacket subtype through onResult.
 */
package app.push.control;

public interface ResultCallback<T extends PushPacket> {
    void onResult(T callback);
}
