/*
 * Handles recommendation responses for getRecommendation. A non-null response is first cached
 * through PoiResultHelper and PoiCacheManager under the address key, tracked, and used to set the
 * history flag. When sending history then reads as unsupported, the list is merged with local
 * entries and RecPoiListCallback delivers it. Otherwise the caller gets the response directly and,
 * for errno 0, checkSyncAddress runs.
 */
package e.poi.api;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;

import org.foundation.kit.rpc.RpcService;
import e.h0.a.poi.select.PoiCacheManager;
import poi.recommend.storage.PoiBaseRecManager;
import app.poi.base.data.ResultCallback;
import core.poi.api.util.PoiConfig;
import core.poi.api.util.PoiTracker;
import core.poi.api.util.SearchParamKeys;

public class RecommendAddressCallback implements RpcService.ResponseCallback<RpcRecSug> {
    public final PoiBaseApiImpl outer;
    public final AddressParam param;
    /**
     * Raw ResultCallback from the caller, possibly null; every use below checks it first.
     */
    public final ResultCallback callback;

    public RecommendAddressCallback(PoiBaseApiImpl outer, AddressParam param, ResultCallback callback) {
        this.outer = outer;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RpcRecSug rpcRecSug) {
        if (rpcRecSug != null) {
            PoiResultHelper.cacheRecResult(rpcRecSug.countryId, rpcRecSug.countryCode, rpcRecSug.lang, rpcRecSug.rec_poi_list, rpcRecSug.result);
            PoiTracker.track("recommend", true, rpcRecSug.errno, null);

            PoiConfig.setSupportHistory(PoiBaseApiImpl.getContext(outer), rpcRecSug.isSupportHistory == 1);
            PoiCacheManager.getInstance(PoiBaseApiImpl.getContext(outer)).cacheRecommend(rpcRecSug, SearchParamKeys.getAddressKey(param));
        }

        // A null response skips the merge and reaches the caller as null, with no sync check.
        if (rpcRecSug != null && !PoiConfig.isSupportSendHistory(PoiBaseApiImpl.getContext(outer))) {
            PoiBaseRecManager.getInstance().composeRecListWithLocal(rpcRecSug.rec_poi_list, rpcRecSug.city_id, param.addressType, param.getUserId(), new RecPoiListCallback(this, rpcRecSug));
        } else {
            if (callback != null) {
                callback.onSuccess(rpcRecSug);
            }

            if (rpcRecSug != null && rpcRecSug.errno == 0) {
                PoiBaseRecManager.getInstance().checkSyncAddress(param, PoiConfig.isSupportSendHistory(PoiBaseApiImpl.getContext(outer)));
            }
        }
    }

    @Override
    public void onFailure(IOException ex) {
        if (callback != null) {
            callback.onFail(ex);
        }

        // On failure nothing is cached and no merge happens. The "recommend" failure event follows
        // the caller's onFail.
        PoiTracker.track("recommend", false, -1, ex);
    }

}
