/*
 * Adapts a Push instance to PushService. Lifecycle, callback and request calls are forwarded to
 * push, and any Exception they throw is caught and dropped. Several interface methods have empty
 * bodies. Failed calls fall back to fixed results: isConnected returns false and request returns
 * -1.
 */
package app.push.control;

import android.content.Context;

import com.didi.sdk.push.Push;

public abstract class PushWrapper implements PushService {

    public Push push;

    public PushWrapper(Push push) {
        this.push = push;
    }

    @Override
    public void init(Context context) {
        try {
            push.init(context);
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void startLoop() {
        // Runs push.startLoop on a new thread, off the caller's thread. Each call starts another
        // thread, and exceptions thrown there are dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    push.startLoop();
                } catch (Exception e) {
                    // ignored
                }
            }
        }).start();
    }

    @Override
    public int localIpStackDetect() {
        // Returns the constant 1 without probing anything.
        return 1;
    }

    @Override
    public void startConnection(PushRequestInfo info) {

    }

    @Override
    public void setBusinessType(int type) {

    }

    @Override
    public void setStatusCallback(PushBufferConfig callback) {

    }

    @Override
    public void setCallback(PushBufferConfig callback) {

    }

    @Override
    public void onAppEvent(int foreground, int background) {

    }

    @Override
    public void stopLoop() {
        try {
            push.stopLoop();
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void stop() {
        try {
            // stop closes the connection channel through stopConnChannel, while stopLoop ends the
            // loop; the two are separate calls.
            push.stopConnChannel();
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void destroy() {
        try {
            push.destory();
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void setDebugMode(int mode) {

    }

    @Override
    public void setConfig(ConnectionCallback config) {
        try {
            // The ConnectionCallback given to setConfig is registered on push as its callback.
            push.setCallback(config);
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public boolean isConnected() {
        try {
            return push.isConnected();
        } catch (Exception e) {
            // ignored
        }
        return false;
    }

    @Override
    public int request(PushRequest request, ResponseHandler dnsListener) {
        try {
            // Unpacks the request into push.request's argument order: id, body, timeout, header,
            // needAck. The native return value is passed through unchanged.
            return push.request(request.getRequestId(), request.getBody(), request.getTimeout(), request.getHeader(), request.isNeedAck());
        } catch (Exception e) {
            // ignored
        }
        return -1;
    }
}
