/*
 * Adapts a Push instance to PushWrapper for V1. startConnection passes the request fields to
 * startConnChannel, and setCallback passes buffer settings to push.config. Both catch any
 * Exception and only log it, so callers get no failure signal.
 */
package app.push.control;

import com.didi.sdk.push.Push;

/**
 * V1 push implementation.
 */
public class PushClientV1 extends PushWrapper {

    public PushClientV1(Push push) {
        super(push);
    }

    @Override
    public void startConnection(PushRequestInfo info) {
        // The account and token slots get a fixed mask. The host, port and role slots receive the
        // app key, platform and channel in that order.
        PushLog.logger.info("push-debug->PushImplV1:account->%s,host->%s,port->%d,role->%d,token->%s",
                "***", info.getAppKey(), info.getPlatform(), info.getChannel(),
                "***");
        try {
            // A null endpoint throws inside the try and is logged with every other failure.
            push.startConnChannel(info.getAppKey(), info.getPlatform(), info.getChannel(),
                    info.getToken(), info.getDeviceId(), info.getEndpoint().toByteArray());
        } catch (Exception e) {
            // Only e.toString() is logged, which gives the class and message but no stack trace.
            PushLog.logger.info("push-debug->PushImplV1:startConnection failed->%s", e.toString());
        }
    }

    @Override
    public void setCallback(PushBufferConfig config) {
        // A null config is replaced with the defaults from create, so push.config still receives
        // all eighteen values.
        if (config == null) {
            config = PushBufferConfig.create();
        }
        try {
            // The arguments are positional and must follow push.config's parameter order. A swap
            // of same-typed fields would still compile. Failures are logged.
            push.config(
                    config.readBufferSize,
                    config.writeBufferSize,
                    config.connectRetries,
                    config.sendRetries,
                    config.heartbeatSeconds,
                    config.retryLimit,
                    config.pingRetries,
                    config.maxMessageSize,
                    config.chunkSize,
                    config.threadCount,
                    config.pendingLimit,
                    config.ackTimeoutSeconds,
                    config.idleTimeoutSeconds,
                    config.batchSize,
                    config.sessionTimeoutSeconds,
                    config.loginTimeoutSeconds,
                    config.maxCacheEntries,
                    config.headerSize);
        } catch (Exception e) {
            PushLog.logger.info("push-debug->PushImplV1:config failed->%s", e.toString());
        }
    }
}
