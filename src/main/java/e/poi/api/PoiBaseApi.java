/*
 * Declares the calls of the POI service client, each taking its request object first and a
 * callback last, and every method returns void, so all answers arrive through the callback. Most
 * requests come in two forms, one built on AddressParam and one on PoiSelectParam, which pair up
 * by name, such as getRecommendation and getRecommendForSelect. Search, suggestion, geocoding,
 * recommendation and common-address calls all answer with RpcRecSug. Calls that record or change
 * something mostly answer with a bare HttpResultBase. Only getReverseGeoTop answers through
 * RpcService.ResponseCallback rather than ResultCallback.
 */
package e.poi.api;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PickupAdditionInfo;
import com.sdk.poibase.PickupAdditionParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.homecompany.param.GuessDestSwitchParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.collection.AddCollection;
import com.sdk.poibase.model.dropoff.DropOffPointInfo;
import com.sdk.poibase.model.dropoff.DropOffPointParam;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointParam;
import com.sdk.poibase.model.endpoint.EndPointInfo;
import com.sdk.poibase.model.endpoint.EndPointParam;
import com.sdk.poibase.model.guideinfo.PoiGuideInfo;
import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.parkline.ParkLineParam;
import com.sdk.poibase.model.poi.PoiInfoParam;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.poi.StartInfoParam;
import com.sdk.poibase.model.poi.StartModifyParam;
import com.sdk.poibase.model.recoperation.RpcRecOperation;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;
import com.sdk.poibase.model.reversegeotop.ReverseParam;
import com.sdk.poibase.model.scene.SceneDataInfo;
import com.sdk.poibase.model.scene.SceneInfoParam;
import com.sdk.poibase.model.startpoint.StartPointInfo;
import com.sdk.poibase.model.startpoint.StartPointParam;
import com.sdk.poibase.model.station.AirportList;
import com.sdk.poibase.model.station.AirportParam;
import org.foundation.kit.rpc.RpcService;
import app.poi.base.data.ResultCallback;
import app.poi.base.data.guide.PoiGuideParam;

/**
 * The POI service client: search, suggestions, recommendation, reverse geocoding, the user's common places and
 * history. PoiBaseApiImpl is the one implementation; PoiBaseApiFactory hands it out.
 */
public interface PoiBaseApi {

    void getPickupAdditionInfo(PickupAdditionParam requestParam, ResultCallback<PickupAdditionInfo> callback);

    /**
     * The AddressParam form of recordPoiClickWithSelect; recordPoiClick takes the same request
     * with only the place's RpcPoiBaseInfo instead of the whole RpcPoi.
     */
    void recordPoiClickWithAddress(AddressParam param, RpcPoi poi, ResultCallback<HttpResultBase> callback);

    /**
     * Takes a modifyTime beside the request; getReverseStationsDefault asks for the same
     * ReverseStationsInfo without one, and getStartInfo asks for it from a StartInfoParam.
     */
    void getReverseStations(PoiInfoParam requestParam, String modifyTime, ResultCallback<ReverseStationsInfo> callback);

    void modifyOrderStart(StartModifyParam requestParam, ResultCallback<HttpResultBase> callback);

    void getAirportList(AirportParam param, ResultCallback<AirportList> callback);

    /**
     * Geocoding answers with RpcRecSug, the type of the search and recommendation answers, not the
     * ReverseGeoResult of reverseGeo; geocodeSelect is its PoiSelectParam form.
     */
    void getGeocodeByAddress(AddressParam param, RpcPoi poi, ResultCallback<RpcRecSug> callback);

    void searchPoiByText(PoiSelectParam param, ResultCallback<RpcRecSug> callback);

    void geocodeSelect(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<RpcRecSug> callback);

    /**
     * The PoiSelectParam form of deletePoiByAddress, answering only with an HttpResultBase.
     */
    void deletePoi(PoiSelectParam requestParam, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback);

    void getRecPoiOperation(PoiSelectParam param, ResultCallback<RpcRecOperation> callback);

    void recordClickPoi(PoiSelectParam param, RpcPoiBaseInfo poi, ResultCallback<HttpResultBase> callback);

    void getHomeAndCompany(AddressParam param, ResultCallback<RpcRecSug> callback);

    void recordPoiClickWithSelect(PoiSelectParam param, RpcPoi poi, ResultCallback<HttpResultBase> callback);

    void getStartPoint(StartPointParam requestParam, ResultCallback<StartPointInfo> callback);

    void getGuessDestSwitch(GuessDestSwitchParam param, ResultCallback<GuessDestSwitchInfo> callback);

    void getEndPoint(EndPointParam requestParam, ResultCallback<EndPointInfo> callback);

    void getEndInfo(DestinationPointParam requestParam, ResultCallback<DestinationPointInfo> callback);

    /**
     * Answers through RpcService.ResponseCallback, whose onFailure receives the IOException,
     * instead of a ResultCallback.
     */
    void getReverseGeoTop(ReverseParam param, RpcService.ResponseCallback<ReverseGeoResult> callback);

    void getRecPoiOperationByAddress(AddressParam param, ResultCallback<RpcRecOperation> callback);

    /**
     * Answers with an AddCollection, while deleteCommonPoi and batchUpdateCommon give only an
     * HttpResultBase.
     */
    void addCommonPoi(PoiSelectParam param, RpcPoi poi, ResultCallback<AddCollection> callback);

    /**
     * Takes no place object, unlike addCommonPoi, only the request and an isTemp flag.
     */
    void deleteCommonPoi(PoiSelectParam param, boolean isTemp, ResultCallback<HttpResultBase> callback);

    void searchAddressByText(AddressParam param, ResultCallback<RpcRecSug> callback);

    void reverseGeo(ReverseGeoParam param, ResultCallback<ReverseGeoResult> callback);

    void getRecommendation(AddressParam param, ResultCallback<RpcRecSug> callback);

    /**
     * Takes the full RpcPoi, where sendAddressHistory takes only its RpcPoiBaseInfo;
     * sendPoiSelectHistory and sendSelectHistory split the same way for PoiSelectParam.
     */
    void sendPoiAddressHistory(AddressParam param, RpcPoi poi, ResultCallback<HttpResultBase> callback);

    void sendAddressHistory(AddressParam param, RpcPoiBaseInfo poi, ResultCallback<HttpResultBase> callback);

    /**
     * The PoiSelectParam form of getHomeAndCompany; getCommonAddresses takes the same request and
     * answer types.
     */
    void getHomeAndCompanyForSelect(PoiSelectParam params, ResultCallback<RpcRecSug> callback);

    void getStartInfo(StartInfoParam requestParam, ResultCallback<ReverseStationsInfo> callback);

    void batchUpdateCommon(BatchUpdateParam param, ResultCallback<HttpResultBase> callback);

    void getCommonAddresses(PoiSelectParam params, ResultCallback<RpcRecSug> callback);

    void getParkLine(ParkLineParam requestParam, ResultCallback<ParkLineInfo> callback);

    void deletePoiByAddress(AddressParam param, RpcPoi poi, ResultCallback<HttpResultBase> callback);

    void getDropOffPoint(DropOffPointParam requestParam, ResultCallback<DropOffPointInfo> callback);

    void getRecommendForSelect(PoiSelectParam params, ResultCallback<RpcRecSug> callback);

    /**
     * Its request type comes from app.poi.base.data.guide, while every other request type here
     * comes from com.sdk.poibase.
     */
    void getGuideInfo(PoiGuideParam requestParam, ResultCallback<PoiGuideInfo> callback);

    void getSceneInfo(SceneInfoParam param, ResultCallback<SceneDataInfo> callback);

    void getReverseStationsDefault(PoiInfoParam param, ResultCallback<ReverseStationsInfo> callback);

    void sendPoiSelectHistory(PoiSelectParam param, RpcPoi poi, ResultCallback<HttpResultBase> callback);

    void sendSelectHistory(PoiSelectParam requestParam, RpcPoiBaseInfo poi, ResultCallback<HttpResultBase> callback);

    void recordPoiClick(AddressParam param, RpcPoiBaseInfo poi, ResultCallback<HttpResultBase> callback);
}
