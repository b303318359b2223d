package eid.risk.api;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.security.eid.bean.EidSessionIdParam;
import com.didichuxing.security.eid.bean.GuideParam;
import com.didichuxing.security.eid.bean.GuideResult;
import com.didichuxing.security.eid.bean.RecordParam;
import com.didichuxing.security.eid.bean.SessionIdResult;

import rpc.codec.NetworkInterceptor;
import rpc.codec.PayJsonConverter;
import rpc.parser.JsonResponseParser;
import rpc.service.RpcService;
import rpc.service.annotation.BasePath;
import rpc.service.annotation.BodyEncoder;
import rpc.service.annotation.CallbackThread;
import rpc.service.annotation.FormField;
import rpc.service.annotation.InterceptedBy;
import rpc.service.annotation.ParamKey;
import rpc.service.annotation.Parser2;
import net.jalvovia.client.annotation.ContentType;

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
    @Parser2(NetworkInterceptor.class)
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
    @Parser2(NetworkInterceptor.class)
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
    @Parser2(JsonResponseParser.class)
    @BodyEncoder(PayJsonConverter.class)
    @ContentType(contentType = "application/json")
    @BasePath("/sec/risk-gateway/common/dd_eid_record")
    Object reportRecord(@FormField("") RecordParam param,
                        @ParamKey("") Map<String, Object> extra,
                        @CallbackThread(ThreadType.MAIN) ResponseCallback<String> callback);
}
