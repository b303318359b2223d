/*
 * Forwards push operations to the wrapped Push object. startConnection packs the PushRequestInfo
 * fields into one little-endian byte array for startConnChannel, and request ties a
 * ResponseHandler to the request header through CallbackCache. Exceptions from onAppEvent and
 * setBusinessType are dropped, startConnChannel failures are logged, and setDebugMode does nothing
 * here.
 */
package app.push.control;

import com.didi.sdk.push.Push;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PushImplV2 extends PushWrapper {

    public PushImplV2(Push push) {
        super(push);
    }

    @Override
    public void onAppEvent(int event, int status) {
        try {
            push.onAppEvent(event, status);
        } catch (Exception e) {

        }
    }

    @Override
    public void startConnection(PushRequestInfo info) {
        byte[] endpoint = info.getEndpoint().toByteArray();
        byte[] tagBytes = info.getTag().getBytes();
        // Sizes match the puts below: 32 fixed bytes plus the endpoint and tag bytes, so a 6-byte
        // endpoint and 3-byte tag give 41. Length prefixes count bytes, and getBytes() uses the
        // platform default charset.
        ByteBuffer buffer = ByteBuffer.allocate(4 + endpoint.length + 8 + 8 + 4 + 4 + 4 + tagBytes.length);
        // Without this, ByteBuffer defaults to big-endian and every int and long would be written
        // in the opposite byte order.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(endpoint.length).put(endpoint);
        buffer.putLong(info.getStartTime()).putLong(info.getEndTime());
        buffer.putInt(info.getRetryCount()).putInt(info.getTimeoutMs());
        buffer.putInt(tagBytes.length).put(tagBytes);
        PushLog.logger.debug("push-debug->PushImplV2:account->%s,host->%s,port->%d,role->%d,token->%s",
                "***", info.getAppKey(), info.getPlatform(), info.getChannel(), "***");
        // If startConnChannel throws, the connection does not start and the failure is logged.
        try {
            push.startConnChannel(info.getAppKey(), info.getPlatform(), info.getChannel(), info.getToken(), info.getDeviceId(), buffer.array());
        } catch (Exception e) {
            PushLog.logger.info("push-debug->PushImplV2:startConnection failed->%s", e.toString());
        }
    }

    @Override
    public int request(PushRequest request, ResponseHandler handler) {
        int resp = push.request(request.getRequestId(), request.getBody(), request.getTimeout(), request.getHeader(), request.isNeedAck());
        // With a null handler nothing is cached or notified; the return code is the only result.
        if (handler != null) {
            // Zero means the request was accepted, so the handler waits in CallbackCache under the
            // request header; any other code is delivered to the handler at once as a Response2.
            if (resp == 0) {
                CallbackCache.getInstance().put(request.getHeader(), handler);
            } else {
                ResponseHandler.Response2 response2 = new ResponseHandler.Response2(resp, request.getRequestId(), request.getHeader());
                CallbackCache.getInstance().notifyCallback(handler, response2);
            }
        }
        return resp;
    }

    @Override
    public void setDebugMode(int mode) {

    }

    @Override
    public int localIpStackDetect() {
        try {
            return push.localIPStackDetect();
        } catch (Exception e) {
            // Any failure reports 1 instead of throwing.
            return 1;
        }
    }

    @Override
    public void setBusinessType(int isBtVersion) {
        try {
            push.setBusinessType(isBtVersion);
        } catch (Exception e) {

        }
    }
}
