/*
 * Handles recommendation responses for getRecommendForSelect. A non-null response is cached,
 * tracked and used to store the history flag. The response then either goes through the local
 * merge via RecPoiSelectListCallback, or goes straight to the caller followed by
 * checkBatchUpdateRecInfo on errno 0.
 */
package e.poi.api;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;

import org.foundation.kit.rpc.RpcService;
import e.h0.a.poi.select.PoiCacheManager;
import poi.recommend.storage.PoiBaseRecManager;
import app.poi.base.data.ResultCallback;
import core.poi.api.util.PoiConfig;
import core.poi.api.util.PoiTracker;
import core.poi.api.util.SearchParamKeys;

/**
 * PoiSelectParam counterpart of RecommendAddressCallback. It uses the select cache key, param.getUserId()
 * and checkBatchUpdateRecInfo.
 */
public class RecommendSelectCallback implements RpcService.ResponseCallback<RpcRecSug> {
    public final PoiBaseApiImpl outer;
    public final PoiSelectParam param;
    public final ResultCallback callback;

    public RecommendSelectCallback(PoiBaseApiImpl outer, PoiSelectParam param, ResultCallback callback) {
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
            PoiCacheManager.getInstance(PoiBaseApiImpl.getContext(outer)).cacheRecommend(rpcRecSug, SearchParamKeys.getSelectKey(param));
        }

        // A null response skips both the merge and checkBatchUpdateRecInfo, and is handed to the
        // caller as null.
        if (rpcRecSug != null && !PoiConfig.isSupportSendHistory(PoiBaseApiImpl.getContext(outer))) {
            PoiBaseRecManager.getInstance().composeRecListWithLocal(rpcRecSug.rec_poi_list, rpcRecSug.city_id, param.addressType, param.getUserId(), new RecPoiSelectListCallback(this, rpcRecSug));
        } else {
            if (callback != null) {
                callback.onSuccess(rpcRecSug);
            }

            if (rpcRecSug != null && rpcRecSug.errno == 0) {
                PoiBaseRecManager.getInstance().checkBatchUpdateRecInfo(param, PoiConfig.isSupportSendHistory(PoiBaseApiImpl.getContext(outer)));
            }
        }
    }

    @Override
    public void onFailure(IOException ex) {
        if (callback != null) {
            callback.onFail(ex);
        }

        // On failure nothing is cached and no local merge runs. The caller's onFail comes before
        // the "recommend" failure event.
        PoiTracker.track("recommend", false, -1, ex);
    }

}
