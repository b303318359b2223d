/*
 * Receives the merged recommendation list from PoiBaseRecManager, replaces the response's rec_list
 * with it and delivers the response to the original caller. When the server reported errno 0, it
 * then asks the manager to check address sync.
 */
package e.poi.api;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import poi.recommend.storage.PoiBaseRecManager;
import lib.poi.api.util.PoiConfig;

import java.util.ArrayList;

public class RecListCallback implements PoiBaseRecManager.RecPoiCallback {

	public final RpcRecSug sug;
	public final RecommendCallback recommend;

	public RecListCallback(final RecommendCallback recommend, final RpcRecSug sug) {
		this.recommend = recommend;
		this.sug = sug;
	}

	@Override
	public void onResult(ArrayList<RpcPoi> list) {
		sug.rec_list = list;
		if (null != recommend.callback) {
			recommend.callback.onSuccess(sug);
		}

		if (null != sug && sug.errno == 0) {
			PoiBaseRecManager.getInstance().checkSyncAddress(recommend.param, PoiConfig.isSupportHistory(DolphinPoiApiImpl.getContext(recommend.owner)));
		}
	}
}
