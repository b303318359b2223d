/*
 * Registers as a PushChannel and plugs the Tencent long connection into the dispatch layer. init
 * records the context and installs this object as the dispatch PushManager's connection.
 * getStartPair then starts the TencentPushManager with that context, so init must come first.
 * Registration callbacks forward only listeners of the Tencent push type. Connection status events
 * from the control layer are converted into PushResult objects and passed to each reconnect
 * listener.
 */
package push.tencent;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.push.manager.DPushType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.net.rpc.http.annotation.Get;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import spi.services.annotation.ModuleInfo2;
import app.biz.framework.push.api.PushChannel;
import app.push.control.PushEvent;
import app.push.control.ResponseHandler;
import app.push.dispatch.PushCallback;
import app.push.dispatch.PushConnection;
import app.push.dispatch.PushListener;
import app.push.dispatch.ReconnectListener;
import app.push.report.ParamPair;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@ModuleInfo2(PushChannel.class)
public class TencentPushService implements PushChannel, PushConnection, app.push.control.PushListener {

    /**
     * A set, so adding the same reconnect listener twice keeps one entry.
     */
    public Set<ReconnectListener> receivers = new HashSet<ReconnectListener>();

    public TencentPushManager pushManager = new TencentPushManager();

    public Context context;


    @Override
    public boolean isConnected() {
        return pushManager.isConnected();
    }

    @Override
    public synchronized void addReconnectListener(ReconnectListener listener) {
        receivers.add(listener);

        pushManager.addStatusListener(this);
    }

    @Override
    public synchronized void onEvent(PushEvent pushEvent) {
        // Iterating over a copy lets a listener add itself or others during onReconnect on the
        // same thread without disturbing the loop.
        Set<ReconnectListener> cloned = new HashSet<ReconnectListener>(receivers);

        for (ReconnectListener listener : cloned) {
            // A fresh result is built for each listener, with the event code, the event type as
            // subCode, and the message.
            app.push.dispatch.PushResult receiver = new app.push.dispatch.PushResult();
            receiver.setCode(pushEvent.getCode());
            receiver.setSubCode(pushEvent.getType());
            receiver.setMessage(pushEvent.getMessage());

            listener.onReconnect(receiver);
        }
    }

    @Override
    public void sendPacket(int type, byte[] payload, byte[] extra, final PushCallback callback) {
        // A null extra is replaced by an 8-byte zeroed header before sending.
        if (extra == null) {
            extra = new byte[8];
        }
        // Every packet asks for an ack and passes 0 as the timeout.
        pushManager.sendRequestWithCallback(payload, type, true, 0, extra, new ResponseHandler() {
            @Override
            public void onResponse(Response2 response2) {
                // With a null callback the response is received but dropped.
                if (callback != null) {
                    callback.onResponse(new PushCallback.PushPacket(response2.code, response2.seq, response2.payload));
                }
            }
        });
    }

    @Override
    public void init(Context context) {
        this.context = context;
        app.push.dispatch.PushManager.getInstance().setConnection(this);
    }

    @Override
    public ParamPair getAccountPair(Context context) {
        // This channel contributes no account pair.
        return null;
    }

    @Override
    public ParamPair getStartPair() {
        // Starting the connection is a side effect of asking for the start pair, and the returned
        // pair is always null.
        pushManager.setContext(context);
        pushManager.start();
        return null;
    }

    @Override
    public void onPushRegistered(PushListener listener) {
        String topic = listener.getTopic();
        // Listeners of other push types, or with an empty topic, are ignored.
        if (listener.getPushType().getValue().equals(DPushType.TENCENT_PUSH.getValue()) && !TextUtils.isEmpty(topic)) {
            pushManager.subscribe(listener);
        }
    }

    @Override
    public boolean onPushUnregistered(PushListener listener) {
        if (listener.getPushType().getValue().equals(DPushType.TENCENT_PUSH.getValue())) {
            pushManager.unsubscribe(listener);
        }
        // Returns false whether or not the listener was unsubscribed.
        return false;
    }

    @Override
    public void stop() {
        pushManager.stop();
    }


    /**
     * Result body for the addPush call, holding an error number and message.
     */
    public class PushResult {
        public int errno;

        public String errmsg;

        @Override
        public String toString() {
            return "Result{" +
                    "errno=" + errno +
                    "errmsg='" + errmsg + '\'' +
                    '}';
        }
    }

    /**
     * Declares a GET to the addpush path under the passenger base path. The map supplies the
     * parameters, and the callback runs on the main thread.
     */
    @BasePath("/passenger")
    public interface PushApi extends RpcService {

        @BasePath("/addpush")
        @Get
        @ResponseParser(NetworkInterceptor.class)
        @BodyEncoder(PayJsonConverter.class)
        void addPush(@ParamKey("") HashMap<String, Object> objects,
                     @CallbackThread(ThreadType.MAIN) ResponseCallback<PushResult> cb);
    }

    public interface RequestListener {
        void onSuccess();

        void onFailure();
    }
}
