/*
 * Searches for fuel stations one page at a time around the device's current location, returning a
 * HomeBeanV3. Product, brand, range, tag and sort filters come from the caller. Location comes
 * from LocationManager when parameters are built, while StationSearchWithLocationRequest takes its
 * coordinates from its caller instead.
 */
package e.g.h0.api;

import android.text.TextUtils;

import com.didi.energy.location.LocationManager;
import com.didi.oil.model.HomeBeanV3;

import app.network.request.PostRequest;
import app.common.http.response.ResponseHolder;
import app.user.LoginManager;
import device.info2.PackageUtils;

/**
 * description ：加油附近列表
 */
public class StationSearchRequest extends PostRequest<HomeBeanV3> {
    public int pageNo=1;
    public String spuId =null;
    public String brandId =null;
    public int range=30;
    public String[] searchTagIds;
    public int sortType=0;

    /**
     * Every field is assigned here, so these constructor arguments are the values that get sent.
     */
    public StationSearchRequest(ResponseHolder<HomeBeanV3> responseHolder, int pageNo, String spuId, String brandId,
                                int range,String[] searchTagIds, int sortType) {
        super(responseHolder);
        this.pageNo=pageNo;
        this.spuId =spuId;
        this.brandId =brandId;
        this.range=range;
        this.searchTagIds=searchTagIds;
        this.sortType=sortType;
    }

    @Override
    public void buildParams(Object... paramMap) {
        addParam(ApiParamKeys.AM_CHANNEL_KEY, ApiParamKeys.AM_CHANNEL_ID);
        addParam("appVersion", PackageUtils.getAppVersion());
        addParam("osType", PackageUtils.getOsType());
        addParam(ApiParamKeys.SOURCE_KEY, ApiParamKeys.SOURCE_CODE);
        addParam(ApiParamKeys.TICKET_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.TOKEN_KEY, LoginManager.getInstance().getToken());
        addParam(ApiParamKeys.TOKEN_ID_KEY, LoginManager.getInstance().getToken());
        addParam("pageNo", pageNo);
        // Page size is fixed at 10, so only pageNo changes from one page request to the next.
        addParam("pageSize",10);
        addParam("hasMore",true);//油站搜索结果支持分页 默认为true
        addParam("searchTagIds",searchTagIds);//搜索tagkey组合
        // A null or empty spuId, as TextUtils.isEmpty checks, is replaced by a fixed default ID.
        addParam("spuId",TextUtils.isEmpty(this.spuId)?"4879454965524071453":this.spuId);
        // Same rule for brandId: null or "" is sent as "0", while "12" is sent unchanged.
        addParam("brandId", TextUtils.isEmpty(brandId)?"0":brandId);
        addParam("sortType",sortType);
        addParam("range",range);
        addParam("lat", LocationManager.getInstance().getLatitude());
        addParam("lng",LocationManager.getInstance().getLongitude());
        addParam("showAllFlag",true);

    }

    @Override
    public String getUrl() {
        return "/energy/guidance/api/station/search/v3";
    }
}
