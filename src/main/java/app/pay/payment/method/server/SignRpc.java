/*
 * Declares three calls that share one header interceptor, one base path, one body encoder and one
 * response parser. They differ only in the sub-path each method's BasePath adds and in the result
 * type handed to the callback. Each call takes all request fields in one map, plus a callback
 * marked for the main thread type. The interface sets no order among the calls and keeps no state
 * between them.
 */
package app.pay.payment.method.server;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.paymethod.server.bean.SignCancelResult;
import com.didi.payment.paymethod.server.bean.SignResult;
import com.didi.payment.paymethod.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;

import java.util.Map;

/**
 * The wallet's withhold sign calls.
 */
@InterceptedBy(HeaderInterceptor.class)
@BasePath("/web_wallet/passenger")
public interface SignRpc extends RpcService {

    /**
     * Starts a withhold sign with the fields in params; the callback gets a SignResult.
     */
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/withholdSign")
    Object requestSign(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<SignResult> callback);

    /**
     * Same shape as requestSign; the callback gets a SignCancelResult.
     */
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/withholdCancel")
    Object cancelSign(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<SignCancelResult> callback);

    /**
     * Each call is a separate request with its own callback and gets a SignStatus.
     */
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    @BasePath("/withholdPollingQuery")
    Object querySignStatus(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) ResponseCallback<SignStatus> callback);
}
