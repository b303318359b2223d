/*
 * Select-screen twin of RecPoiListCallback. It swaps the merged list into the server response and
 * calls back RecommendSelectCallback's caller. For errno 0 it runs checkBatchUpdateRecInfo instead
 * of checkSyncAddress.
 */
package e.poi.api;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;

import poi.recommend.storage.PoiBaseRecManager;
import core.poi.api.util.PoiConfig;

/**
 * 用listCallback包装Callback，加入本地数据后再回调
 */
public class RecPoiSelectListCallback implements PoiBaseRecManager.RecPoiCallback {

    public final RecommendSelectCallback outer;

    public final RpcRecSug sug;

    public RecPoiSelectListCallback(RecommendSelectCallback outer, RpcRecSug sug) {
        this.outer = outer;
        this.sug = sug;
    }

    @Override
    public void onResult(ArrayList<RpcPoi> rpcPois) {

        // sug is non-null here, because RecommendSelectCallback creates this object only for a
        // non-null response.
        sug.rec_poi_list = rpcPois;

        if (outer.callback != null) {
            outer.callback.onSuccess(sug);
        }

        if (sug != null && sug.errno == 0) {
            PoiBaseRecManager.getInstance().checkBatchUpdateRecInfo(outer.param, PoiConfig.isSupportSendHistory(PoiBaseApiImpl.getContext(outer.outer)));
        }
    }

}
