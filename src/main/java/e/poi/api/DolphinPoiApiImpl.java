/*
 * Builds query-parameter maps for a remote POI service and sends each request through a PoiApi
 * proxy, created against BASE_URL or a domain given later to setBaseUrl. Each operation starts
 * from its param object's own buildParams output. Calls that record, delete or fetch saved places
 * then strip the user's location. Each adds its request-specific keys, plus passenger_id when a
 * non-empty uid is available. The response callback forwards to the caller's ResultCallback and
 * reports the outcome to PoiTracker. Search responses write a history-support flag into PoiConfig,
 * and the history calls read it to decide whether to contact the server or answer locally.
 * Instances are shared through a lazily created singleton.
 */
package e.poi.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.util.SystemUtil;
import com.google.gson.Gson;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.collection.AddCollection;
import com.sdk.poibase.model.recsug.BodyInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import org.foundation.kit.rpc.RpcService;
import lib.global.i18n.locale.core.LocaleManager;
import e.h0.a.poi.select.PoiCacheManager;
import app.poi.base.data.ResultCallback;
import poi.recommend.storage.PoiBaseRecManager;
import lib.poi.api.util.PoiConfig;
import lib.poi.api.util.PoiTracker;
import lib.poi.api.util.SearchParamKeys;

import java.io.IOException;
import java.util.Map;

public class DolphinPoiApiImpl extends BasePoiApi implements MapView2 {

	/**
	 * Declared volatile so that a thread reading a non-null value in getInstance's unsynchronized
	 * check also sees the fully constructed object.
	 */
	public static volatile DolphinPoiApiImpl instance;

	/**
	 * Double-checked locking: the outer null check avoids taking the lock once the instance
	 * exists, and the inner check stops two threads that both saw null from each building one. The
	 * context argument is used only by the call that creates the instance; later calls ignore it.
	 */
	public static DolphinPoiApiImpl getInstance(Context context) {
		if (instance == null) {
			synchronized (DolphinPoiApiImpl.class) {
				if (instance == null) {
					instance = new DolphinPoiApiImpl(context);
				}
			}
		}
		return instance;
	}

	public static final String TAG = "DolphinPoiBaseApiImpl";
	public static final String BASE_URL = "https://poi-map.example";

	public static final String SRCTAG_HOME = "home";
	public static final String SRCTAG_COMPANY = "company";
	public static final String SCHEME_HTTP = "http";

	public Context context;
	/**
	 * Every request goes through this proxy. setBaseUrl replaces it, so requests issued after that
	 * call use the new domain.
	 */
	public PoiApi api;

	private PoiApi getApi() {
		return api;
	}

	public DolphinPoiApiImpl(Context context) {
		super(context);
		this.context = context;
		api = createService(PoiApi.class, BASE_URL);
	}

	// Accessors used by the recommend callbacks.
	public static Context getContext(DolphinPoiApiImpl impl) {
		return impl.context;
	}

	/**
	 * Lets RecommendCallback apply the private home/company tagging to a recommend response.
	 */
	public static void tagSrcTags(DolphinPoiApiImpl impl, RpcRecSug sug) {
		impl.tagHomeAndCompany(sug);
	}

	public void setBaseUrl(String apiDomain) {
		if (apiDomain == null || apiDomain.isEmpty() || !apiDomain.startsWith(SCHEME_HTTP)) {
			return;
		}
		api = createService(PoiApi.class, apiDomain);
	}

	/**
	 * Drops the user_loc_lat and user_loc_lng entries from a built map if they are present. A null
	 * map is ignored.
	 */
	private void removeLocation(Map<String, Object> param) {
		if (param == null) {
			return;
		}
		param.remove("user_loc_lat");
		param.remove("user_loc_lng");
	}

	@Override
	public void recommend(@NonNull final AddressParam param, final ResultCallback<RpcRecSug> callback) {
		// The map from buildParams is extended in place. Later puts overwrite any key buildParams
		// already set, such as urbo or place_type.
		Map<String, Object> params = AddressParam.buildParams(context, param);
		params.put("urbo", param.city_id);
		params.put("place_type", param.addressType);
		// passenger_id is added only when the user-info callback exists and returns a non-empty
		// uid; otherwise the key is left as buildParams produced it.
		if (param.getUserInfoCallback != null) {
			String uid = param.getUserInfoCallback.getUid();
			if (!TextUtils.isEmpty(uid)) {
				params.put("passenger_id", uid);
			}
		}
		params.put("departure_time", param.departure_time);
		params.put("channel", SystemUtil.getChannelId());

		// Only for product id 666 are the two sub-app-version keys added.
		if (param.productid == 666) {
			params.put("sub_app_version_60","v1");
			params.put("sub_app_version","app_version_6_0");
		}
		params.put("call_from", param.callFrom);
		params.put("request_scene", param.entrance);
		params.put("rec_id", param.recId);
		params.put("rec_count", param.recCount);
		// RecommendCallback, not this method, does the caching, tagging and optional local-list
		// merge before the caller's callback sees the result.
		RpcService.ResponseCallback<RpcRecSug> recommendCallback = new RecommendCallback(this, param, callback);
		getApi().recommend(params, param.getRequestBody(), recommendCallback);
	}

	@Override
	public void queryAction(AddressParam param, String displayName, String action, final ResultCallback<HttpResultBase> callback) {
		// When history is unsupported, no request is made and the caller receives an empty
		// HttpResultBase through onSuccess, so it cannot tell this apart from a server success.
		if (!PoiConfig.isSupportHistory(context)) {
			PoiLogUtil.log(TAG, "queryAction isSupportSendHistory return");
			if (callback != null) {
				callback.onSuccess(new HttpResultBase());
			}
			return;
		}

		Map<String, Object> params = AddressParam.buildParams(context, param);
		removeLocation(params);
		if (param.getUserInfoCallback != null) {
			String uid = param.getUserInfoCallback.getUid();
			if (!TextUtils.isEmpty(uid)) {
				params.put("passenger_id", uid);
			}
		}
		// Seconds since the epoch, using integer division; for example 12345 ms becomes 12.
		params.put("input_time", System.currentTimeMillis() / 1000);
		params.put("action", action);
		params.put("displayname", displayName);
		// The caller is notified before tracking. A null success result reaches the caller but is
		// not tracked.
		RpcService.ResponseCallback<HttpResultBase> actionCallback = new RpcService.ResponseCallback<HttpResultBase>() {
			@Override
			public void onSuccess(HttpResultBase dolPoiSearchResult) {
				if (callback != null) {
					callback.onSuccess(dolPoiSearchResult);
				}
				if (dolPoiSearchResult != null) {
					PoiTracker.trackRequest("queryaction", true, dolPoiSearchResult.errno, null);
				}
			}

			@Override
			public void onFailure(IOException ex) {
				if (callback != null) {
					callback.onFail(ex);
				}
				PoiTracker.trackRequest("queryaction", false, -1, ex);
			}
		};
		getApi().queryAction(params, actionCallback);
	}

	@Override
	public void deleteQuery(@NonNull AddressParam param, String displayName, final ResultCallback<HttpResultBase> callback) {
		// The server call is skipped only when history is unsupported and addressType is not 1.
		// With addressType 1 the delete is always sent, whatever the flag.
		if (!PoiConfig.isSupportHistory(context) && param.addressType != 1) {
            if (callback != null) {
				callback.onSuccess(new HttpResultBase());
			}
			return;
		}
		final Map<String, Object> params = AddressParam.buildParams(context, param);
		removeLocation(params);
		params.put("displayname", displayName);
		if (param.getUserInfoCallback != null) {
			String uid = param.getUserInfoCallback.getUid();
			if (!TextUtils.isEmpty(uid)) {
				params.put("passenger_id", uid);
			}
		}
		RpcService.ResponseCallback<HttpResultBase> queryCallback = new RpcService.ResponseCallback<HttpResultBase>() {
			@Override
			public void onSuccess(HttpResultBase dolPoiSearchResult) {
				if (callback != null) {
					callback.onSuccess(dolPoiSearchResult);
				}
				if (dolPoiSearchResult != null) {
					PoiTracker.trackRequest("querydelete", true, dolPoiSearchResult.errno, null);
				}
			}

			@Override
			public void onFailure(IOException ex) {
				if (callback != null) {
					callback.onFail(ex);
				}
				PoiTracker.trackRequest("querydelete", false, -1, ex);
			}
		};
		getApi().queryDelete(params, queryCallback);
	}

	@Override
	public void reverseGeo(@NonNull ReverseGeoParam param, final ResultCallback<ReverseGeoResult> callback) {
		// Uses ReverseGeoParam's own builder and keeps any location keys it adds, since the lookup
		// is location-based.
		Map<String, Object> paramsMap = ReverseGeoParam.buildParams(context, param);
		RpcService.ResponseCallback<ReverseGeoResult> reverseCallback = new RpcService.ResponseCallback<ReverseGeoResult>() {
			@Override
			public void onSuccess(ReverseGeoResult result) {
				if (callback != null) {
					callback.onSuccess(result);
				}
				if (result != null) {
					PoiTracker.trackRequest("reversegeo", true, result.errno, null);
				}
			}

			@Override
			public void onFailure(IOException ex) {
				if (callback != null) {
					callback.onFail(ex);
				}
				PoiTracker.trackRequest("reversegeo", false, -1, ex);
			}
		};
		getApi().reverseGeocode(paramsMap, reverseCallback);
	}

	@Override
	public void clearHistory(@NonNull AddressParam param, final ResultCallback<HttpResultBase> callback) {
		Map<String, Object> params = AddressParam.buildParams(context, param);
		removeLocation(params);
		// uid stays the empty string when no user-info callback is set, and the local delete below
		// receives that value.
		String uid = "";
		if (param.getUserInfoCallback != null) {
			uid = param.getUserInfoCallback.getUid();
			if (!TextUtils.isEmpty(uid)) {
				params.put("passenger_id", uid);
			}
		}
		// Local records are deleted before the support check, so they are cleared even when the
		// server call is skipped.
		PoiBaseRecManager.getInstance().deletePoiListByBusinessId(uid, "dolphin");
		if (!PoiConfig.isSupportHistory(context)) {
			if (callback != null) {
				callback.onSuccess(new HttpResultBase());
			}
			return;
		}
		RpcService.ResponseCallback<HttpResultBase> clearCallback = new RpcService.ResponseCallback<HttpResultBase>() {
			@Override
			public void onSuccess(HttpResultBase dolPoiSearchResult) {
				if (callback != null) {
					callback.onSuccess(dolPoiSearchResult);
				}
				if (dolPoiSearchResult != null) {
					PoiTracker.trackRequest("clearHistory", true, dolPoiSearchResult.errno, null);
				}
			}

			@Override
			public void onFailure(IOException ex) {
				if (callback != null) {
					callback.onFail(ex);
				}
				PoiTracker.trackRequest("clearHistory", false, -1, ex);
			}
		};
		getApi().clearHistory(params, clearCallback);
	}

	@Override
	public void deleteAddress(@NonNull AddressParam param, RpcPoiBaseInfo info, final ResultCallback<HttpResultBase> callback) {
		Map<String, Object> paramsMap = AddressParam.buildParams(context, param);
		removeLocation(paramsMap);
		// With a null info only the base parameters are sent. The local delete below still
		// receives that null info.
		if (info != null) {
			paramsMap.put("urbo", info.city_id);
			paramsMap.put("displayname", info.displayname);
			paramsMap.put("address", info.address);
			paramsMap.put("lat", info.lat);
			paramsMap.put("lng", info.lng);
			paramsMap.put("poiid", info.poi_id);
		}
		if (param.getUserInfoCallback != null) {
			String uid = param.getUserInfoCallback.getUid();
			if (!TextUtils.isEmpty(uid)) {
				paramsMap.put("passenger_id", uid);
			}
		}
		// As in clearHistory, the local copy is removed first and regardless of the history flag.
		PoiBaseRecManager.getInstance().deletePoiListByKey(info, param.getRecordKey(), param.addressType, "dolphin");
		// Same skip rule as deleteQuery: addressType 1 still reaches the server when history is
		// unsupported.
		if (!PoiConfig.isSupportHistory(context) && param.addressType != 1) {
			if (callback != null) {
				callback.onSuccess(new HttpResultBase());
			}
			return;
		}
		RpcService.ResponseCallback<HttpResultBase> deleteCallback = new RpcService.ResponseCallback<HttpResultBase>() {
			@Override
			public void onSuccess(HttpResultBase dolPoiSearchResult) {
				if (callback != null) {
					callback.onSuccess(dolPoiSearchResult);
				}
				if (dolPoiSearchResult != null) {
					PoiTracker.trackRequest("poidelete", true, dolPoiSearchResult.errno, null);
				}
			}

			@Override
			public void onFailure(IOException ex) {
				if (callback != null) {
					callback.onFail(ex);
				}
				PoiTracker.trackRequest("poidelete", false, -1, ex);
			}
		};
		getApi().deletePoi(paramsMap, deleteCallback);
	}

	@Override
	public void sendHistory(@NonNull AddressParam param, RpcPoiBaseInfo info, final ResultCallback<HttpResultBase> callback) {
		// Unlike queryAction, this returns without invoking the callback when history is
		// unsupported, so a caller waiting on it gets no answer.
		if (!PoiConfig.isSupportHistory(context)) {
			PoiLogUtil.log(TAG, "sendHistory isSupportSendHistory return");
			return;
		}
		Map<String, Object> params = AddressParam.buildParams(context, param);
		removeLocation(params);
		if (info != null) {
			params.put("urbo", info.city_id);
			params.put("displayname", info.displayname);
			params.put("address", info.address);
			params.put("lat", info.lat);
			params.put("lng", info.lng);
			params.put("poiid", info.poi_id);
		}
		if (param != null) {
			params.put("place_type", param.addressType);
			if (param.getUserInfoCallback != null) {
				String uid = param.getUserInfoCallback.getUid();
				if (!TextUtils.isEmpty(uid)) {
					params.put("passenger_id", uid);
				}
			}

			params.put("order_type", param.order_type);
			// input_time here carries the param's departure_time rather than the current clock,
			// unlike queryAction.
			params.put("input_time", param.departure_time);
		}
		params.put("if_version", 1);
		RpcService.ResponseCallback<HttpResultBase> historyCallback = new RpcService.ResponseCallback<HttpResultBase>() {
			@Override
			public void onSuccess(HttpResultBase dolPoiSearchResult) {
				if (callback != null) {
					callback.onSuccess(dolPoiSearchResult);
				}
				if (dolPoiSearchResult != null) {
					PoiTracker.trackRequest("sendaddresshistory", true, dolPoiSearchResult.errno, null);
				}
			}

			@Override
			public void onFailure(IOException ex) {
				if (callback != null) {
					callback.onFail(ex);
				}
				PoiTracker.trackRequest("sendaddresshistory", false, -1, ex);
			}
		};
		getApi().sendAddressHistory(params, historyCallback);
	}

	@Override
	public void textSearchWithBody(@NonNull final AddressParam param, BodyInfo bodyInfo, final ResultCallback<RpcRecSug> callback) {
		Map<String, Object> paramsMap = AddressParam.buildParams(context, param);
		// urbo is sent only for non-negative city ids; for example city_id -1 leaves it out and
		// the server gets no city.
		if (param.city_id > -1) {
			paramsMap.put("urbo", param.city_id);
		}
		paramsMap.put("place_type", param.addressType);
		paramsMap.put("query", param.query);
		paramsMap.put("order_type", param.order_type);
		paramsMap.put("assist", param.assist);
		paramsMap.put("mansearch", param.mansearch);
		paramsMap.put("is_no_cache", param.is_no_cache);
		paramsMap.put("is_test", param.is_test);
		paramsMap.put("channel", SystemUtil.getChannelId());
		paramsMap.put("request_scene", param.entrance);
		// Always 1 here, whereas textSearch takes the value from param.resPolymerization.
		paramsMap.put("is_res_polymerization", 1);
		paramsMap.put("city_limit", param.cityLimit);
		// need_distance is requested only for the two listed caller ids; any other or empty
		// callerId omits it.
		if (!TextUtils.isEmpty(param.callerId) && (param.callerId.equals("dolphin") || param.callerId.equals("dolphin_destination_rec"))) {
			paramsMap.put("need_distance", 1);
		}
		RpcService.ResponseCallback<RpcRecSug> searchCallback = new RpcService.ResponseCallback<RpcRecSug>() {
			@Override
			public void onSuccess(RpcRecSug dolPoiSearchResult) {
				// Country info and the history flag are stored before the caller is notified, so a
				// caller reading PoiConfig inside onSuccess already sees this response's value.
				// Only isSupportHistory == 1 enables history; any other value disables it.
				if (dolPoiSearchResult != null) {
					PoiTracker.trackRequest("textsearch", true, dolPoiSearchResult.errno, null);
					PoiResultHelper.saveCountryInfo(dolPoiSearchResult.countryId, dolPoiSearchResult.countryCode, dolPoiSearchResult.lang, dolPoiSearchResult.rec_list, dolPoiSearchResult.rec_poi_list, dolPoiSearchResult.result);
					PoiConfig.setSupportHistory(context, dolPoiSearchResult.isSupportHistory == 1);
				}
				if (callback != null) {
					callback.onSuccess(dolPoiSearchResult);
				}
			}

			@Override
			public void onFailure(IOException ex) {
				if (callback != null) {
					callback.onFail(ex);
				}
				PoiTracker.trackRequest("textsearch", false, -1, ex);
			}
		};
		getApi().searchText(paramsMap, bodyInfo, searchCallback);
	}

	@Override
	public void textSearch(@NonNull final AddressParam param, final ResultCallback<RpcRecSug> callback) {
		Map<String, Object> paramsMap = AddressParam.buildParams(context, param);
		if (param.city_id > -1) {
			paramsMap.put("urbo", param.city_id);
		}
		paramsMap.put("place_type", param.addressType);
		paramsMap.put("query", param.query);
		paramsMap.put("order_type", param.order_type);
		paramsMap.put("assist", param.assist);
		paramsMap.put("mansearch", param.mansearch);
		paramsMap.put("is_no_cache", param.is_no_cache);
		paramsMap.put("is_test", param.is_test);
		paramsMap.put("channel", SystemUtil.getChannelId());
		paramsMap.put("request_scene", param.entrance);
		// Apart from this value, the keys below extend the textSearchWithBody set with paging,
		// toolbar, loading and filter options, and the request carries no body.
		paramsMap.put("is_res_polymerization", param.resPolymerization);
		paramsMap.put("city_limit", param.cityLimit);
		paramsMap.put("is_need_tool_bar", param.isNeedToolBar);
		// The boolean is sent as 1 or 0.
		paramsMap.put("need_loading", param.isNeedLoading ? 1 : 0);
		// A negative requestSearchType omits is_search entirely.
		if (param.requestSearchType >= 0) {
			paramsMap.put("is_search", param.requestSearchType);
		}
		paramsMap.put("start_index", param.startIndex);
		// The filter object is sent as one JSON string parameter rather than as separate keys.
		if (param.searchFilter != null) {
			//使用gson序列化
			String filter = new Gson().toJson(param.searchFilter);
			paramsMap.put("search_filter", filter);
		}
		if (!TextUtils.isEmpty(param.callerId) && (param.callerId.equals("dolphin") || param.callerId.equals("dolphin_destination_rec"))) {
			paramsMap.put("need_distance",1);
		}
		RpcService.ResponseCallback<RpcRecSug> searchCallback = new RpcService.ResponseCallback<RpcRecSug>() {
			@Override
			public void onSuccess(RpcRecSug dolPoiSearchResult) {
				if (dolPoiSearchResult != null) {
					PoiTracker.trackRequest("textsearch", true, dolPoiSearchResult.errno, null);
					PoiResultHelper.saveCountryInfo(dolPoiSearchResult.countryId, dolPoiSearchResult.countryCode, dolPoiSearchResult.lang, dolPoiSearchResult.rec_list, dolPoiSearchResult.rec_poi_list, dolPoiSearchResult.result);
					PoiConfig.setSupportHistory(context, dolPoiSearchResult.isSupportHistory == 1);
				}
				if (callback != null) {
					callback.onSuccess(dolPoiSearchResult);
				}
			}

			@Override
			public void onFailure(IOException ex) {
				if (callback != null) {
					callback.onFail(ex);
				}
				PoiTracker.trackRequest("textsearch", false, -1, ex);
			}
		};
		// Success handling mirrors textSearchWithBody, including the history-flag update.
		getApi().searchTextSimple(paramsMap, searchCallback);
	}

	@Override
	public void getHomeAndCompany(@NonNull final PoiSelectParam param, final ResultCallback<RpcRecSug> callback) {
		Map<String, Object> paramsMap = param.buildParams(context);
		removeLocation(paramsMap);
		paramsMap.put("place_type", param.placeType);
		paramsMap.put("is_need_common", param.isNeedCommon);
		// Falls back to the LocaleManager's current language when the param gives none. The same
		// fallback appears in the other home/company and common-place calls.
		if (TextUtils.isEmpty(param.lang)) {
			paramsMap.put("lang", LocaleManager.getInstance().getLanguage());
		} else {
			paramsMap.put("lang", param.lang);
		}
		// select_time is sent only when positive; 0 or a negative value omits it.
		if (param.selectTime > 0) {
			paramsMap.put("select_time", param.selectTime);
		}

		RpcService.ResponseCallback<RpcRecSug> homeCompanyCallback = new RpcService.ResponseCallback<RpcRecSug>() {
			@Override
			public void onSuccess(RpcRecSug dolPoiSearchResult) {
				// Order on success: cache under the key derived from param, tag home/company
				// entries, notify the caller, then track. Here tracking comes after the caller, so
				// an exception thrown by the caller skips it.
				if (dolPoiSearchResult != null) {
					//保存缓存
					PoiCacheManager.getInstance(context).saveResult(dolPoiSearchResult, SearchParamKeys.getHomeCompanyKey(param));

					tagHomeAndCompany(dolPoiSearchResult);
				}
				if (callback != null) {
					callback.onSuccess(dolPoiSearchResult);
				}
				if (dolPoiSearchResult != null) {
					PoiTracker.trackRequest("gethomeandcompany", true, dolPoiSearchResult.errno, null);
				}
			}

			@Override
			public void onFailure(IOException ex) {
				if (callback != null) {
					callback.onFail(ex);
				}
				PoiTracker.trackRequest("gethomeandcompany", false, -1, ex);
			}
		};
		getApi().getHomeAndCompany(paramsMap, homeCompanyCallback);
	}

	@Override
	public void batchUpdate(BatchUpdateParam param, final ResultCallback<HttpResultBase> callback) {
		// A null param returns silently and the callback is never invoked.
		if (param == null) {
			return;
		}
		// This callback only forwards; batch updates are not reported to PoiTracker.
		RpcService.ResponseCallback<HttpResultBase> batchCallback = new RpcService.ResponseCallback<HttpResultBase>() {
			@Override
			public void onSuccess(HttpResultBase dolPoiSearchResult) {
				if (callback != null) {
					callback.onSuccess(dolPoiSearchResult);
				}
			}

			@Override
			public void onFailure(IOException ex) {
				if (callback != null) {
					callback.onFail(ex);
				}
			}
		};
		Map<String, Object> paramsMap = param.buildParams(context);
		// lang from the param is used only when buildParams left the key missing or null.
		if (paramsMap.get("lang") == null) {
			paramsMap.put("lang", param.lang);
		}
		getApi().batchUpdateHomeCompany(paramsMap, param.getRequestBody(), batchCallback);
	}

	@Override
	public void updateCollection(@NonNull final PoiSelectParam param, RpcPoi dPoi, final ResultCallback<AddCollection> callback) {
		// Returns without invoking the callback when the POI or its base_info is missing.
		if (dPoi == null || dPoi.base_info == null) {
			return;
		}
		Map<String, Object> paramsMap = param.buildParams(context);
		removeLocation(paramsMap);
		paramsMap.put("displayname", dPoi.base_info.displayname);
		// The alias is set to the display name, so the stored favourite keeps the POI's own name.
		paramsMap.put("alias_name", dPoi.base_info.displayname);
		paramsMap.put("address", dPoi.base_info.address);
		paramsMap.put("lng", dPoi.base_info.lng);
		paramsMap.put("lat", dPoi.base_info.lat);
		paramsMap.put("urbo", dPoi.base_info.city_id);
		paramsMap.put("poi_id", dPoi.base_info.poi_id);
		// common_type 3 is also the value deleteCommonByType sends for a collection entry.
		paramsMap.put("common_type", 3);
		paramsMap.put("operation_type", 1);
		if (TextUtils.isEmpty(param.lang)) {
			paramsMap.put("lang", LocaleManager.getInstance().getLanguage());
		} else {
			paramsMap.put("lang", param.lang);
		}

		RpcService.ResponseCallback<AddCollection> updateCallback = new RpcService.ResponseCallback<AddCollection>() {
			@Override
			public void onSuccess(AddCollection result) {
				if (callback != null) {
					callback.onSuccess(result);
				}
				if (result != null) {
					PoiTracker.trackRequest("updateCommon", true, result.errno, null);
				}
			}

			@Override
			public void onFailure(IOException ex) {
				if (callback != null) {
					callback.onFail(ex);
				}
				PoiTracker.trackRequest("updateCommon", false, -1, ex);
			}
		};
		getApi().updateCommon(paramsMap, updateCallback);
	}

	@Override
	public void deleteCommon(@NonNull final PoiSelectParam param, final ResultCallback<HttpResultBase> callback) {
		Map<String, Object> paramsMap = param.buildParams(context);
		removeLocation(paramsMap);
		// common_type is fixed at 4 here; deleteCommonByType chooses the type instead.
		paramsMap.put("common_type", 4);
		paramsMap.put("primary_id", param.primaryId);
		if (TextUtils.isEmpty(param.lang)) {
			paramsMap.put("lang", LocaleManager.getInstance().getLanguage());
		} else {
			paramsMap.put("lang", param.lang);
		}

		RpcService.ResponseCallback<HttpResultBase> deleteCallback = new RpcService.ResponseCallback<HttpResultBase>() {
			@Override
			public void onSuccess(HttpResultBase result) {
				if (callback != null) {
					callback.onSuccess(result);
				}
				if (result != null) {
					PoiTracker.trackRequest("deleteCommon", true, result.errno, null);
				}
			}

			@Override
			public void onFailure(IOException ex) {
				if (callback != null) {
					callback.onFail(ex);
				}
				PoiTracker.trackRequest("deleteCommon", false, -1, ex);
			}
		};
		getApi().deleteCommon(paramsMap, deleteCallback);
	}

	@Override
	public void deleteCommonByType(@NonNull final PoiSelectParam param, boolean isCollection, final ResultCallback<HttpResultBase> callback) {
		Map<String, Object> paramsMap = param.buildParams(context);
		removeLocation(paramsMap);
		// Collections use type 3; otherwise PoiResultHelper derives the type from param. Both
		// delete methods track under the same "deleteCommon" name.
		paramsMap.put("common_type", isCollection ? 3 : PoiResultHelper.getCommonType(param));
		paramsMap.put("primary_id", param.primaryId);
		if (TextUtils.isEmpty(param.lang)) {
			paramsMap.put("lang", LocaleManager.getInstance().getLanguage());
		} else {
			paramsMap.put("lang", param.lang);
		}

		RpcService.ResponseCallback<HttpResultBase> deleteCallback = new RpcService.ResponseCallback<HttpResultBase>() {
			@Override
			public void onSuccess(HttpResultBase result) {
				if (callback != null) {
					callback.onSuccess(result);
				}
				if (result != null) {
					PoiTracker.trackRequest("deleteCommon", true, result.errno, null);
				}
			}

			@Override
			public void onFailure(IOException ex) {
				if (callback != null) {
					callback.onFail(ex);
				}
				PoiTracker.trackRequest("deleteCommon", false, -1, ex);
			}
		};
		getApi().deleteCommon(paramsMap, deleteCallback);
	}

	@Override
	public void saveHistoryPoi(AddressParam param, RpcPoi dPoi, ResultCallback<HttpResultBase> callback) {
		// Invalid or missing input returns silently without invoking the callback.
		if (dPoi == null || !dPoi.isValid() || param == null) {
			return;
		}
		// The local insert happens first. sendHistory may then return without a request or
		// callback when history is unsupported, leaving only the local record.
		PoiBaseRecManager.getInstance().insertSingleRecPoi(dPoi, dPoi.base_info.city_id, param.addressType, param.getRecordKey(), "dolphin");
		sendHistory(param, dPoi.base_info, callback);
	}

	@Override
	public void fetchHomeAndCompany(@NonNull final PoiSelectParam param, final ResultCallback<RpcRecSug> callback) {
		// Same request as getHomeAndCompany, without select_time. The result is neither cached nor
		// tagged before delivery.
		Map<String, Object> paramsMap = param.buildParams(context);
		removeLocation(paramsMap);
		paramsMap.put("place_type", param.placeType);
		paramsMap.put("is_need_common", param.isNeedCommon);
		if (TextUtils.isEmpty(param.lang)) {
			paramsMap.put("lang", LocaleManager.getInstance().getLanguage());
		} else {
			paramsMap.put("lang", param.lang);
		}

		RpcService.ResponseCallback<RpcRecSug> homeCompanyCallback = new RpcService.ResponseCallback<RpcRecSug>() {
			@Override
			public void onSuccess(RpcRecSug result) {
				if (callback != null) {
					callback.onSuccess(result);
				}
				if (result != null) {
					PoiTracker.trackRequest("gethomeandcompany", true, result.errno, null);
				}
			}

			@Override
			public void onFailure(IOException ex) {
				if (callback != null) {
					callback.onFail(ex);
				}
				PoiTracker.trackRequest("gethomeandcompany", false, -1, ex);
			}
		};
		getApi().getHomeAndCompany(paramsMap, homeCompanyCallback);
	}

	/**
	 * Mutates the response in place, setting srctag on each home or company entry whose base_info
	 * exists. The response itself must be non-null.
	 */
	private void tagHomeAndCompany(RpcRecSug dolPoiSearchResult) {
		if (dolPoiSearchResult.home_poi != null && dolPoiSearchResult.home_poi.base_info != null) {
			dolPoiSearchResult.home_poi.base_info.srctag = SRCTAG_HOME;
		}
		if (dolPoiSearchResult.company_poi != null && dolPoiSearchResult.company_poi.base_info != null) {
			dolPoiSearchResult.company_poi.base_info.srctag = SRCTAG_COMPANY;
		}
	}

}
