/*
 * Declares one GET call on the coordinate path. The RPC layer builds the request from this
 * interface, parses the reply with the named interceptor, and delivers the wrapped result to the
 * callback on the main thread.
 */
package com.didi.oil.location;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.net.rpc.http.annotation.Get;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import java.util.Map;

public interface LBSNetService extends RpcService {

    /**
     * The whole map is bound under an empty parameter key; its caller fills it with ttid, lng and
     * lat.
     */
    @Get
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/gw/locsvr/coord")
    @BodyEncoder(PayJsonConverter.class)
    void getLBSInfo(@ParamKey("") Map<String, Object> paramKey, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcLBSResultWrapper> callback);
}
