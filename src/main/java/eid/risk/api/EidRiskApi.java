package eid.risk.api;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.security.eid.bean.EidSessionIdParam;
import com.didichuxing.security.eid.bean.GuideParam;
import com.didichuxing.security.eid.bean.GuideResult;
import com.didichuxing.security.eid.bean.RecordParam;
import com.didichuxing.security.eid.bean.SessionIdResult;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
import org.foundation.kit.codec.JsonResponseParser;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import java.util.Map;

/**
 * 风控接口
 */
@InterceptedBy(BizAccessInterceptor.class)
public interface EidRiskApi extends RpcService {

    /**
     * 申请会话ID
     *
     */
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    @ContentType(contentType = "application/json")
    @BasePath("/sec/risk-gateway/common/dd_eid_apply_sessionid")
    Object applySessionId(@FormField("") EidSessionIdParam param,
                          @ParamKey("") Map<String, Object> extra,
                          @CallbackThread(ThreadType.MAIN) ResponseCallback<SessionIdResult> callback);

    /**
     * 获取引导信息
     *
     */
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    @ContentType(contentType = "application/json")
    @BasePath("/sec/risk-gateway/common/dd_eid_guide")
    Object queryGuide(@FormField("") GuideParam param,
                      @ParamKey("") Map<String, Object> extra,
                      @CallbackThread(ThreadType.MAIN) ResponseCallback<GuideResult> callback);

    /**
     * 上报人证结果信息
     *
     */
    @ResponseParser(JsonResponseParser.class)
    @BodyEncoder(PayJsonConverter.class)
    @ContentType(contentType = "application/json")
    @BasePath("/sec/risk-gateway/common/dd_eid_record")
    Object reportRecord(@FormField("") RecordParam param,
                        @ParamKey("") Map<String, Object> extra,
                        @CallbackThread(ThreadType.MAIN) ResponseCallback<String> callback);
}
