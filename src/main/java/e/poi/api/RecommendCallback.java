/*
 * Handles a recommend response for DolphinPoiApiImpl. A non-null result is tracked, its country
 * info stored, the history flag updated, the result cached under the recommend key and
 * home/company entries tagged. When history is unsupported, the server list is merged with local
 * recommendations and delivery moves to RecListCallback; otherwise the caller gets the result
 * directly, followed by an address-sync check on errno 0.
 */
package e.poi.api;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.recsug.RpcRecSug;

import org.foundation.kit.rpc.RpcService;
import e.h0.a.poi.select.PoiCacheManager;
import app.poi.base.data.ResultCallback;
import poi.recommend.storage.PoiBaseRecManager;
import lib.poi.api.util.PoiConfig;
import lib.poi.api.util.PoiTracker;
import lib.poi.api.util.SearchParamKeys;

import java.io.IOException;

public class RecommendCallback implements RpcService.ResponseCallback<RpcRecSug> {

	public final DolphinPoiApiImpl owner;
	public final AddressParam param;
	public final ResultCallback callback;

	public RecommendCallback(final DolphinPoiApiImpl owner, final AddressParam param, final ResultCallback callback) {
		this.owner = owner;
		this.param = param;
		this.callback = callback;
	}

	@Override
	public void onSuccess(RpcRecSug dolPoiSearchResult) {
		if (dolPoiSearchResult != null) {
			PoiTracker.trackRequest("recommend", true, dolPoiSearchResult.errno, null);
			PoiResultHelper.saveCountryInfo(dolPoiSearchResult.countryId, dolPoiSearchResult.countryCode,
					dolPoiSearchResult.lang, dolPoiSearchResult.rec_list, dolPoiSearchResult.rec_poi_list,
					dolPoiSearchResult.result);
			PoiConfig.setSupportHistory(DolphinPoiApiImpl.getContext(owner), dolPoiSearchResult.isSupportHistory == 1);

			//保存缓存
			PoiCacheManager.getInstance(DolphinPoiApiImpl.getContext(owner)).saveResult(dolPoiSearchResult, SearchParamKeys.getRecommendKey(param));
			DolphinPoiApiImpl.tagSrcTags(owner, dolPoiSearchResult);
		}
		// The flag read here was just written from this response, so the server's isSupportHistory
		// decides which branch runs. A null result always takes the direct path.
		if (null != dolPoiSearchResult && !PoiConfig.isSupportHistory(DolphinPoiApiImpl.getContext(owner))) {
			PoiBaseRecManager.getInstance().composeDolphinRecList(dolPoiSearchResult.rec_list,
					param.addressType, param.getRecordKey(), param.recId, param.recCount,
					new RecListCallback(this, dolPoiSearchResult));
		} else {
			if (null != callback) {
				callback.onSuccess(dolPoiSearchResult);
			}

			// sync address
			if (null != dolPoiSearchResult && dolPoiSearchResult.errno == 0) {
				PoiBaseRecManager.getInstance().checkSyncAddress(param, PoiConfig.isSupportHistory(DolphinPoiApiImpl.getContext(owner)));
			}
		}
	}

	@Override
	public void onFailure(IOException ex) {
		if (callback != null) {
			callback.onFail(ex);
		}
		PoiTracker.trackRequest("recommend", false, -1, ex);
	}
}
