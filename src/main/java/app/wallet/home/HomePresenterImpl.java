/*
 * Fetches the wallet home payload through the RPC service and pushes each part of it into a
 * WalletMainView. loadHome issues the request. On success, decorateMain first puts tracking
 * entries onto the items and fires their show events, and only then are the same items handed to
 * the view. Red-point state for the discount list and the pay item is updated through RedPointUtil
 * with the stored context. A null model or a nonzero errno goes into the same onFailure path as a
 * network error, which ends in view.onError.
 */
package app.wallet.home;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.wallet.china.wallet.entity.BaseItem;
import com.didi.payment.wallet.china.wallet.entity.WalletMain;
import com.didi.payment.wallet.china.wallet.model.RpcWalletMainModel;

import app.payment.sdk.base.model.NetCallback;
import app.util.RedPointUtil;
import app.wallet.rpc.WalletRpcService;
import app.wallet.rpc.WalletRpcServiceImpl;
import app.wallet.util.OmegaTracker;
import app.wallet.view.WalletMainView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HomePresenterImpl implements HomePresenter {

    public Context context;

    public WalletRpcService rpcService;

    public WalletMainView view;

    /**
     * Chooses the rule in onSuccess that decides when onLoadStart is called: when true only the
     * recommended list matters, when false both the permanent and the recommended lists must be
     * empty.
     */
    public boolean showEmptyState;

    public HomePresenterImpl(Context context, WalletMainView view, boolean showEmptyState){
        this.context = context;
        // The service is built here from the same context; the field is public, so it can be
        // replaced after construction.
        this.rpcService = new WalletRpcServiceImpl(context);
        this.view = view;
        this.showEmptyState  = showEmptyState;
    }

    @Override
    public void loadHome(HashMap<String, Object> params) {
        rpcService.loadHome(params,new NetCallback<RpcWalletMainModel>(){
            @Override
            public void onFailure(IOException e) {
                view.onError();
            }
            @Override
            public void onSuccess(RpcWalletMainModel model) {
                // errno 0 is the only success code; any other value, or a null model, calls
                // onFailure(null), so the view gets onError exactly as for an IOException.
                if(model!= null && model.errno ==0){
                    WalletMain data  = model.data;

                    // Decoration must run before the lists reach the view, because it sets index,
                    // groupNum and tracking entries on the same item objects that are then shown.
                    decorateMain(data);

                    view.showMessage(data.getTitle());

                    view.showAsset(data.getAsset());
                    view.showSubItems(data.getDiscountItemList());
                    RedPointUtil.checkRedPoint(context,"wallet_redpoint_discount",data.getDiscountItemList());
                    view.showModuleItems(data.getAdList());
                    view.showEmpty();
                    // A missing financial block yields an empty title rather than null.
                    view.showTitle(data.getFinancial()!= null?data.getFinancial().getName():"");
                    view.showMainItems(data.getPermanentList());

                    List<BaseItem> recommendedList = data.getRecommendedList();
                    view.showSecondPageItems(recommendedList);

                    // With a pay item its red point is marked and the item is shown; without one
                    // hideEmpty is called after the unconditional showEmpty call above.
                    BaseItem pay = data.getPay();
                    if(pay!= null){
                        RedPointUtil.markRedPoint(context,"wallet_redpoint_pay",pay);
                        view.showItem(pay);
                    }else{
                        view.hideEmpty();
                    }

                    // Example: with showEmptyState false, a permanent list of 2 items and an empty
                    // recommended list, the compound check is false and onLoadStart is skipped;
                    // with showEmptyState true the same data triggers onLoadStart.
                    if(showEmptyState){
                        if(recommendedList == null || recommendedList.isEmpty()){
                            view.onLoadStart();
                        }
                    }else {
                        if((data.getPermanentList() == null ||data.getPermanentList().isEmpty())
                        && (recommendedList == null || recommendedList.isEmpty())){
                            view.onLoadStart();
                        }
                    }

                    // onLoadEnd runs on every successful response, whether or not onLoadStart was
                    // called.
                    view.onLoadEnd();
                }else{
                    // The exception is null here, so view.onError is the only effect and nothing
                    // about the cause reaches the view.
                    onFailure(null);
                }
            }
        });
    }

    // Adds tracking entries to the items and reports their show events.
    private void decorateMain(WalletMain dataModel) {
        // The insurance item is handled whether or not an asset block exists.
        BaseItem insuranceItem = dataModel.getInsuranceItem();
        if(insuranceItem!= null){
            insuranceItem.putOmgEntry("account_security",insuranceItem.getCheck());
            if(!TextUtils.isEmpty(insuranceItem.getEventId())){
                // Show events use the item's event id with a _sw suffix, so an id of wallet_ins
                // becomes wallet_ins_sw, sent with the item's tracking map.
                OmegaTracker.trackEvent(insuranceItem.getEventId()+"_sw",insuranceItem.getOmgMap());
            }
        }
        WalletMain.Asset asset = dataModel.getAsset();
        // Everything below, including the discount, ad, permanent and recommended lists, is
        // decorated only when the asset block is non-null.
        if(asset != null){
            asset.putOmgEntry("assets_balance",asset.getName());
            if(!TextUtils.isEmpty(asset.getEventId())){
                OmegaTracker.trackEvent(asset.getEventId() + "_sw",asset.getOmgMap());
            }
            List<BaseItem> assetItemList = asset.getAssetItemList();
            // Asset items get an index and the asset name, but no show event is sent for them.
            if(assetItemList != null && assetItemList.size()>0){
                for(int i=0;i<assetItemList.size();i++){
                    BaseItem item = assetItemList.get(i);
                    // Index entries are 1-based: the first item gets 1 and the third gets 3.
                    item.putOmgEntry("index",i+1);
                    item.putOmgEntry("assets_balance",asset.getName());
                }
            }
            BaseItem bubble = asset.getBubble();
            if(bubble!= null){
                // label is 1 when the bubble has non-empty reminder text, otherwise 0.
                bubble.putOmgEntry("label",!TextUtils.isEmpty(bubble.getReminder())?1:0);
                if(!TextUtils.isEmpty(bubble.getEventId())){
                    OmegaTracker.trackEvent(bubble.getEventId()+ "_sw",bubble.getOmgMap());
                }
            }
            List<BaseItem> discountItemList = dataModel.getDiscountItemList();
            if(discountItemList != null && !discountItemList.isEmpty()){
                for(int i=0;i<discountItemList.size();i++){
                    BaseItem item = discountItemList.get(i);
                    item.putOmgEntry("index",i+1);
                    if(!TextUtils.isEmpty(item.getEventId())){
                        OmegaTracker.trackEvent(item.getEventId()+ "_sw",item.getOmgMap());
                    }
                }
            }
            List<BaseItem> adList = dataModel.getAdList();
            if(adList != null && !adList.isEmpty()){
                for(int i=0;i<adList.size();i++){
                    BaseItem item = adList.get(i);
                    item.putOmgEntry("index",i+1);
                    // Ad and recommended items carry their request id as resource_id, plus a fixed
                    // banner_type that differs between the two placements.
                    item.putOmgEntry("resource_id",item.getRequestId());
                    item.putOmgEntry("banner_type","passenger-client-wallet-middle-banner");
                    if(!TextUtils.isEmpty(item.getEventId())){
                        OmegaTracker.trackEvent(item.getEventId()+ "_sw",item.getOmgMap());
                    }
                }
            }

            List<BaseItem> permanentList = dataModel.getPermanentList();
            if(permanentList != null && !permanentList.isEmpty()){
                // Every permanent item records the list size, so with 3 items each gets groupNum 3
                // and the indexes 1, 2 and 3.
                int groupNum = permanentList.size();
                for(int i=0;i<permanentList.size();i++){
                    BaseItem item = permanentList.get(i);
                    item.setGroupNum(groupNum);
                    item.putOmgEntry("index",i+1);
                    if(!TextUtils.isEmpty(item.getEventId())){
                        OmegaTracker.trackEvent(item.getEventId()+ "_sw",item.getOmgMap());
                    }
                }
            }

            List<BaseItem> recommendedList = dataModel.getRecommendedList();
            if(recommendedList != null && !recommendedList.isEmpty()){
                for(int i=0;i<recommendedList.size();i++){
                    BaseItem item = recommendedList.get(i);
                    item.putOmgEntry("index",i+1);
                    item.putOmgEntry("resource_id",item.getRequestId());
                    item.putOmgEntry("banner_type","passenger-client-wallet-financial-services");
                    if(!TextUtils.isEmpty(item.getEventId())){
                        OmegaTracker.trackEvent(item.getEventId()+ "_sw",item.getOmgMap());
                    }
                }
            }
        }
    }

}
