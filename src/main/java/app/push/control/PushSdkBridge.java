/*
 * Serves netbridge's SdkBridge from the push layer. It maps PushManager's IP stack mode to
 * LocalIPStack, sends raw requests through PushManager, and reports route, readiness and
 * connection state. It also registers two topic listeners that pass incoming backend responses to
 * the bridge callback. Route data comes from PushManager (host, port) and ConfigStore (token,
 * account, route type, retry count).
 */
package app.push.control;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.push.RouteType;

import didinet.LocalIPStack;

import diditransreq.pb.PushMessageType;

import app.messages.HeaderBuilder;
import app.proto.messages3.RouteSegment;
import netbridge.SdkBridge;

public class PushSdkBridge implements SdkBridge {

    @Override
    public LocalIPStack getLocalIpStack() {

        // Modes 0 to 3 map to None, IPv4, IPv6 and Dual; any other value falls back to IPv4.
        switch (PushManager.getInstance().getIpStackMode()) {
            case 0:
                return LocalIPStack.None;
            case 1:
                return LocalIPStack.IPv4;
            case 2:
                return LocalIPStack.IPv6;
            case 3:
                return LocalIPStack.Dual;
            default:
                return LocalIPStack.IPv4;
        }
    }

    @Override
    public int sendRequest(int requestId, byte[] body, int timeout, byte[] header, boolean needAck) {
        PushRequest.PushRequestBuilder builder = new PushRequest.PushRequestBuilder();
        builder.setRequestId(requestId).setBody(body).setTimeout(timeout).setHeader(header).setNeedAck(needAck);
        // Passes a null handler; the returned code is the caller's only result from this method.
        return PushManager.getInstance().sendRequest(builder.build(), null);
    }

    @Override
    public void registerCallbacks(final Callback callback) {
        PushManager.getInstance().addTopicListener(Backoff.Factory.createFirst(PushMessageType.kPushMessageTypeTransBackendRsp.getValue()), new ResultCallback<ProtoPushMessage>() {
            @Override
            public void onResult(ProtoPushMessage msg) {
                // A message without a segment is dropped and the callback is not called.
                RouteSegment segment = msg.getSegment();
                byte[] bytes = msg.getPayload();
                if (segment != null) {
                    HeaderBuilder builder = new HeaderBuilder();
                    // Fields are paired across names: startOffset to size, signature to digest,
                    // verified to dirty, endOffset to timestamp, priority to page count, timestamp
                    // to offset and code to index.
                    builder.setSize(segment.startOffset).setDigest(segment.signature).setDirty(segment.verified)
                            .setTimestamp(segment.endOffset).setPayload(segment.payload)
                            .setPageCount(segment.priority).setOffset(segment.timestamp).setIndex(segment.code);
                    callback.onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), PushMessageType.kPushMessageTypeTransBackendRsp.getValue(), bytes, builder.build());
                }
            }
        });

        PushManager.getInstance().addTopicListener(Backoff.Factory.createSecond(MsgType.kMsgTypeTransRsp.getValue()), new ResultCallback<PushPacket2>() {
            @Override
            public void onResult(PushPacket2 msg) {
                byte[] bytes = msg.getPayload();
                // Transport responses carry no header, so the subtype is 0 and the header null.
                callback.onMessage(MsgType.kMsgTypeTransRsp.getValue(), 0, bytes, null);
            }
        });
    }

    @Override
    public RouteInfo getRouteInfo() {
        RouteInfo info = new RouteInfo();
        info.host =  PushManager.getInstance().getHost();
        info.port = PushManager.getInstance().getPort();
        info.token = ConfigStore.getInstance().getToken();
        info.account = ConfigStore.getInstance().getAccount();
        // 1 only for MULTI_ADDRESS; FIRST_ADDRESS, RANDOM_ADDRESS and anything else give 0.
        info.addressType = ConfigStore.getInstance().getRouteType() == RouteType.MULTI_ADDRESS ? 1 : 0;
        info.retryCount = ConfigStore.getInstance().getRetryCount();
        return info;
    }

    @Override
    public boolean isReady() {
        // Stays false until ReadyListener receives its first event.
        return ReadyListener.ready;
    }

    @Override
    public boolean isConnected() {
        return PushManager.getInstance().isConnected();
    }

}
