package app.push.control;

/**
 * What the native push client reports from its connection loop: a received packet (type, header payload and body),
 * the answer to a request, and connection state changes (a StatusCodes code and a message).
 */
public interface ConnectionCallback {

    void onMessage(int type, byte[] payload, byte[] payload2);

    void onResponse(int code, int seq, byte[] payload);

    void onStatus(int code, String message);
}
