/*
 * Contract for a batch update that takes a BatchUpdateParam and reports an HttpResultBase or an
 * IOException through ResultCallback.
 */
package e.h0.a.poi.select;

import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;

import app.poi.base.data.ResultCallback;

public interface PoiBatchUpdater {

    /**
     * 更新家和公司地址
     *
     * @param batchUpdateParam 更新参数
     * @param callback         回调
     */
    void batchUpdate(BatchUpdateParam batchUpdateParam, ResultCallback<HttpResultBase> callback);
}
