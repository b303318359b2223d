/*
 * Client for the POI backend. Each method turns a request-parameter object into query and form
 * maps, sends them through an RPC service interface, and adapts the raw response callback to the
 * caller's ResultCallback. Most wrappers null-check the caller's callback, may cache the result
 * through PoiResultHelper or PoiCacheManager, and record a PoiTracker event with the response
 * errno on success or -1 on failure. Search and recommendation responses store a history flag
 * through PoiConfig.setSupportHistory. Click, history and delete calls read
 * PoiConfig.isSupportSendHistory and may skip the request. Methods that record a selection write
 * the local PoiBaseRecManager cache before any network call.
 */
package e.poi.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.util.SystemUtil;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PickupAdditionInfo;
import com.sdk.poibase.PickupAdditionParam;
import com.sdk.poibase.PoiDeleteParam;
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
import device.info2.PackageUtils;
import org.foundation.kit.rpc.RpcService;
import core.map.request.key.AccKeyHelper;
import e.h0.a.poi.select.PoiCacheManager;
import poi.recommend.storage.PoiBaseRecManager;
import app.poi.base.data.ResultCallback;
import app.poi.base.data.guide.PoiGuideParam;
import app.poi.base.data.reversegeo.ReverseGeoRpc;
import core.poi.api.rpc.station.AirportApiService;
import core.poi.api.util.PoiConfig;
import core.poi.api.util.PoiTracker;
import core.poi.api.util.SearchParamKeys;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Every request method overrides PoiBaseApi. The services come from createApi, which takes an
 * interface and a base URL and returns the object that requests are sent through.
 */
public class PoiBaseApiImpl extends BasePoiApi implements PoiBaseApi {

    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a reference before the constructor's writes are visible.
     */
    public static volatile PoiBaseApiImpl instance;
    /**
     * The service behind almost every endpoint in this class. It is built once in the constructor
     * and shared by all calls on the singleton.
     */
    public PoiApi apiService;
    public PoiApi legacyApi;
    /**
     * Used only by getAirportList.
     */
    public AirportApiService airportApi;
    /**
     * The context given to the constructor; through getInstance, the one from the first call. It
     * is passed to every getQueryParams call, to PoiConfig and to PoiCacheManager, and the
     * recommendation callbacks reach it through getContext.
     */
    public Context context;
    public static boolean initialized;

    public static final String TAG = "PoiBaseApiImpl";

    /**
     * Both services are created against the same base URL. getReverseGeoTop is the one request
     * that builds its own service, on every call, against a separate path.
     */
    public PoiBaseApiImpl(Context context) {
        super(context);
        this.context = context;
        apiService = createApi(PoiApi.class, "https://poi.map.example");
        airportApi = createApi(AirportApiService.class, "https://poi.map.example");
    }

    /**
     * Static accessor used by RecommendAddressCallback, RecommendSelectCallback and the two list
     * callbacks to reach the context through their outer reference.
     */
    public static Context getContext(PoiBaseApiImpl api) {
        return api.context;
    }

    /**
     * Double-checked locking. The unsynchronized check skips the lock once the instance exists.
     * The second check inside the lock stops two racing threads from both constructing it. Only
     * the first call's context is kept, and later callers get the existing instance whatever they
     * pass.
     */
    public static PoiBaseApiImpl getInstance(Context context, boolean isOverseas) {
        if (instance == null) {
            synchronized (PoiBaseApiImpl.class) {
                if (instance == null) {
                    instance = new PoiBaseApiImpl(context);
                }
            }
        }
        return instance;
    }

    /**
     * The caller is told first. The success event is tracked afterwards, and only for a non-null
     * response. A transport failure is always tracked with errno -1, also after the caller's
     * onFail.
     */
    @Override
    public void getPickupAdditionInfo(@NonNull PickupAdditionParam requestParam, final ResultCallback<PickupAdditionInfo> callback) {
        RpcService.ResponseCallback<PickupAdditionInfo> cb = new RpcService.ResponseCallback<PickupAdditionInfo>() {
            @Override
            public void onSuccess(PickupAdditionInfo pickupAdditionInfo) {
                if (callback != null) {
                    callback.onSuccess(pickupAdditionInfo);
                }
                if (pickupAdditionInfo != null) {
                    PoiTracker.track("getpickupadditioninfo", true, pickupAdditionInfo.errno, null);
                }
            }

            @Override
            public void onFailure(IOException ex) {
                if (callback != null) {
                    callback.onFail(ex);
                }
                PoiTracker.track("getpickupadditioninfo", false, -1, ex);
            }
        };
        // Query params are built with the context and form params without it. Both go to
        // apiService in one request.
        apiService.getPickupAdditionInfo(requestParam.getQueryParams(context), requestParam.getFormParams(), cb);
    }

    /**
     * 记录选中的poi点击
     *
     * @param poi      选择的poi
     * @param callback 回调
     */
    @Override
    public void recordPoiClickWithAddress(final AddressParam param, final RpcPoi poi,
                                          final ResultCallback<HttpResultBase> callback) {
        // Runs only for a non-null poi that passes poi.isValid(); otherwise nothing is cached, sent or
        // called back, and param must be non-null. The local recommendation cache is written
        // first, so it is updated even when recordPoiClick skips the server call.
        if (poi != null && poi.isValid()) {
            //本地推荐缓存
            PoiBaseRecManager.getInstance().insertSingleRecPoi(poi, poi.base_info.city_id,
                    param.addressType, param.getUserId(), "car_hailing");
            // recordPoiClick checks param, poi and the send-history flag again. When it skips the
            // request it only logs, so the local cache write above stays and the callback is never
            // invoked.
            recordPoiClick(param, poi.base_info, callback);
        }
    }

    /**
     * 获取POI信息
     *
     * @param requestParam param
     * @param modifyTime   修改时间
     * @param callback     回调
     */
    @Override
    public void getReverseStations(@NonNull PoiInfoParam requestParam, String modifyTime,
                                   final ResultCallback<ReverseStationsInfo> callback) {

        // The response's country id, country code, result list and recommended start and
        // destination points are cached before the caller is told. This wrapper records a tracker
        // event only on failure; a successful response is forwarded without one.
        RpcService.ResponseCallback<ReverseStationsInfo> cb = new RpcService.ResponseCallback<ReverseStationsInfo>() {
            @Override
            public void onSuccess(ReverseStationsInfo reverseStationsInfo) {
                if (reverseStationsInfo != null) {
                    PoiResultHelper.cacheReverseStations(reverseStationsInfo.countryId, reverseStationsInfo.countryCode, reverseStationsInfo.result, reverseStationsInfo.recStartPoints, reverseStationsInfo.recDestination);
                }
                if (callback != null) {
                    callback.onSuccess(reverseStationsInfo);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("poiinfo", false, -1, e);
            }
        };

        // modifyTime goes into the form params, not the query map. getReverseStationsDefault
        // passes null for it.
        apiService.getPoiInfo(requestParam.getQueryParams(context), requestParam.getFormParams(modifyTime), cb);
    }

    /**
     * 修改上车点
     *
     * @param requestParam param
     * @param callback     回调
     */
    @Override
    public void modifyOrderStart(@NonNull StartModifyParam requestParam,
                                 final ResultCallback<HttpResultBase> callback) {
        // currentAddress is cleared on the caller's object before getQueryParams builds the map,
        // and it stays null afterwards. Methods such as getEndInfo instead fill a missing
        // currentAddress from PoiConfig.
        requestParam.currentAddress = null;
        RpcService.ResponseCallback<HttpResultBase> cb = new RpcService.ResponseCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
                if (httpResultBase != null) {
                    PoiTracker.track("orderstartsetmodified", true, httpResultBase.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("orderstartsetmodified", false, -1, e);
            }
        };

        // The query map comes from StartModifyParam with the context, and the form map comes
        // separately. Success is tracked as "orderstartsetmodified" after the caller's onSuccess.
        apiService.getOrderStartSetModified(requestParam.getQueryParams(context), requestParam.getFormParams(), cb);
    }

    @Override
    public void getAirportList(@NonNull AirportParam param, final ResultCallback<AirportList> callback) {
        // Only form params are built here, and without the context. The request goes through
        // airportApi rather than apiService.
        Map<String, Object> params = param.getFormParams();
        RpcService.ResponseCallback<AirportList> cb = new RpcService.ResponseCallback<AirportList>() {
            @Override
            public void onSuccess(AirportList list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
                if (list != null) {
                    PoiTracker.track("getairport", true, list.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("getairport", false, -1, e);
            }
        };
        // No query map is sent for the airport list; the form map built above is the whole
        // request.
        airportApi.queryAirportList(params, cb);
    }

    @Override
    public void getGeocodeByAddress(@NonNull AddressParam param,
                                    RpcPoi poi,
                                    final ResultCallback<RpcRecSug> callback) {
        // poi must be non-null. A null base_info only leaves poi_id, displayname and address out
        // of the request. currentAddress is cleared on the caller's param before AddressParam.getQueryParams is
        // called.
        param.currentAddress = null;
        // The static AddressParam.getQueryParams takes the param explicitly. The map it returns is
        // extended in place with the poi fields below.
        Map<String, Object> params = AddressParam.getQueryParams(context, param);
        if (poi.base_info != null) {
            params.put("poi_id", poi.base_info.poi_id);
            params.put("displayname", poi.base_info.displayname);
            params.put("address", poi.base_info.address);
        }

        RpcService.ResponseCallback<RpcRecSug> cb = new RpcService.ResponseCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (rpcRecSug != null) {
                    // Caching and tracking both run before the caller's onSuccess, the reverse of
                    // getPickupAdditionInfo, where the caller is told first.
                    PoiResultHelper.cacheRecResult(rpcRecSug.countryId, rpcRecSug.countryCode, rpcRecSug.lang, rpcRecSug.rec_poi_list, rpcRecSug.result);
                    PoiTracker.track("geocode", true, rpcRecSug.errno, null);
                }

                if (callback != null) {
                    callback.onSuccess(rpcRecSug);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("geocode", false, -1, e);
            }
        };

        // Sent with query params only. The same geocode endpoint and "geocode" event are used by
        // geocodeSelect.
        apiService.geocode(params, cb);
    }

    /**
     * 文本搜索
     *
     * @param param    param
     * @param callback 回调
     */
    @Override
    public void searchPoiByText(@NonNull PoiSelectParam param, final ResultCallback<RpcRecSug> callback) {

        // A missing currentAddress is filled from PoiConfig and written back to the caller's
        // param, so later requests with the same object carry it too. A value the caller set is
        // left as it is.
        if (param.currentAddress == null) {
            param.currentAddress = PoiConfig.getCurrentAddress(context);
        }
        Map params = param.getQueryParams(context);
        // urbo is sent whatever city_id holds. searchAddressByText sends it only when city_id is
        // above -1.
        params.put("urbo", param.city_id);
        params.put("place_type", param.addressType);
        params.put("query", param.query);
        params.put("order_type", param.order_type);
        params.put("assist", param.assist);
        params.put("mansearch", param.mansearch);
        params.put("is_no_cache", param.is_no_cache);
        params.put("is_test", param.is_test);
        params.put("channel", SystemUtil.getChannelId());
        params.put("didi_textsearch_sessionid", param.textSearchSessionID);
        int requestPageNum = param.requestPageNum;

        // The page number is sent only when positive. For example, 2 adds request_page_num=2,
        // while 0 or a negative value leaves the key out.
        if (requestPageNum > 0) {
            params.put("request_page_num", requestPageNum);
        }

        // Two fixed version markers. getRecommendForSelect sends the same pair.
        params.put("sub_app_version_60", "v1");
        params.put("sub_app_version", "app_version_6_0");

        RpcService.ResponseCallback<RpcRecSug> cb = new RpcService.ResponseCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (rpcRecSug != null) {
                    PoiResultHelper.cacheRecResult(rpcRecSug.countryId, rpcRecSug.countryCode, rpcRecSug.lang, rpcRecSug.rec_poi_list, rpcRecSug.result);
                    PoiTracker.track("textsearch", true, rpcRecSug.errno, null);

                    // Only the value 1 turns the flag on; 0 or any other number stores false. The
                    // flag is written before the caller's onSuccess runs, so code in the callback
                    // reads the updated value.
                    PoiConfig.setSupportHistory(context, rpcRecSug.isSupportHistory == 1);
                }
                if (callback != null) {
                    callback.onSuccess(rpcRecSug);
                }
            }

            @Override
            public void onFailure(IOException ex) {
                if (callback != null) {
                    callback.onFail(ex);
                }
                PoiTracker.track("textsearch", false, -1, ex);
            }
        };

        // Sent with query params only, through the same searchTextSimple endpoint and "textsearch"
        // event that searchAddressByText uses.
        apiService.searchTextSimple(params, cb);
    }

    /**
     * 根据选中的点获取地理编码
     *
     * @param param    param
     * @param rpcPoi   点
     * @param callback 回调
     */
    @Override
    public void geocodeSelect(@NonNull PoiSelectParam param,
                              RpcPoi rpcPoi,
                              final ResultCallback<RpcRecSug> callback) {
        // rpcPoi is dereferenced without a check, so it must be non-null. When its base_info is
        // null, the request goes out without poi_id, displayname and address.
        Map params = param.getQueryParams(context);
        param.currentAddress = null;
        if (rpcPoi.base_info != null) {
            params.put("poi_id", rpcPoi.base_info.poi_id);
            params.put("displayname", rpcPoi.base_info.displayname);
            params.put("address", rpcPoi.base_info.address);
        }

        RpcService.ResponseCallback<RpcRecSug> cb = new RpcService.ResponseCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (rpcRecSug != null) {
                    PoiResultHelper.cacheRecResult(rpcRecSug.countryId, rpcRecSug.countryCode, rpcRecSug.lang, rpcRecSug.rec_poi_list, rpcRecSug.result);
                    PoiTracker.track("geocode", true, rpcRecSug.errno, null);
                }
                if (callback != null) {
                    callback.onSuccess(rpcRecSug);
                }
            }

            @Override
            public void onFailure(IOException ex) {
                if (callback != null) {
                    callback.onFail(ex);
                }
                PoiTracker.track("geocode", false, -1, ex);
            }
        };

        // Same endpoint and "geocode" event as getGeocodeByAddress, but the map is built by
        // PoiSelectParam's own getQueryParams.
        apiService.geocode(params, cb);
    }

    /**
     * 删除poi
     */
    @Override
    public void deletePoi(@NonNull PoiSelectParam requestParam, RpcPoi rpcPoi, final ResultCallback<HttpResultBase> callback) {
        // The delete request is assembled from rpcPoi.base_info. Both rpcPoi and base_info must be
        // non-null, since nothing here checks either before the field copies.
        PoiDeleteParam param = new PoiDeleteParam();
        param.cityId = rpcPoi.base_info.city_id;
        param.displayName = rpcPoi.base_info.displayname;
        param.address = rpcPoi.base_info.address;
        param.lat = rpcPoi.base_info.lat;
        param.lng = rpcPoi.base_info.lng;
        param.poiId = rpcPoi.base_info.poi_id;
        param.placeType = requestParam.addressType;
        param.srcTag = rpcPoi.base_info.srctag;

        // User fields are filled only when a user-info provider is set, and both passengerId and
        // userId receive getUid(). Without a provider, userId keeps whatever new PoiDeleteParam()
        // left there, and that value keys the local deletion below.
        if (requestParam.getUserInfoCallback != null) {
            param.passengerId = requestParam.getUserInfoCallback.getUid();
            param.token = requestParam.getUserInfoCallback.getToken();
            param.userId = requestParam.getUserInfoCallback.getUid();
        }

        // Product, key, map, coordinate, requester, caller, passenger type and language are copied
        // one to one from the select param, so the delete request matches the context of the
        // selection screen.
        param.productid = requestParam.productid;
        param.accKey = requestParam.accKey;
        param.mapType = requestParam.mapType;
        param.coordinateType = requestParam.coordinateType;
        param.requesterType = requestParam.requesterType;
        param.callerId = requestParam.callerId;
        param.passengerType = requestParam.passengerType;
        param.lang = requestParam.lang;

        // The local recommendation cache entry is removed first, and in every case, even when the
        // server request is skipped below.
        PoiBaseRecManager.getInstance().deletePoiListByKey(rpcPoi.base_info, param.userId, requestParam.addressType, "car_hailing");

        // The server is skipped when sending history is unsupported, except for placeType 1. For
        // example, flag false and placeType 2 gives a local deletion plus onSuccess with a new
        // HttpResultBase. Flag false with placeType 1, or flag true with any type, goes to the
        // server.
        if (!PoiConfig.isSupportSendHistory(context) && param.placeType != 1) {
            if (callback != null) {
                callback.onSuccess(new HttpResultBase());
            }
            return;
        }

        RpcService.ResponseCallback<HttpResultBase> cb = new RpcService.ResponseCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
                if (httpResultBase != null) {
                    PoiTracker.track("poidelete", true, httpResultBase.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("poidelete", false, -1, e);
            }
        };
        // All fields travel as query params built by PoiDeleteParam with the context. There is no
        // form map.
        apiService.deletePoiWithTimeout(param.getQueryParams(context), cb);
    }

    /**
     * 获取推荐poi运营信息
     *
     * @param param    param
     * @param callback 回调
     */
    @Override
    public void getRecPoiOperation(@NonNull PoiSelectParam param, final ResultCallback<RpcRecOperation> callback) {
        // currentAddress is left as the caller set it. getRecPoiOperationByAddress clears it
        // first.
        Map params = param.getQueryParams(context);

        RpcService.ResponseCallback<RpcRecOperation> cb = new RpcService.ResponseCallback<RpcRecOperation>() {
            @Override
            public void onSuccess(RpcRecOperation rpcRecOperation) {
                if (callback != null) {
                    callback.onSuccess(rpcRecOperation);
                }
                if (rpcRecOperation != null) {
                    PoiTracker.track("recpoioperation", true, rpcRecOperation.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("recpoioperation", false, -1, e);
            }
        };

        // The response is forwarded before the "recpoioperation" event is tracked.
        // getRecPoiOperationByAddress records the same event.
        apiService.recordPoiOperation(params, cb);
    }

    /**
     * 记录用户对POI的点击
     *
     * @param param    param
     * @param poi      被点击的poi
     * @param callback 回调
     */
    @Override
    public void recordClickPoi(@NonNull PoiSelectParam param,
                               RpcPoiBaseInfo poi,
                               final ResultCallback<HttpResultBase> callback) {

        // All three conditions must hold: a non-null param, a non-null poi and the send-history
        // flag. Otherwise the method only logs and returns, and the callback is never invoked, for
        // neither success nor failure.
        if (param != null && poi != null && PoiConfig.isSupportSendHistory(context)) {
            Map params = param.getQueryParams(context);
            params.put("poi_urbo", poi.city_id);
            params.put("place_type", param.addressType);
            // passenger_id is added only for a non-empty uid. A missing provider or an empty uid
            // leaves it out entirely, rather than sending an empty value.
            if (param.getUserInfoCallback != null) {
                String uid = param.getUserInfoCallback.getUid();
                if (!TextUtils.isEmpty(uid)) {
                    params.put("passenger_id", uid);
                }
            }

            // Click time is taken when this request is built, in epoch milliseconds from
            // System.currentTimeMillis.
            params.put("click_time", System.currentTimeMillis());
            params.put("poi_displayname", poi.displayname);
            params.put("poi_address", poi.address);
            params.put("poi_id", poi.poi_id);
            params.put("poi_lng", poi.lng);
            params.put("poi_lat", poi.lat);
            params.put("srctag", poi.srctag);

            RpcService.ResponseCallback<HttpResultBase> cb = new RpcService.ResponseCallback<HttpResultBase>() {
                @Override
                public void onSuccess(HttpResultBase httpResultBase) {
                    if (callback != null) {
                        callback.onSuccess(httpResultBase);
                    }
                    if (httpResultBase != null) {
                        PoiTracker.track("recordclickpoi", true, httpResultBase.errno, null);
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    if (callback != null) {
                        callback.onFail(e);
                    }
                    PoiTracker.track("recordclickpoi", false, -1, e);
                }
            };

            apiService.recordClickPoi(params, cb);
            // Returning here means the skip log below is written only when no request was sent.
            return;
        }
        PoiLogUtil.log(TAG, "recordClickPoi isSupportSendHistory return");
    }

    /**
     * 获取家和公司信息
     *
     * @param param    param
     * @param callback 回调
     */
    @Override
    public void getHomeAndCompany(@NonNull final AddressParam param, final ResultCallback<RpcRecSug> callback) {
        // Clears the caller's currentAddress before AddressParam.getQueryParams is called.
        param.currentAddress = null;
        Map<String, Object> params = AddressParam.getQueryParams(context, param);
        // place_type is always 8 here. getHomeAndCompanyForSelect takes it from its param instead.
        params.put("place_type", 8);
        params.put("select_time", param.selectTime);

        RpcService.ResponseCallback<RpcRecSug> cb = new RpcService.ResponseCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (rpcRecSug != null) {
                    // Cached under the key derived from this AddressParam before the caller is
                    // told. The success event is tracked after the callback.
                    PoiCacheManager.getInstance(context).cacheRecommend(rpcRecSug, SearchParamKeys.getAddressKey(param));
                }
                if (callback != null) {
                    callback.onSuccess(rpcRecSug);
                }
                if (rpcRecSug != null) {
                    PoiTracker.track("gethomeandcompany", true, rpcRecSug.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("gethomeandcompany", false, -1, e);
            }
        };
        // Sent with query params only, to the same getHomeAndCompany endpoint that the select
        // variant and getCommonAddresses use.
        apiService.getHomeAndCompany(params, cb);
    }

    /**
     * 记录选中的poi点
     *
     * @param param    param
     * @param poi      被点击的poi
     * @param callback 回调
     */
    @Override
    public void recordPoiClickWithSelect(final PoiSelectParam param, final RpcPoi poi,
                                         final ResultCallback<HttpResultBase> callback) {
        // Same flow as recordPoiClickWithAddress, but for PoiSelectParam. The local cache is
        // written first, then recordClickPoi runs and may skip the server call. Nothing happens
        // for a null poi or one that fails poi.isValid().
        if (poi != null && poi.isValid()) {
            //本地推荐缓存
            PoiBaseRecManager.getInstance().insertSingleRecPoi(poi, poi.base_info.city_id
                    , param.addressType, param.getUserId(), "car_hailing");

            // If recordClickPoi skips the request, the local cache write above stays and the
            // callback is never called.
            recordClickPoi(param, poi.base_info, callback);
        }
    }

    /**
     * 获取上车点
     *
     * @param requestParam param
     * @param callback     回调
     */
    @Override
    public void getStartPoint(@NonNull StartPointParam requestParam, final ResultCallback<StartPointInfo> callback) {

        // The response is handed on unchanged, then tracked as "getstartpoint" when non-null.
        RpcService.ResponseCallback<StartPointInfo> cb = new RpcService.ResponseCallback<StartPointInfo>() {
            @Override
            public void onSuccess(StartPointInfo startPointInfo) {
                if (callback != null) {
                    callback.onSuccess(startPointInfo);
                }
                if (startPointInfo != null) {
                    PoiTracker.track("getstartpoint", true, startPointInfo.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("getstartpoint", false, -1, e);
            }
        };
        // StartPointParam supplies both the query map, built with the context, and the form map.
        apiService.getStartPoint(requestParam.getQueryParams(context), requestParam.getFormParams(), cb);
    }

    /**
     * 猜你想去
     *
     * @param param    param
     * @param callback 回调
     */
    @Override
    public void getGuessDestSwitch(GuessDestSwitchParam param, final ResultCallback<GuessDestSwitchInfo> callback) {
        // A null param returns at once. The callback is not called and no request is made.
        if (param == null) {
            return;
        }

        // No PoiTracker events are recorded for this request, on either outcome.
        RpcService.ResponseCallback<GuessDestSwitchInfo> cb = new RpcService.ResponseCallback<GuessDestSwitchInfo>() {
            @Override
            public void onSuccess(GuessDestSwitchInfo response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
            }
        };

        // Only query params are sent; there is no form map for this endpoint.
        apiService.guessDestSwitch(param.getQueryParams(context), cb);
    }

    /**
     * 获取终点
     *
     * @param requestParam param
     * @param callback     回调
     */
    @Override
    public void getEndPoint(@NonNull EndPointParam requestParam, final ResultCallback<EndPointInfo> callback) {

        // Same shape as getStartPoint: the caller is told first, then "getendpoint" is tracked for
        // a non-null response.
        RpcService.ResponseCallback<EndPointInfo> cb = new RpcService.ResponseCallback<EndPointInfo>() {
            @Override
            public void onSuccess(EndPointInfo endPointInfo) {
                if (callback != null) {
                    callback.onSuccess(endPointInfo);
                }
                if (endPointInfo != null) {
                    PoiTracker.track("getendpoint", true, endPointInfo.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("getendpoint", false, -1, e);
            }
        };
        // Query and form maps both come from EndPointParam.
        apiService.getEndPoint(requestParam.getQueryParams(context), requestParam.getFormParams(), cb);
    }

    /**
     * 获取终点信息
     *
     * @param requestParam param
     * @param callback     回调
     */
    @Override
    public void getEndInfo(@NonNull DestinationPointParam requestParam,
                           final ResultCallback<DestinationPointInfo> callback) {

        // A missing currentAddress is filled from PoiConfig and kept on the caller's param. A
        // value the caller set is sent as it is.
        if (requestParam.currentAddress == null) {
            requestParam.currentAddress = PoiConfig.getCurrentAddress(context);
        }
        RpcService.ResponseCallback<DestinationPointInfo> cb = new RpcService.ResponseCallback<DestinationPointInfo>() {
            @Override
            public void onSuccess(DestinationPointInfo destinationPointInfo) {
                if (callback != null) {
                    callback.onSuccess(destinationPointInfo);
                }
                if (destinationPointInfo != null) {
                    PoiTracker.track("endinfo", true, destinationPointInfo.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("endinfo", false, -1, e);
            }
        };

        // The query map is built after currentAddress was filled above, so getQueryParams sees the
        // filled value.
        apiService.getEndInfo(requestParam.getQueryParams(context), requestParam.getFormParams(), cb);
    }

    /**
     * 逆地址查询POI
     *
     * @param param    ReverseParam
     * @param callback 回调
     */
    @Override
    public void getReverseGeoTop(@NonNull ReverseParam param, final RpcService.ResponseCallback<ReverseGeoResult> callback) {
        // Unlike the other requests, this map is built field by field instead of by a
        // getQueryParams method. The caller's RpcService callback is passed straight to the
        // service, so nothing is cached or tracked here.
        HashMap<String, Object> params = new HashMap<>();

        params.put("api_version", "1.0.1");
        params.put("if_version", 1);
        params.put("productid", param.productid);
        params.put("datatype", param.isPassenger);
        params.put("maptype", param.mapType);

        // from_lng and from_lat carry the point being reversed, while plng and plat carry the
        // user's own position.
        params.put("from_lng", param.reverseLng);
        params.put("from_lat", param.reverseLat);
        params.put("plng", param.userLng);
        params.put("plat", param.userLat);

        // Boolean flags are sent as 1 or 0 through boolToInt.
        params.put("is_history", boolToInt(param.isHistory));
        params.put("is_filter_recom", boolToInt(param.isFilterRecom));
        params.put("is_fence", boolToInt(param.isFence));

        params.put("passengerid", param.passengerId);
        // user_id falls back to passengerId when userId is null or empty. For example, an empty
        // userId with passengerId "42" sends user_id=42.
        if (!TextUtils.isEmpty(param.userId)) {
            params.put("user_id", param.userId);
        } else {
            params.put("user_id", param.passengerId);
        }
        params.put("strategy", param.strategy);

        params.put("sdkmaptype", param.mapSdkType);

        // appversion is left out when context is null. The package lookup uses the application
        // context.
        if (context != null) {
            params.put("appversion", PackageUtils.getAppVersion(context.getApplicationContext()));
        }
        params.put("channel", SystemUtil.getChannelId());

        // acckey is derived from productid by AccKeyHelper, not taken from the param.
        params.put("acckey", AccKeyHelper.getAccKey(param.productid));

        params.put("loc_accuracy", param.accuracy);
        params.put("loc_provider", param.provider);
        params.put("datatype", "1");
        params.put("passenger_type", param.passengerType);

        // maplevel is added only when it is non-empty.
        if (param.maplevel != null && !TextUtils.isEmpty(param.maplevel)) {
            params.put("maplevel", param.maplevel);
        }
        // A null or empty callerId sends caller_id "map_default".
        if (!TextUtils.isEmpty(param.callerId)) {
            params.put("caller_id", param.callerId);
        } else {
            params.put("caller_id", "map_default");
        }

        // extend_param is left out unless it is non-empty.
        if (!TextUtils.isEmpty(param.extendParam)) {
            params.put("extend_param", param.extendParam);
        }

        // A new ReverseGeoRpc service is created on every call rather than kept in a field.
        createApi(ReverseGeoRpc.class, "https://poi.map.example/poiservice").reverseGeoToPoi(params, callback);
    }

    /**
     * Maps true to 1 and false to 0 for integer request flags.
     */
    private int boolToInt(boolean b) {
        return b ? 1 : 0;
    }

    /**
     * 获取推荐poi运营信息
     *
     * @param param    param
     * @param callback 回调
     */
    @Override
    public void getRecPoiOperationByAddress(@NonNull AddressParam param, final ResultCallback<RpcRecOperation> callback) {
        // Clears currentAddress before AddressParam.getQueryParams is called. Uses the same endpoint and event
        // name as getRecPoiOperation.
        param.currentAddress = null;
        // AddressParam.getQueryParams runs after the clear above, so the map is built without a
        // current address.
        Map params = AddressParam.getQueryParams(context, param);

        RpcService.ResponseCallback<RpcRecOperation> cb = new RpcService.ResponseCallback<RpcRecOperation>() {
            @Override
            public void onSuccess(RpcRecOperation rpcRecOperation) {
                if (callback != null) {
                    callback.onSuccess(rpcRecOperation);
                }

                if (rpcRecOperation != null) {
                    PoiTracker.track("recpoioperation", true, rpcRecOperation.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("recpoioperation", false, -1, e);
            }
        };

        apiService.recordPoiOperation(params, cb);
    }

    /**
     * 添加常用地址
     *
     * @param param    param
     * @param poi      当前poi
     * @param callback 回调
     */
    @Override
    public void addCommonPoi(@NonNull PoiSelectParam param, RpcPoi poi, final ResultCallback<AddCollection> callback) {
        // Returns without a request or a callback when poi or its base_info is null.
        if (poi == null || poi.base_info == null) {
            return;
        }
        param.currentAddress = null;
        Map params = param.getQueryParams(context);
        params.put("displayname", poi.base_info.displayname);
        // The display name is also sent as the alias.
        params.put("alias_name", poi.base_info.displayname);
        params.put("address", poi.base_info.address);
        params.put("lng", poi.base_info.lng);
        params.put("lat", poi.base_info.lat);
        params.put("urbo", poi.base_info.city_id);
        params.put("poi_id", poi.base_info.poi_id);
        params.put("country_id", poi.base_info.countryId);
        params.put("country_code", poi.base_info.countryCode);
        // common_type 3 matches the value deleteCommonPoi sends when isTemp is true.
        // operation_type is fixed at 1.
        params.put("common_type", 3);
        params.put("operation_type", 0x1);

        RpcService.ResponseCallback<AddCollection> cb = new RpcService.ResponseCallback<AddCollection>() {
            @Override
            public void onSuccess(AddCollection addCollection) {
                if (callback != null) {
                    callback.onSuccess(addCollection);
                }
                if (addCollection != null) {
                    // Tracked as "updateCommon" after the caller is told, only for a non-null
                    // response.
                    PoiTracker.track("updateCommon", true, addCollection.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("updateCommon", false, -1, e);
            }
        };
        apiService.updateCommon(params, cb);
    }

    /**
     * 删除常用地址
     *
     * @param param    param
     * @param isTemp   为true时按类型3删除
     * @param callback 回调
     */
    @Override
    public void deleteCommonPoi(@NonNull PoiSelectParam param, boolean isTemp, final ResultCallback<HttpResultBase> callback) {
        param.currentAddress = null;
        Map params = param.getQueryParams(context);

        // For example, isTemp true sends common_type 3, while false sends whatever
        // PoiResultHelper.getCommonType derives from the param.
        params.put("common_type", isTemp ? 3 : PoiResultHelper.getCommonType(param));
        // primary_id comes from the caller's param, not from a poi.
        params.put("primary_id", param.primaryId);

        RpcService.ResponseCallback<HttpResultBase> cb = new RpcService.ResponseCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
                if (result != null) {
                    PoiTracker.track("deleteCommon", true, result.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("deleteCommon", false, -1, e);
            }
        };

        // Failures are tracked as "deleteCommon" with errno -1 after the caller's onFail.
        apiService.deleteCommon(params, cb);
    }

    /**
     * 文本搜索
     *
     * @param param    param
     * @param callback 回调
     */
    @Override
    public void searchAddressByText(@NonNull AddressParam param,
                                    final ResultCallback<RpcRecSug> callback) {

        // A missing currentAddress is filled from PoiConfig and written back to the caller's param
        // before the map is built.
        if (param.currentAddress == null) {
            param.currentAddress = PoiConfig.getCurrentAddress(context);
        }
        Map<String, Object> params = AddressParam.getQueryParams(context, param);
        // urbo is sent only when city_id is above -1. For example, 0 is sent and -1 is left out.
        if (param.city_id > -1) {
            params.put("urbo", param.city_id);
        }
        params.put("place_type", param.addressType);
        params.put("query", param.query);
        params.put("order_type", param.order_type);
        params.put("assist", param.assist);
        params.put("mansearch", param.mansearch);
        params.put("is_no_cache", param.is_no_cache);
        params.put("is_test", param.is_test);
        params.put("channel", SystemUtil.getChannelId());
        // request_scene carries param.entrance.
        params.put("request_scene", param.entrance);

        // need_distance=1 is added for one specific callerId. The isEmpty check keeps a null
        // callerId from reaching equals.
        if (!TextUtils.isEmpty(param.callerId) && param.callerId.equals("dolphin")) {
            params.put("need_distance", 1);
        }

        RpcService.ResponseCallback<RpcRecSug> cb = new RpcService.ResponseCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (rpcRecSug != null) {
                    PoiResultHelper.cacheRecResult(rpcRecSug.countryId, rpcRecSug.countryCode, rpcRecSug.lang, rpcRecSug.rec_poi_list, rpcRecSug.result);
                    PoiTracker.track("textsearch", true, rpcRecSug.errno, null);

                    // Same history-flag update as searchPoiByText: true only when isSupportHistory
                    // is 1.
                    PoiConfig.setSupportHistory(context, rpcRecSug.isSupportHistory == 1);
                }
                if (callback != null) {
                    callback.onSuccess(rpcRecSug);
                }
            }

            @Override
            public void onFailure(IOException ex) {
                if (callback != null) {
                    callback.onFail(ex);
                }
                PoiTracker.track("textsearch", false, -1, ex);
            }
        };

        apiService.searchTextSimple(params, cb);
    }

    /**
     * 逆地址解析
     *
     * @param param    requestParam
     * @param callback 回调
     */
    @Override
    public void reverseGeo(@NonNull ReverseGeoParam param, final ResultCallback<ReverseGeoResult> callback) {
        // ReverseGeoParam.getQueryParams builds the whole map; nothing is added here.
        Map<String, Object> params = ReverseGeoParam.getQueryParams(context, param);

        RpcService.ResponseCallback<ReverseGeoResult> cb = new RpcService.ResponseCallback<ReverseGeoResult>() {
            @Override
            public void onSuccess(ReverseGeoResult reverseGeoResult) {
                if (callback != null) {
                    callback.onSuccess(reverseGeoResult);
                }
                if (reverseGeoResult != null) {
                    PoiTracker.track("reversegeo", true, reverseGeoResult.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("reversegeo", false, -1, e);
            }
        };
        // The caller is told first, then "reversegeo" is tracked for a non-null response.
        apiService.reverseGeocode(params, cb);
    }

    /**
     * The caller's callback is not null-checked here; RecommendAddressCallback checks it when the
     * response arrives.
     */
    @Override
    public void getRecommendation(@NonNull AddressParam param, ResultCallback<RpcRecSug> callback) {
        // A missing currentAddress is filled from PoiConfig and kept on the caller's param.
        if (param.currentAddress == null) {
            param.currentAddress = PoiConfig.getCurrentAddress(context);
        }
        Map<String, Object> params = AddressParam.getQueryParams(context, param);
        params.put("urbo", param.city_id);
        params.put("place_type", param.addressType);
        // passenger_id is added only for a non-empty uid. Unlike getRecommendForSelect, no user_id
        // is sent.
        if (param.getUserInfoCallback != null) {
            String uid = param.getUserInfoCallback.getUid();
            if (!TextUtils.isEmpty(uid)) {
                params.put("passenger_id", uid);
            }
        }
        params.put("departure_time", param.departure_time);
        params.put("channel", SystemUtil.getChannelId());
        params.put("call_from", param.callFrom);
        params.put("request_scene", param.entrance);
        // Response handling lives in RecommendAddressCallback. It caches the result, updates the
        // history flag, may merge local entries, and only then calls back.
        RecommendAddressCallback recommendAddressCallback = new RecommendAddressCallback(this, param, callback);
        // Sent with both query and form params, to the recommend endpoint that
        // getRecommendForSelect also uses.
        apiService.recommend(params, param.getFormParams(), recommendAddressCallback);
    }

    /**
     * 记录历史记录地址
     *
     * @param param    param
     * @param poi      当前被点击的poi信息
     * @param callback 回调
     */
    @Override
    public void sendPoiAddressHistory(AddressParam param, final RpcPoi poi,
                                      final ResultCallback<HttpResultBase> callback) {
        // Writes the local recommendation cache first, then calls sendAddressHistory. That method
        // sends nothing and never calls back when history sending is unsupported. Nothing happens
        // for a null poi or one that fails poi.isValid().
        if (poi != null && poi.isValid()) {
            //本地推荐缓存
            PoiBaseRecManager.getInstance().insertSingleRecPoi(poi, poi.base_info.city_id, param.addressType,
                    param.getUserId(), "car_hailing");
            // If sendAddressHistory returns early, the local cache write above remains and the
            // callback is never called.
            sendAddressHistory(param, poi.base_info, callback);
        }
    }

    /**
     * 将本次选择的点记录到服务端
     *
     * @param param    param
     * @param poi      被点击的poi信息
     * @param callback 回调
     */
    @Override
    public void sendAddressHistory(@NonNull AddressParam param, RpcPoiBaseInfo poi,
                                   final ResultCallback<HttpResultBase> callback) {

        // When sending history is unsupported, the method logs and returns, and the callback is
        // never invoked.
        if (!PoiConfig.isSupportSendHistory(context)) {
            //如果不支持记录，直接返回
            PoiLogUtil.log(TAG, "sendHistory isSupportSendHistory  return");
            return;
        }

        param.currentAddress = null;
        Map<String, Object> params = AddressParam.getQueryParams(context, param);

        // poi is dereferenced without a check, so it must be non-null.
        params.put("urbo", poi.city_id);
        // param.targetAddress is read three times without a check, so it must be non-null. Each
        // from_ field is sent only when its own value is non-empty, so a target with an empty
        // address still sends from_displayname.
        if (!TextUtils.isEmpty(param.targetAddress.displayname)) {
            params.put("from_displayname", param.targetAddress.displayname);
        }
        if (!TextUtils.isEmpty(param.targetAddress.address)) {
            params.put("from_address", param.targetAddress.address);
        }
        params.put("to_displayname", poi.displayname);
        params.put("to_address", poi.address);
        params.put("to_lat", poi.lat);
        params.put("to_lng", poi.lng);

        if (param.getUserInfoCallback != null) {
            String uid = param.getUserInfoCallback.getUid();
            if (!TextUtils.isEmpty(uid)) {
                params.put("passenger_id", uid);
            }
        }
        // if_version is fixed at 1, as in sendSelectHistory.
        params.put("if_version", 0x1);
        if (!TextUtils.isEmpty(param.targetAddress.poi_id)) {
            params.put("from_poiid", param.targetAddress.poi_id);
        }
        params.put("to_poiid", poi.poi_id);
        params.put("order_type", param.order_type);
        // input_time carries param.departure_time.
        params.put("input_time", param.departure_time);
        params.put("srctag", poi.srctag);

        RpcService.ResponseCallback<HttpResultBase> cb = new RpcService.ResponseCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
                // Tracked as "sendaddresshistory", the same event sendSelectHistory uses.
                if (httpResultBase != null) {
                    PoiTracker.track("sendaddresshistory", true, httpResultBase.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("sendaddresshistory", false, -1, e);
            }
        };
        // Goes to the same sendAddressHistory endpoint as sendSelectHistory.
        apiService.sendAddressHistory(params, cb);
    }

    /**
     * 获取家和公司信息
     *
     * @param params   param
     * @param callback 回调
     */
    @Override
    public void getHomeAndCompanyForSelect(@NonNull PoiSelectParam params,
                                           final ResultCallback<RpcRecSug> callback) {
        // currentAddress is cleared on the caller's param before the map is built.
        params.currentAddress = null;
        Map<String, Object> requestParams = params.getQueryParams(context);
        // place_type comes from placeType here, while getHomeAndCompany always sends 8.
        requestParams.put("place_type", params.placeType);
        requestParams.put("is_need_common", params.isNeedCommon);
        requestParams.put("select_time", params.selectTime);
        requestParams.put("request_scene", params.requestScene);

        RpcService.ResponseCallback<RpcRecSug> cb = new RpcService.ResponseCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (rpcRecSug != null) {
                    // Cached under SearchParamKeys.getSelectKey(params), where getHomeAndCompany
                    // uses the address key.
                    PoiCacheManager.getInstance(context).cacheRecommend(rpcRecSug, SearchParamKeys.getSelectKey(params));
                }
                if (callback != null) {
                    callback.onSuccess(rpcRecSug);
                }

                if (rpcRecSug != null) {
                    PoiTracker.track("gethomeandcompany", true, rpcRecSug.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("gethomeandcompany", false, -1, e);
            }
        };
        // Same endpoint as getHomeAndCompany. Only the cache key and the place_type source differ.
        apiService.getHomeAndCompany(requestParams, cb);
    }

    /**
     * 获取起点信息
     *
     * @param requestParam param
     * @param callback     回调
     */
    @Override
    public void getStartInfo(@NonNull StartInfoParam requestParam, final ResultCallback<ReverseStationsInfo> callback) {
        // The response is cached and tracked before the caller is told. The same
        // cacheReverseStations fields as in getReverseStations are passed.
        RpcService.ResponseCallback<ReverseStationsInfo> cb = new RpcService.ResponseCallback<ReverseStationsInfo>() {
            @Override
            public void onSuccess(ReverseStationsInfo reverseStationsInfo) {
                if (reverseStationsInfo != null) {
                    PoiResultHelper.cacheReverseStations(reverseStationsInfo.countryId, reverseStationsInfo.countryCode, reverseStationsInfo.result, reverseStationsInfo.recStartPoints, reverseStationsInfo.recDestination);
                    PoiTracker.track("startinfo", true, reverseStationsInfo.errno, null);
                }

                if (callback != null) {
                    callback.onSuccess(reverseStationsInfo);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("startinfo", false, -1, e);
            }
        };
        // The form map here is built with the context, unlike the form maps of most other params
        // in this class.
        apiService.fetchStartInfo(requestParam.getQueryParams(context), requestParam.getFormParams(context), cb);
    }

    /**
     * 批量更新家/公司地址
     *
     * @param param    param
     * @param callback 回调
     */
    @Override
    public void batchUpdateCommon(BatchUpdateParam param, final ResultCallback<HttpResultBase> callback) {
        // A null param returns with no request and no callback.
        if (param == null) {
            return;
        }
        // No events are tracked for batch updates, on either outcome.
        RpcService.ResponseCallback<HttpResultBase> cb = new RpcService.ResponseCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase rpcRecSug) {
                if (callback != null) {
                    callback.onSuccess(rpcRecSug);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
            }
        };

        Map params = param.getQueryParams(context);

        // lang is added only when the query map lacks a non-null value for it. For example, a map
        // without lang gets param.lang, while one that has lang keeps its own.
        if (params.get("lang") == null) {
            params.put("lang", param.lang);
        }
        // Sent with the query map and BatchUpdateParam's form map.
        apiService.batchUpdateHomeCompany(params, param.getFormParams(), cb);
    }

    /**
     * 获取家和公司信息
     *
     * @param params   param
     * @param callback 回调
     */
    @Override
    public void getCommonAddresses(PoiSelectParam params, final ResultCallback<RpcRecSug> callback) {
        // params must be non-null even though it is not annotated, since it is dereferenced at
        // once and its currentAddress cleared.
        params.currentAddress = null;
        Map<String, Object> requestParams = params.getQueryParams(context);
        requestParams.put("place_type", params.placeType);
        requestParams.put("is_need_common", params.isNeedCommon);
        requestParams.put("select_time", params.selectTime);
        requestParams.put("request_scene", params.requestScene);

        // Same request as getHomeAndCompanyForSelect, but the response is neither cached nor
        // tracked.
        RpcService.ResponseCallback<RpcRecSug> cb = new RpcService.ResponseCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (callback != null) {
                    callback.onSuccess(rpcRecSug);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
            }
        };
        apiService.getHomeAndCompany(requestParams, cb);
    }

    /**
     * 获取停车线
     *
     * @param requestParam param
     * @param callback     回调
     */
    @Override
    public void getParkLine(@NonNull ParkLineParam requestParam, final ResultCallback<ParkLineInfo> callback) {

        // A missing currentAddress is filled from PoiConfig before getQueryParams builds the map.
        if (requestParam.currentAddress == null) {
            requestParam.currentAddress = PoiConfig.getCurrentAddress(context);
        }
        RpcService.ResponseCallback<ParkLineInfo> cb = new RpcService.ResponseCallback<ParkLineInfo>() {
            @Override
            public void onSuccess(ParkLineInfo parkLineInfo) {
                if (callback != null) {
                    callback.onSuccess(parkLineInfo);
                }
                if (parkLineInfo != null) {
                    PoiTracker.track("getparkline", true, parkLineInfo.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("getparkline", false, -1, e);
            }
        };
        // Query and form maps come from ParkLineParam. Success is tracked as "getparkline" after
        // the caller is told.
        apiService.getParkLine(requestParam.getQueryParams(context), requestParam.getFormParams(), cb);
    }

    /**
     * 删除poi
     */
    @Override
    public void deletePoiByAddress(@NonNull AddressParam param,
                                   RpcPoi poi,
                                   final ResultCallback<HttpResultBase> callback) {
        // Mirrors deletePoi for AddressParam, whose coordinate and requester fields use underscore
        // names. poi and poi.base_info must be non-null.
        PoiDeleteParam poiDeleteParam = new PoiDeleteParam();

        poiDeleteParam.cityId = poi.base_info.city_id;
        poiDeleteParam.displayName = poi.base_info.displayname;
        poiDeleteParam.address = poi.base_info.address;
        poiDeleteParam.lat = poi.base_info.lat;
        poiDeleteParam.lng = poi.base_info.lng;
        poiDeleteParam.poiId = poi.base_info.poi_id;
        poiDeleteParam.placeType = param.addressType;
        poiDeleteParam.srcTag = poi.base_info.srctag;

        // passengerId and userId both take getUid(). Without a provider they keep PoiDeleteParam's
        // initial values, which then key the local deletion.
        if (param.getUserInfoCallback != null) {
            poiDeleteParam.passengerId = param.getUserInfoCallback.getUid();
            poiDeleteParam.token = param.getUserInfoCallback.getToken();
            poiDeleteParam.userId = param.getUserInfoCallback.getUid();
        }

        poiDeleteParam.productid = param.productid;
        poiDeleteParam.accKey = param.accKey;
        poiDeleteParam.mapType = param.mapType;
        poiDeleteParam.coordinateType = param.coordinate_type;
        poiDeleteParam.requesterType = param.requester_type;
        poiDeleteParam.callerId = param.callerId;
        poiDeleteParam.passengerType = param.passengerType;
        poiDeleteParam.lang = param.lang;

        // The local entry is removed first, whether or not the server is contacted.
        PoiBaseRecManager.getInstance().deletePoiListByKey(poi.base_info, poiDeleteParam.userId, param.addressType, "car_hailing");

        // Same rule as deletePoi: without send-history support, only placeType 1 reaches the
        // server. Other types get onSuccess with a new HttpResultBase.
        if (!PoiConfig.isSupportSendHistory(context) && poiDeleteParam.placeType != 1) {
            if (callback != null) {
                callback.onSuccess(new HttpResultBase());
            }
            return;
        }
        RpcService.ResponseCallback<HttpResultBase> cb = new RpcService.ResponseCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
                if (httpResultBase != null) {
                    PoiTracker.track("poidelete", true, httpResultBase.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("poidelete", false, -1, e);
            }
        };
        // Shares the deletePoiWithTimeout endpoint and the "poidelete" event with deletePoi.
        apiService.deletePoiWithTimeout(poiDeleteParam.getQueryParams(context), cb);
    }

    /**
     * 获取落客点
     *
     * @param requestParam param
     * @param callback     回调
     */
    @Override
    public void getDropOffPoint(@NonNull DropOffPointParam requestParam,
                                final ResultCallback<DropOffPointInfo> callback) {
        // currentAddress is cleared before DropOffPointParam's getQueryParams runs below.
        requestParam.currentAddress = null;
        RpcService.ResponseCallback<DropOffPointInfo> cb = new RpcService.ResponseCallback<DropOffPointInfo>() {
            @Override
            public void onSuccess(DropOffPointInfo dropOffPointInfo) {
                if (callback != null) {
                    callback.onSuccess(dropOffPointInfo);
                }
                if (dropOffPointInfo != null) {
                    PoiTracker.track("getdropoffinfo", true, dropOffPointInfo.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("getdropoffinfo", false, -1, e);
            }
        };
        apiService.getDropOffInfo(requestParam.getQueryParams(context), requestParam.getFormParams(), cb);
    }

    /**
     * params must be non-null. RecommendSelectCallback null-checks the caller's callback when the
     * response arrives.
     */
    @Override
    public void getRecommendForSelect(PoiSelectParam params,
                                      ResultCallback<RpcRecSug> callback) {

        if (params.currentAddress == null) {
            params.currentAddress = PoiConfig.getCurrentAddress(context);
        }
        Map<String, Object> requestParams = params.getQueryParams(context);
        requestParams.put("urbo", params.city_id);
        requestParams.put("place_type", params.addressType);
        if (params.getUserInfoCallback != null) {
            String uid = params.getUserInfoCallback.getUid();
            if (!TextUtils.isEmpty(uid)) {
                // The uid is sent as both passenger_id and user_id, whereas getRecommendation
                // sends only passenger_id.
                requestParams.put("passenger_id", uid);
                requestParams.put("user_id", uid);
            }
        }
        requestParams.put("departure_time", params.departure_time);
        requestParams.put("channel", SystemUtil.getChannelId());

        // The page number is sent only when positive, as in searchPoiByText.
        int requestPageNum = params.requestPageNum;
        if (requestPageNum > 0) {
            requestParams.put("request_page_num", requestPageNum);
        }
        requestParams.put("sub_app_version_60", "v1");
        requestParams.put("sub_app_version", "app_version_6_0");

        // RecommendSelectCallback caches under the select key and calls checkBatchUpdateRecInfo,
        // where RecommendAddressCallback calls checkSyncAddress.
        RecommendSelectCallback recommendSelectCallback = new RecommendSelectCallback(this, params, callback);
        apiService.recommend(requestParams, params.getFormParams(), recommendSelectCallback);
    }

    /**
     * 获取引导信息
     *
     * @param requestParam param
     */
    @Override
    public void getGuideInfo(@NonNull PoiGuideParam requestParam, final ResultCallback<PoiGuideInfo> callback) {

        RpcService.ResponseCallback<PoiGuideInfo> cb = new RpcService.ResponseCallback<PoiGuideInfo>() {
            @Override
            public void onSuccess(PoiGuideInfo poiGuideInfo) {
                if (callback != null) {
                    callback.onSuccess(poiGuideInfo);
                }
                if (poiGuideInfo != null) {
                    PoiTracker.track("getguideinfo", true, poiGuideInfo.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("getguideinfo", false, -1, e);
            }
        };
        // Both maps come from toRequestMap and toArGuideMap, neither of which takes the context.
        apiService.getGuideInfo(requestParam.toRequestMap(), requestParam.toArGuideMap(), cb);
    }

    /**
     * 获取场景数据
     *
     * @param param    param
     * @param callback 回调
     */
    @Override
    public void getSceneInfo(@NonNull SceneInfoParam param, final ResultCallback<SceneDataInfo> callback) {

        Map<String, Object> params = param.getQueryParams(context);

        RpcService.ResponseCallback<SceneDataInfo> cb = new RpcService.ResponseCallback<SceneDataInfo>() {
            @Override
            public void onSuccess(SceneDataInfo poiGuideInfo) {
                if (poiGuideInfo != null) {
                    // Scene data is cached under the scene key before the callback, and tracking
                    // comes after it.
                    PoiCacheManager.getInstance(context).cacheSceneInfo(poiGuideInfo, SearchParamKeys.getSceneKey(param));
                }
                if (callback != null) {
                    callback.onSuccess(poiGuideInfo);
                }
                if (poiGuideInfo != null) {
                    PoiTracker.track("getsceneinfo", true, poiGuideInfo.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("getsceneinfo", false, -1, e);
            }
        };
        // Query map built with the context, plus SceneInfoParam's form map.
        apiService.getSceneInfo(params, param.getFormParams(), cb);
    }

    @Override
    public void getReverseStationsDefault(PoiInfoParam param, ResultCallback<ReverseStationsInfo> callback) {
        // Delegates with a null modifyTime, so the form params are built from null.
        getReverseStations(param, null, callback);
    }

    /**
     * Writes the local recommendation cache, then hands over to sendSelectHistory. Nothing happens
     * for a null or invalid poi. For a valid poi, param must be non-null.
     */
    @Override
    public void sendPoiSelectHistory(PoiSelectParam param,
                                     RpcPoi poi,
                                     ResultCallback<HttpResultBase> callback) {
        //记录本地推荐缓存
        if (poi != null && poi.isValid()) {
            PoiBaseRecManager.getInstance().insertSingleRecPoi(poi, poi.base_info.city_id,
                    param.addressType, param.getUserId(), "car_hailing");
            // sendSelectHistory may return early without calling back, but the local cache write
            // above stays.
            sendSelectHistory(param, poi.base_info, callback);
        }
    }

    @Override
    public void sendSelectHistory(@NonNull PoiSelectParam requestParam, RpcPoiBaseInfo poi,
                                  final ResultCallback<HttpResultBase> callback) {
        // Logs and returns without calling back when sending history is unsupported.
        if (!PoiConfig.isSupportSendHistory(context)) {
            //如果不支持记录，直接返回
            PoiLogUtil.log(TAG, "sendHistory isSupportSendHistory return");
            return;
        }
        requestParam.currentAddress = null;
        Map params = requestParam.getQueryParams(context);
        // poi is dereferenced without a check, so it must be non-null.
        params.put("urbo", poi.city_id);
        // The from_ fields are sent only when startPoiAddressPair is present and passes its hasPlace()
        // check. Its rpcPoi.base_info is then dereferenced without a check.
        if (requestParam.startPoiAddressPair != null && requestParam.startPoiAddressPair.hasPlace()) {
            params.put("from_displayname", requestParam.startPoiAddressPair.rpcPoi.base_info.displayname);
            params.put("from_address", requestParam.startPoiAddressPair.rpcPoi.base_info.address);
            params.put("from_poiid", requestParam.startPoiAddressPair.rpcPoi.base_info.poi_id);
        }
        params.put("to_displayname", poi.displayname);
        params.put("to_address", poi.address);
        params.put("to_lat", poi.lat);
        params.put("to_lng", poi.lng);

        if (requestParam.getUserInfoCallback != null) {
            String uid = requestParam.getUserInfoCallback.getUid();
            if (!TextUtils.isEmpty(uid)) {
                params.put("passenger_id", uid);
            }
        }
        // if_version, to_poiid, order_type, input_time and srctag match sendAddressHistory's
        // request, and both go to the same endpoint.
        params.put("if_version", 0x1);
        params.put("to_poiid", poi.poi_id);
        params.put("order_type", requestParam.order_type);
        params.put("input_time", requestParam.departure_time);
        params.put("srctag", poi.srctag);
        RpcService.ResponseCallback<HttpResultBase> cb = new RpcService.ResponseCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
                if (httpResultBase != null) {
                    PoiTracker.track("sendaddresshistory", true, httpResultBase.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
                PoiTracker.track("sendaddresshistory", false, -1, e);
            }
        };
        // Tracked under the same "sendaddresshistory" event as sendAddressHistory.
        apiService.sendAddressHistory(params, cb);
    }

    /**
     * 搜索结果点击后记录
     *
     * @param param    AddressParam
     * @param poi      点
     * @param callback 回调
     */
    @Override
    public void recordPoiClick(AddressParam param,
                               RpcPoiBaseInfo poi,
                               final ResultCallback<HttpResultBase> callback) {

        // param is not annotated @NonNull and is checked here. Any failed condition ends in a log
        // with no callback.
        if (param != null && poi != null && PoiConfig.isSupportSendHistory(context)) {
            param.currentAddress = null;
            Map<String, Object> params = AddressParam.getQueryParams(context, param);

            params.put("place_type", param.addressType);
            params.put("poi_displayname", poi.displayname);
            params.put("poi_address", poi.address);
            params.put("poi_id", poi.poi_id);
            params.put("poi_lng", poi.lng);
            params.put("poi_lat", poi.lat);
            params.put("poi_urbo", poi.city_id);
            // click_time is taken when the request is built, in epoch milliseconds.
            params.put("click_time", System.currentTimeMillis());
            params.put("srctag", poi.srctag);

            if (param.getUserInfoCallback != null) {
                String uid = param.getUserInfoCallback.getUid();
                if (!TextUtils.isEmpty(uid)) {
                    params.put("passenger_id", uid);
                }
            }

            RpcService.ResponseCallback<HttpResultBase> cb = new RpcService.ResponseCallback<HttpResultBase>() {
                @Override
                public void onSuccess(HttpResultBase httpResultBase) {
                    if (callback != null) {
                        callback.onSuccess(httpResultBase);
                    }
                    if (httpResultBase != null) {
                        PoiTracker.track("recordclickpoi", true, httpResultBase.errno, null);
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    if (callback != null) {
                        callback.onFail(e);
                    }
                    PoiTracker.track("recordclickpoi", false, -1, e);
                }
            };
            // Same recordClickPoi endpoint and event as the PoiSelectParam variant.
            apiService.recordClickPoi(params, cb);
            return;
        }
        // This log text differs from recordClickPoi's, so the two skip paths can be told apart in
        // the logs.
        PoiLogUtil.log(TAG, "recordClickPoi2 isSupportSendHistory  return");
    }
}
