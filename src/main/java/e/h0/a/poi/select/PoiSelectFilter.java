/*
 * Contract for POI selection rules. fetchSelectResult returns its result through
 * PoiSelectCallback, with isFirst flagging the first fetch. The boolean checks answer, for a
 * PoiSelectParam, whether a POI is selectable, changed or editable, and whether guides, refresh
 * and dragging apply.
 */
package e.h0.a.poi.select;

import androidx.annotation.NonNull;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

public interface PoiSelectFilter {

    void fetchSelectResult(PoiSelectParam selectParam, boolean isFirst, PoiSelectCallback callback);

    /**
     * 判断点选的Poi是否可用
     */
    boolean isPoiSelectable(PoiSelectParam selectParam, RpcPoi rpcPoi);

    /**
     * poi变更
     */
    boolean isPoiChanged(PoiSelectParam selectParam,RpcPoi startPoi, RpcPoi targetPoi);

    /**
     * getSelectType takes a plain String rather than a PoiSelectParam and must never return null.
     */
    @NonNull
    SelectType getSelectType(String selectParam);

    /**
     * 是否显示引导文案
     */
    boolean canShowGuide(PoiSelectParam selectParam);

    /**
     * 是否刷新区域
     */
    boolean shouldRefresh(PoiSelectParam selectParam);

    /**
     * 是否可以拖拽选择
     */
    boolean isSelectEnabled(PoiSelectParam selectParam);

    /**
     * POI信息是否可以编辑
     */
    boolean isPoiEditable(PoiSelectParam selectParam,RpcPoi targetPoi);
}
