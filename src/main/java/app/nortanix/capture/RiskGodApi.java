/*
 * Declares four JSON endpoints of a risk gateway as an RpcService interface, with path, body
 * encoder, response parser and callback thread each given by annotations. All four send a JSON
 * body, deliver their callback on the main thread and take a separate commonParams map. The
 * interceptor is declared once on the interface rather than per method. The two OCR calls hand the
 * response back as a String, while the VIN and rule-check calls use a different parser and a typed
 * DoorGodResponse.
 */
package app.nortanix.capture;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.security.ocr.doorgod.model.DoorGodResponse;
import com.didichuxing.security.ocr.doorgod.model.VinAnalysisRespResult;
import com.didichuxing.security.ocr.doorgod.model.X1RuleCheckRespResult;

import org.foundation.kit.codec.JsonEncoder;
import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.JsonResponseParser;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import java.util.Map;

@InterceptedBy(BizAccessInterceptor.class)
public interface RiskGodApi extends RpcService {

    /**
     * Takes its four body values as separately named form fields; the other three methods take one
     * prebuilt params map instead.
     */
    @ContentType(contentType = "application/json")
    @ResponseParser(JsonResponseParser.class)
    @BodyEncoder(JsonEncoder.class)
    @BasePath("sec/risk-gateway/common/risk_god_get_ocr_sdk")
    Object getOcr(@FormField("oneId") String oneId,
                  @FormField("bizCode") int bizCode,
                  @FormField("token") String token,
                  @FormField("dataJson") String dataJson,
                  @ParamKey("") Map<String, Object> commonParams,
                  @CallbackThread(ThreadType.MAIN) ResponseCallback<String> callback);

    /**
     * Same encoding, parser and path prefix as getOcr, with an encrypt suffix on the path and all
     * body fields supplied by the caller's map.
     */
    @ContentType(contentType = "application/json")
    @ResponseParser(JsonResponseParser.class)
    @BodyEncoder(JsonEncoder.class)
    @BasePath("sec/risk-gateway/common/risk_god_get_ocr_sdk_encrypt")
    Object getEncryptedOcr(@FormField("") Map<String, Object> params,
                           @ParamKey("") Map<String, Object> commonParams,
                           @CallbackThread(ThreadType.MAIN) ResponseCallback<String> callback);

    /**
     * The callback receives a DoorGodResponse wrapping VinAnalysisRespResult; checkX1Rule below
     * differs only in path and wrapped result type.
     */
    @ContentType(contentType = "application/json")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(JsonEncoder.class)
    @BasePath("sec/risk-gateway/common/risk_god_vin_analysis_sdk")
    Object analyzeVin(@FormField("") Map<String, Object> params,
                      @ParamKey("") Map<String, Object> commonParams,
                      @CallbackThread(ThreadType.MAIN) ResponseCallback<DoorGodResponse<VinAnalysisRespResult>> callback);

    @ContentType(contentType = "application/json")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(JsonEncoder.class)
    @BasePath("sec/risk-gateway/common/risk_god_x1_rule_check_sdk")
    Object checkX1Rule(@FormField("") Map<String, Object> params,
                       @ParamKey("") Map<String, Object> commonParams,
                       @CallbackThread(ThreadType.MAIN) ResponseCallback<DoorGodResponse<X1RuleCheckRespResult>> callback);
}
