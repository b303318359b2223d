/*
 * Searches fuel stations page by page around a position given by the caller rather than the
 * device, returning HomeBeanV3. It uses the same product, brand, range, tag and sort filters as
 * StationSearchRequest. Every parameter except lat and lng matches that class, so changes to the
 * search fields usually need making in both.
 */
package e.g.h0.api;

import android.text.TextUtils;

import com.didi.oil.model.HomeBeanV3;

import app.network.request.PostRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;
import device.info2.PackageUtils;

/**
 * description ：加油附近列表，带经纬度信息
 */
public class StationSearchWithLocationRequest extends PostRequest<HomeBeanV3> {
    public int pageNo = 1;
    public String spuId = null;
    public String brandId = null;
    public int range = 30;
    public String[] searchTagIds;
    public int sortType = 0;
    /**
     * The caller-chosen position, sent as lat and lng; LocationManager is not consulted anywhere
     * in this request.
     */
    public double lat;
    public double lng;

    public StationSearchWithLocationRequest(ResponseHolder<HomeBeanV3> responseHolder,
                                            int pageNo,
                                            String spuId,
                                            String brandId,
                                            int range,
                                            String[] searchTagIds,
                                            int sortType,
                                            double lat,
                                            double lng) {
        super(responseHolder);
        this.pageNo = pageNo;
        this.spuId = spuId;
        this.brandId = brandId;
        this.range = range;
        this.searchTagIds = searchTagIds;
        this.sortType = sortType;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void buildParams(Object... paramMap) {
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        addParam("appVersion", PackageUtils.getAppVersion());
        addParam("osType", PackageUtils.getOsType());
        addParam(ApiParamKeys.SOURCE_KEY, ApiParamKeys.SOURCE_CODE);
        // One login token is read three times and sent under ticket, token and tokenId.
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.TOKEN_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.TOKEN_ID_KEY, LoginManager.getInstance().getToken());
        addParam("pageNo", pageNo);
        // Fixed page size of 10; pageNo selects which page is requested.
        addParam("pageSize", 10);
        addParam("hasMore", true);//油站搜索结果支持分页 默认为true
        addParam("searchTagIds", searchTagIds);//搜索tagkey组合
        // TextUtils.isEmpty treats null and "" alike, so either one yields the fixed default
        // spuId.
        addParam("spuId", TextUtils.isEmpty(this.spuId) ? "4879454965524071453" : this.spuId);
        // A brandId of null or "" becomes "0"; any other value, such as "7", passes through.
        addParam("brandId", TextUtils.isEmpty(brandId) ? "0" : brandId);
        addParam("sortType", sortType);
        addParam("range", range);
        addParam("lat", lat);
        addParam("lng", lng);
        addParam("showAllFlag", true);

    }

    @Override
    public String getUrl() {
        return "/energy/guidance/api/station/search/v3";
    }
}
