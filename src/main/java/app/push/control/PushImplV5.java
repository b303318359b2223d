/*
 * Same connection payload as V4, but always sends the real token without consulting the only-token
 * config, and restores forwarding of setBusinessType to Push; setDebugMode and localIpStackDetect
 * come from V4.
 */
package app.push.control;

import com.didi.sdk.push.Push;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PushImplV5 extends PushImplV4 {


    public PushImplV5(Push push) {
        super(push);
    }

    /**
     * Exceptions from Push are dropped, so a failed call leaves no trace.
     */
    @Override
    public void setBusinessType(int isBtVersion) {
        try {
            push.setBusinessType(isBtVersion);
        } catch (Exception e) {

        }
    }

    @Override
    public void startConnection(PushRequestInfo info) {
        byte[] endpoint = info.getEndpoint().toByteArray();
        byte[] tagBytes = info.getTag().getBytes();
        byte[] url = info.getUrl().getBytes();
        byte[] body = info.getBody().getBytes();
        byte[] extra = info.getExtra().getBytes();
        // Same layout as V4: 52 fixed bytes plus endpoint, tag, url, body and extra, each after
        // its own little-endian length prefix.
        ByteBuffer buffer = ByteBuffer.allocate(4 + endpoint.length + 8 + 8 + 4 + 4 + 4 + tagBytes.length + 4 + 4 + 4 + url.length + 4 + body.length + 4 + extra.length);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(endpoint.length).put(endpoint);
        buffer.putLong(info.getStartTime()).putLong(info.getEndTime());
        buffer.putInt(info.getRetryCount()).putInt(info.getTimeoutMs());
        buffer.putInt(tagBytes.length).put(tagBytes);
        buffer.putInt(info.getCode()).putInt(info.getStatus());
        buffer.putInt(url.length).put(url);
        buffer.putInt(body.length).put(body);
        buffer.putInt(extra.length).put(extra);
        // Logging is outside the try, so only exceptions from the native call are caught and logged.
        PushLog.logger.debug("push-debug->PushImplV5:account->%s,host->%s,port->%d,role->%d,token->%s",
                "***", info.getAppKey(), info.getPlatform(), info.getChannel(), "***");
        try {
            // The token goes through unchanged even when push_sdk_is_only_use_token is on.
            push.startConnChannel(info.getAppKey(), info.getPlatform(), info.getChannel(), info.getToken(), info.getDeviceId(), buffer.array());
        } catch (Exception e) {
            PushLog.logger.info("push-debug->PushImplV5:startConnection failed->%s", e.toString());
        }
    }
}
