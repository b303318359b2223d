/*
 * Extends the V2 connection payload with code, status, url, body and extra, may blank the token by
 * config, forwards setDebugMode to Push, and turns setBusinessType into a no-op.
 */
package app.push.control;

import com.didi.sdk.push.Push;

import configcenter.ConfigCenter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PushImplV4 extends PushImplV2 {

    public PushImplV4(Push push) {
        super(push);
    }

    @Override
    public void startConnection(PushRequestInfo info) {
        byte[] endpoint = info.getEndpoint().toByteArray();
        byte[] tagBytes = info.getTag().getBytes();
        byte[] url = info.getUrl().getBytes();
        byte[] body = info.getBody().getBytes();
        byte[] extra = info.getExtra().getBytes();
        // 52 fixed bytes (V2's 32 plus code, status and three length prefixes) plus the five
        // variable fields; a 6-byte endpoint, 3-byte tag and 10-byte url with empty body and extra
        // give 71.
        ByteBuffer buffer = ByteBuffer.allocate(4 + endpoint.length + 8 + 8 + 4 + 4 + 4 + tagBytes.length + 4 + 4 + 4 + url.length + 4 + body.length + 4 + extra.length);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(endpoint.length).put(endpoint);
        buffer.putLong(info.getStartTime()).putLong(info.getEndTime());
        buffer.putInt(info.getRetryCount()).putInt(info.getTimeoutMs());
        buffer.putInt(tagBytes.length).put(tagBytes);
        // Appended after the tag, so everything before keeps the V2 layout.
        buffer.putInt(info.getCode()).putInt(info.getStatus());
        buffer.putInt(url.length).put(url);
        buffer.putInt(body.length).put(body);
        buffer.putInt(extra.length).put(extra);
        // The config lookup is inside the try, so a failure there is logged and no connection
        // starts.
        try {
            String token = info.getToken();
            //如果开启了only token。则token用空
            if (ConfigCenter.getItemWithDefault("push_sdk_is_only_use_token", false).isEnabled()) {
                token = "";
            }
            PushLog.logger.debug("push-debug->PushImplV4:account->%s,host->%s,port->%d,role->%d,token->%s",
                    "***", info.getAppKey(), info.getPlatform(), info.getChannel(), "***");

            push.startConnChannel(info.getAppKey(), info.getPlatform(), info.getChannel(), token, info.getDeviceId(), buffer.array());
        } catch (Exception e) {
            PushLog.logger.info("push-debug->PushImplV4:startConnection failed->%s", e.toString());
        }
    }

    @Override
    public void setDebugMode(int debugMode) {
        try {
            push.setDebugMode(debugMode);
        } catch (Exception e) {

        }
    }

    /**
     * Overrides V2's forwarding with nothing, so the business type never reaches Push here.
     */
    @Override
    public void setBusinessType(int isBtVersion) {

    }

    @Override
    public int localIpStackDetect() {
        try {
            return push.localIPStackDetect();
        } catch (Exception e) {
            return 1;
        }
    }
}
