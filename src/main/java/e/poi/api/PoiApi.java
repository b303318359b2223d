/*
 * Declares the map point-of-interest endpoints as an RpcService interface, so the RPC library
 * builds each call from the annotations and each method only names an endpoint, an encoding and a
 * callback type. Methods come in two shapes: a single @ParamKey map encoded by PayJsonConverter,
 * or that map plus a second @FormField map sent with @ContentType and DefaultCallAdapter.
 * searchText stands apart, sending a BodyInfo under form field "p" as application/json through
 * TextSearchBodyEncoder. Every method returns void and reports through a ResponseCallback pinned
 * to the main thread, so handlers run on the UI thread and must not block it.
 */
package e.poi.api;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sdk.poibase.PickupAdditionInfo;
import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.collection.AddCollection;
import com.sdk.poibase.model.dropoff.DropOffPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endpoint.EndPointInfo;
import com.sdk.poibase.model.guideinfo.PoiGuideInfo;
import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.recoperation.RpcRecOperation;
import com.sdk.poibase.model.recsug.BodyInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;
import com.sdk.poibase.model.scene.SceneDataInfo;
import com.sdk.poibase.model.startpoint.StartPointInfo;

import java.util.Map;

import net.jalvovia.client.DefaultCallAdapter;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.net.rpc.http.annotation.Get;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.CertAnnotation;
import org.foundation.kit.rpc.annotation.ConnectTimeout;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.PayJsonConverter;
@InterceptedBy(UrlRpcInterceptorV2.class)
@BasePath("/mapapi")
@CertAnnotation(RootCATransporter.class)
public interface PoiApi extends RpcService {
    /**
     * GET call whose callback sees only the generic HttpResultBase, with no typed payload.
     */
    @Get
    @BasePath("/clearhistory")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void clearHistory(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<HttpResultBase> responseCallback);

    @BasePath("/deleteCommon")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void deleteCommon(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<HttpResultBase> responseCallback);

    @BasePath("/deletehomeandcompany")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void deleteHomeAndCompany(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<HttpResultBase> responseCallback);

    /**
     * GET to /poidelete with the library's default connect timeout; deletePoiWithTimeout hits the
     * same path.
     */
    @Get
    @BasePath("/poidelete")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void deletePoi(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<HttpResultBase> responseCallback);

    /**
     * Same endpoint, parameters and callback as deletePoi; the only difference is a 5000 ms
     * connect timeout, so choose this variant where a slow connect should fail sooner.
     */
    @Get
    @BasePath("/poidelete")
    @ConnectTimeout(connectTimeout = 5000L)
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void deletePoiWithTimeout(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<HttpResultBase> responseCallback);

    @BasePath("/batchUpdateHcInfo")
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(DefaultCallAdapter.class)
    void batchUpdateHomeCompany(@ParamKey("") Map<String,Object> paramMap, @FormField("") Map<String,Object> paramMap2, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<HttpResultBase> responseCallback);

    @Get
    @BasePath("/queryaction")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void queryAction(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<HttpResultBase> responseCallback);

    /**
     * Geocoding results arrive as RpcRecSug, the same type the suggestion and text-search calls
     * use, so one parsing path can serve them all.
     */
    @BasePath("/geocode")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void geocode(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<RpcRecSug> responseCallback);

    /**
     * Reads home and company entries as RpcRecSug; updateHomeAndCompany, deleteHomeAndCompany and
     * batchUpdateHomeCompany change the same data but return only HttpResultBase.
     */
    @BasePath("/gethomeandcompany")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void getHomeAndCompany(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<RpcRecSug> responseCallback);

    @BasePath("/updatehomeandcompany")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void updateHomeAndCompany(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<HttpResultBase> responseCallback);

    /**
     * Annotation order has no effect; this is a GET like clearHistory, with a typed
     * GuessDestSwitchInfo result.
     */
    @BasePath("/guessdestswitch")
    @Get
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void guessDestSwitch(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<GuessDestSwitchInfo> responseCallback);

    @BasePath("/sendaddresshistory")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void sendAddressHistory(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<HttpResultBase> responseCallback);

    /**
     * Reverse geocoding answers with ReverseGeoResult rather than RpcRecSug, so its handler cannot
     * share the suggestion callbacks.
     */
    @BasePath("/reversegeo")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void reverseGeocode(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<ReverseGeoResult> responseCallback);

    /**
     * Shares /textsearch with searchText but sends only the PayJsonConverter-encoded map; use it
     * when there is no BodyInfo to post.
     */
    @BasePath("/textsearch")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void searchTextSimple(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<RpcRecSug> responseCallback);

    /**
     * The only method with an explicit application/json content type and its own
     * TextSearchBodyEncoder; the BodyInfo travels under form field "p" next to the query map.
     */
    @BasePath("/textsearch")
    @ContentType(contentType = "application/json")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(TextSearchBodyEncoder.class)
    void searchText(@ParamKey("") Map<String,Object> paramMap, @FormField("p") BodyInfo bodyInfo, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<RpcRecSug> responseCallback);

    /**
     * Unlike the other update calls, the callback receives an AddCollection payload.
     */
    @BasePath("/updateCommon")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void updateCommon(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<AddCollection> responseCallback);

    @BasePath("/getdropoffinfo")
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(DefaultCallAdapter.class)
    void getDropOffInfo(@ParamKey("") Map<String,Object> paramMap, @FormField("") Map<String,Object> paramMap2, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<DropOffPointInfo> responseCallback);

    @BasePath("/getendpoint")
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(DefaultCallAdapter.class)
    void getEndPoint(@ParamKey("") Map<String,Object> paramMap, @FormField("") Map<String,Object> paramMap2, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<EndPointInfo> responseCallback);

    @BasePath("/endinfo")
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(DefaultCallAdapter.class)
    void getEndInfo(@ParamKey("") Map<String,Object> paramMap, @FormField("") Map<String,Object> paramMap2, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<DestinationPointInfo> responseCallback);

    @BasePath("/getstartpoint")
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(DefaultCallAdapter.class)
    void getStartPoint(@ParamKey("") Map<String,Object> paramMap, @FormField("") Map<String,Object> paramMap2, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<StartPointInfo> responseCallback);

    /**
     * Returns ReverseStationsInfo, the same type as getPoiInfo, so both can feed one handler.
     */
    @BasePath("/startinfo")
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(DefaultCallAdapter.class)
    void fetchStartInfo(@ParamKey("") Map<String,Object> paramMap, @FormField("") Map<String,Object> paramMap2, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<ReverseStationsInfo> responseCallback);

    @BasePath("/getpickupadditioninfo")
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(DefaultCallAdapter.class)
    void getPickupAdditionInfo(@ParamKey("") Map<String,Object> paramMap, @FormField("") Map<String,Object> paramMap2, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<PickupAdditionInfo> responseCallback);

    @BasePath("/getguideinfo")
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(DefaultCallAdapter.class)
    void getGuideInfo(@ParamKey("") Map<String,Object> paramMap, @FormField("") Map<String,Object> paramMap2, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<PoiGuideInfo> responseCallback);

    @BasePath("/getparkline")
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(DefaultCallAdapter.class)
    void getParkLine(@ParamKey("") Map<String,Object> paramMap, @FormField("") Map<String,Object> paramMap2, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<ParkLineInfo> responseCallback);

    @BasePath("/getsceneinfo")
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(DefaultCallAdapter.class)
    void getSceneInfo(@ParamKey("") Map<String,Object> paramMap, @FormField("") Map<String,Object> paramMap2, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<SceneDataInfo> responseCallback);

    /**
     * Despite its name this reports only HttpResultBase, no typed data.
     */
    @BasePath("/orderstartsetmodified")
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(DefaultCallAdapter.class)
    void getOrderStartSetModified(@ParamKey("") Map<String, Object> paramMap, @FormField("") Map<String,Object> paramMap2, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<HttpResultBase> responseCallback);

    @BasePath("/poiinfo")
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(DefaultCallAdapter.class)
    void getPoiInfo(@ParamKey("") Map<String,Object> paramMap, @FormField("") Map<String,Object> paramMap2, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<ReverseStationsInfo> responseCallback);

    /**
     * Recommendations come back as RpcRecSug through the form-style encoding, whereas geocode and
     * searchTextSimple send a single PayJsonConverter map for the same result type.
     */
    @BasePath("/recommend")
    @ResponseParser(NetworkInterceptor.class)
    @ContentType
    @BodyEncoder(DefaultCallAdapter.class)
    void recommend(@ParamKey("") Map<String,Object> paramMap, @FormField("") Map<String,Object> paramMap2, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<RpcRecSug> responseCallback);

    /**
     * Result type is RpcRecOperation, distinct from the HttpResultBase used by recordClickPoi.
     */
    @BasePath("/recpoioperation")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void recordPoiOperation(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<RpcRecOperation> responseCallback);

    /**
     * GET call returning only HttpResultBase.
     */
    @BasePath("/querydelete")
    @Get
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void queryDelete(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<HttpResultBase> responseCallback);

    @BasePath("/recordclickpoi")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(PayJsonConverter.class)
    void recordClickPoi(@ParamKey("") Map<String,Object> paramMap, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<HttpResultBase> responseCallback);
}
