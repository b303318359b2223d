/*
 * Declares the reverse-geo RPC. reverseGeoToPoi sends a HashMap body to the /reversegeotop path,
 * with NetworkInterceptor both encoding the body and parsing the response. It delivers a
 * ReverseGeoResult to a callback on the main thread. The interface is intercepted by
 * UrlRpcInterceptorV2, and RootCATransporter handles certificates.
 */
package app.poi.base.data.reversegeo;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.CertAnnotation;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;

import java.util.HashMap;

@InterceptedBy(UrlRpcInterceptorV2.class)
@CertAnnotation(RootCATransporter.class)
public interface ReverseGeoRpc extends RpcService {

    @BasePath("/reversegeotop")
    @BodyEncoder(NetworkInterceptor.class)
    @ResponseParser(NetworkInterceptor.class)
    Object reverseGeoToPoi(@ParamKey("") HashMap<String, Object> body, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<ReverseGeoResult> callback);
}
