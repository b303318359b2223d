package com.didi.oil.location;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import ext.foundation.rpc.net.http.client.method.Get;
import ext.foundation.rpc.service.RpcService;
import ext.foundation.rpc.service.annotation.BasePath;
import ext.foundation.rpc.service.annotation.BodyEncoder;
import ext.foundation.rpc.service.annotation.CallbackThread;
import ext.foundation.rpc.service.annotation.ParamKey;
import ext.foundation.rpc.service.annotation.Parser2;
import ext.foundation.rpc.support.NetworkInterceptor;
import ext.foundation.rpc.support.PayJsonConverter;

import java.util.Map;

public interface LBSNetService extends RpcService {

    /**
     * Coordinate lookup. The callback is delivered on the main thread, and the map carries the
     * ttid, lat and lng entries built in LocationTask.
     */
    @Get
    @Parser2(NetworkInterceptor.class)
    @BasePath("/gw/locsvr/coord")
    @BodyEncoder(PayJsonConverter.class)
    void getLBSInfo(@ParamKey("") Map<String, Object> paramKey, @CallbackThread(ThreadType.MAIN) ResponseCallback<RpcLBSResultWrapper> callback);
}
