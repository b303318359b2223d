/*
 * Shows home-page popups built from a resource item's material: each show method serializes
 * itemBean.getMaterial() to a JSON string with GsonUtil, reads its fields with org.json, builds a
 * popup view and hands it to a b_2.b_3 builder chain that ends in S(). Created popups are
 * registered in the static popupQueue, and the alert popup is also held in currentAlertPopup.
 * dismissAllPopups walks both before most show flows start. The coupon and prize flows may first
 * send a reward request and only pass the popup to the builder from its callback, posting to the
 * main looper where they do. The static autoSend field is written by showActivityPopup and read by
 * createBottomCouponPopup, so that call has to come first for the value to match the current
 * activity.
 */
package oil.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.energy.location.LocationManager;
import com.didi.oil.model.GetPrizeBean;
import com.didi.oil.model.ResourceItemBean;
import com.didi.oil.model.ResourcePositionBean;
import com.didi.oil.model.UniversalCouponPopData;
import com.didi.oil.page.home.BottomCouponPopup;
import com.didi.oil.page.home.HomeAlertPopup;
import com.didi.oil.page.home.NewBottomCouponPopup;
import com.didi.oil.page.home.NewBottomUniversalCouponPop;
import com.didi.oil.page.home.NewBottotJourneyCouponPop;
import com.didi.oil.page.home.RedEnvelopePopup;
import com.didi.oil.page.home.ScreenAnimationPop;
import com.didi.oil.page.home.SuperPop;
import com.didi.ph.foundation.impl.utils.GsonUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import e.g.h0.api.AutoMissionRequest;
import e.g.h0.api.ReceiveRewardRequest;
import app.http2.CommonParams;
import app.analytics.OmegaTracker;
import foundation.net.callback.RpcCallback;
import app.core2.AppContextHolder;
import e.x.a.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePopupManager {

    /**
     * Shared static list filled only through addPopup and emptied only by dismissAllPopups, so
     * entries pile up across show calls until the next dismiss; it has no synchronization of its
     * own.
     */
    public static final List<BasePopupView> popupQueue = new ArrayList<>();
    /**
     * Alert popup last built by showAlertPopup or showAlertPopupAlt; it is also put in popupQueue,
     * and dismissAllPopups calls w() on it and then resets it to null.
     */
    public static HomeAlertPopup currentAlertPopup;
    /** showActivityPopup 时记录的 autosend 字段，供 createBottomCouponPopup 使用 */
    public static String autoSend;

    /**
     * 将弹窗加入队列
     */
    public static void addPopup(BasePopupView popup) {
        // Null views are skipped, so this method never puts null in the queue; duplicates are not
        // checked, and adding the same view twice stores it twice.
        if (popup != null) {
            popupQueue.add(popup);
        }
    }

    /**
     * 关闭所有未关闭的弹窗并清空队列
     */
    public static void dismissAllPopups() {
        // The try wraps only the loop, so an exception from one w() call skips the remaining
        // entries, but the queue is still cleared and currentAlertPopup still handled below.
        try {
            // 关闭队列中所有弹窗
            for (BasePopupView popup : popupQueue) {
                if (popup != null) {
                    popup.w();
                }
            }
        } catch (Exception e) {
        }
        // Runs whatever the loop did, so after this method the queue is always empty.
        popupQueue.clear();
        // Resetting to null after w() keeps a later dismiss from calling w() on the same alert
        // view again.
        if (currentAlertPopup != null) {
            currentAlertPopup.w();
            currentAlertPopup = null;
        }
    }

    // 提醒弹窗
    public static void showAlertPopup(ResourcePositionBean bean, ResourceItemBean itemBean, Context context) {
        try {
            // 先关闭所有弹窗
            dismissAllPopups();
            // Re-serializing the material to text lets it be read as a JSONObject whatever its
            // Java type; an empty result returns with no popup, after dismissAllPopups has already
            // run.
            String materialRetentionAlert = GsonUtil.toJson(itemBean.getMaterial());
            if (TextUtils.isEmpty(materialRetentionAlert)) {
                return;
            }
            JSONObject materialRetentionAlertObj = new JSONObject(materialRetentionAlert);
            // optString gives "" for a missing key, so a material without "image" or "url" still
            // builds a popup, just with an empty picture or link.
            String picture = materialRetentionAlertObj.optString("image");
            String link = materialRetentionAlertObj.optString("url");
            HomeAlertPopup homeAlertPopup = new HomeAlertPopup(context, picture, link);
            // Stored as currentAlertPopup and queued before the builder chain, so a later
            // dismissAllPopups reaches it through either reference.
            currentAlertPopup = homeAlertPopup;
            addPopup(homeAlertPopup);
            new b_2.b_3(context)
                    .N(false)
                    .r(currentAlertPopup)
                    .S();
        } catch (Exception e) {
            // Any JSON or construction exception is swallowed here; the earlier popups are already
            // dismissed and no new one is shown.
            return;
        }
    }

    /**
     * Same flow as showAlertPopup, but the picture is read from "img" and the link from "link"
     * instead of "image" and "url".
     */
    public static void showAlertPopupAlt(ResourcePositionBean bean, ResourceItemBean itemBean, Context context) {
        try {
            dismissAllPopups();
            String materialRetentionAlert = GsonUtil.toJson(itemBean.getMaterial());
            if (TextUtils.isEmpty(materialRetentionAlert)) {
                return;
            }
            JSONObject materialRetentionAlertObj = new JSONObject(materialRetentionAlert);
            // Example: material {"img":"a.png","link":"b"} gives picture "a.png" and link "b",
            // while showAlertPopup would read both as "" from the same material.
            String picture = materialRetentionAlertObj.optString("img");
            String link = materialRetentionAlertObj.optString("link");
            HomeAlertPopup homeAlertPopup = new HomeAlertPopup(context, picture, link);
            currentAlertPopup = homeAlertPopup;
            addPopup(homeAlertPopup);
            new b_2.b_3(context)
                    .N(false)
                    .r(currentAlertPopup)
                    .S();
        } catch (Exception e) {
            return;
        }
    }

    // 主屏动效弹窗
    public static void showScreenAnimationPopup(ResourcePositionBean bean, ResourceItemBean itemBean, Context context) {
        try {
            dismissAllPopups();
            // The material text is parsed only when non-null and non-empty.
            String materialScreenAnimation = GsonUtil.toJson(itemBean.getMaterial());
            JSONObject materialScreenAnimationObj = null;
            if (materialScreenAnimation != null && !materialScreenAnimation.isEmpty()) {
                materialScreenAnimationObj = new JSONObject(materialScreenAnimation);
            }
            // getString, unlike optString, throws JSONException when "image" or "link" is missing,
            // so such a material ends in the catch below and no popup is shown.
            String screenImage = materialScreenAnimationObj.getString("image");
            String screenLink = materialScreenAnimationObj.getString("link");
            ScreenAnimationPop animationPop = new ScreenAnimationPop(context, screenImage, screenLink);
            new b_2.b_3(context)
                    .N(false)
                    .r(animationPop)
                    .S();
            // Queued after the builder chain has run, whereas the alert popups are queued before
            // it.
            addPopup(animationPop);
        } catch (Exception e) {
            return;
        }
    }

    // SuperPop 优惠券列表弹窗
    public static void showSuperPopup(ResourcePositionBean bean, ResourceItemBean itemBean, Context context) {
        try {
            dismissAllPopups();
            String materialRetention = GsonUtil.toJson(itemBean.getMaterial());
            JSONObject materialRetentionObj = null;
            if (materialRetention != null && !materialRetention.isEmpty()) {
                // A null or empty material leaves the object null and returns at the check below.
                materialRetentionObj = new JSONObject(materialRetention);
            }
            if(materialRetentionObj == null){
                return;
            }
            // newsSwitch is passed to SuperPop as a raw string and is "" when absent.
            String newsSwitch = materialRetentionObj.optString("newsSwitch");
            // A non-empty "coupon" object is required, and below it an "items" array with at least
            // one element; otherwise the method returns without building anything.
            JSONObject json = materialRetentionObj.optJSONObject("coupon");
            if (json == null || json.length() ==0 ) {
                return;
            }
            JSONArray items = json.optJSONArray("items");
            if(items == null || items.length() ==0){
                return;
            }
            // The items JSONArray is handed to SuperPop as parsed, without copying.
            SuperPop superPop = new SuperPop(context, newsSwitch, items);
            new b_2.b_3(context)
                    .S(true)
                .j0(false)
                    .O(false)
                    .f0(true)
                    .r(superPop)
                    .S();
            // Queued only after the builder chain, as in the screen-animation flow.
            addPopup(superPop);
        } catch (Exception e) {
            return;
        }
    }

    // 优惠券弹窗
    public static void showCouponPopup(ResourcePositionBean bean, ResourceItemBean itemBean, Context context) {
        try {
            dismissAllPopups();
            String materialCouponPop = GsonUtil.toJson(itemBean.getMaterial());
            if (TextUtils.isEmpty(materialCouponPop)) {
                return;
            }
            JSONObject materialCouponPopObj = new JSONObject(materialCouponPop);
            // activityIdAndType is itself a JSON string nested in the material and is parsed a
            // second time below; a missing value or an empty string hides the popup.
            String activityIdAndType = materialCouponPopObj.optString("activityIdAndType");
            if (TextUtils.isEmpty(activityIdAndType)) {
                // 如果activityIdAndType为空，不展示弹窗
                return;
            }
            
            // A value that is not valid JSON throws here and ends in the outer catch, so no popup
            // is shown.
            JSONObject activityIdAndTypeObj = new JSONObject(activityIdAndType);
            String type = activityIdAndTypeObj.optString("type");
            if (TextUtils.isEmpty(type)) {
                // activityIdAndType下的type字段为空，不展示弹窗
                return;
            }
            
            // 判断是否是普适券类型
            boolean isUniversalCoupon = "universalCoupon".equals(type);
            // 判断是否是红包类型
            boolean isRedEnvelope = "redEnvelope".equals(type);
            // 判断是否是行程券类型
            boolean isUserJourney = "userJourney".equals(type);
            
            // 解析数据
            UniversalCouponPopData popData = new UniversalCouponPopData();
            // These common fields are filled for every type. A type outside the three known values
            // still gets this far, but bottomPopup then stays null and the method returns at the
            // null check below.
            popData.type = type;
            popData.activityId = activityIdAndTypeObj.optString("activityId");
            popData.link = activityIdAndTypeObj.optString("link");
            popData.image = materialCouponPopObj.optString("image");
            popData.btnWord = materialCouponPopObj.optString("btnWord");
            // This reads the camelCase key "autoSend" into popData; it is separate from the static
            // autoSend field, which showActivityPopup reads from the lowercase "autosend".
            popData.autoSend = materialCouponPopObj.optString("autoSend");
            
            // In every branch only the first element of activityContents is read; any further
            // elements are ignored.
            if (isUniversalCoupon) {
                // 解析普适券数据
                JSONArray activityContentsArray = materialCouponPopObj.optJSONArray("activityContents");
                if (activityContentsArray != null && activityContentsArray.length() > 0) {
                    JSONObject activityContent = activityContentsArray.optJSONObject(0);
                    if (activityContent != null) {
                        // optInt gives 0 when maxGearMoney is missing or not numeric, and
                        // effectingCouponInfo is set to null when absent; neither case stops the
                        // popup.
                        popData.maxGearMoney = activityContent.optInt("maxGearMoney");
                        popData.effectingCouponInfo = activityContent.optJSONArray("effectingCouponInfo");
                    }
                }
            } else if (isRedEnvelope) {
                // 解析红包数据
                JSONArray activityContentsArray = materialCouponPopObj.optJSONArray("activityContents");
                if (activityContentsArray != null && activityContentsArray.length() > 0) {
                    JSONObject activityContent = activityContentsArray.optJSONObject(0);
                    if (activityContent != null) {
                        // A missing info object or prizes array leaves prizes unset or null, but
                        // unlike the journey branch the popup is still built.
                        JSONObject info = activityContent.optJSONObject("info");
                        if (info != null) {
                            // 从info里面提取prizes数组
                            popData.prizes = info.optJSONArray("prizes");
                        }
                    }
                }
            } else if (isUserJourney) {
                // 解析行程券数据
                JSONArray activityContentsArray = materialCouponPopObj.optJSONArray("activityContents");
                // The journey type needs activityContents, its first object, currentStageInstance
                // and a non-empty rewardInstanceList; any missing piece returns before a popup is
                // built or a request is sent.
                if (activityContentsArray == null || activityContentsArray.length() == 0) {
                    return; // 数据为空不展示
                }
                
                JSONObject activityContent = activityContentsArray.optJSONObject(0);
                if (activityContent == null) {
                    return;
                }
                
                JSONObject currentStageInstance = activityContent.optJSONObject("currentStageInstance");
                if (currentStageInstance == null) {
                    return; // currentStageInstance为null不展示
                }
                
                // 存储当前阶段的stageInstanceId
                popData.stageInstanceId = currentStageInstance.optString("stageInstanceId");
                
                JSONArray rewardInstanceList = currentStageInstance.optJSONArray("rewardInstanceList");
                if (rewardInstanceList == null || rewardInstanceList.length() == 0) {
                    return; // rewardInstanceList字段下不存在展示数据不展示
                }
                
                // 处理rewardInstanceList：按每个对象的count值复制对象
                JSONArray eventData = new JSONArray();
                for (int i = 0; i < rewardInstanceList.length(); i++) {
                    JSONObject rewardInstance = rewardInstanceList.optJSONObject(i);
                    if (rewardInstance != null) {
                        // count defaults to 1 when absent; for example
                        // [{"count":2},{"count":0},{}] gives 2 + 1 + 1 = 4 entries, because a
                        // count of 0 or below is treated as 1.
                        int count = rewardInstance.optInt("count", 1);
                        // 根据count值复制对象，count不大于0时按1处理
                        for (int j = 0; j < (count > 0 ? count : 1); j++) {
                            try {
                                // Each copy is a new JSONObject parsed from the original's text,
                                // so the entries are separate objects rather than one reference
                                // repeated.
                                JSONObject newInstance = new JSONObject(rewardInstance.toString());
                                eventData.put(newInstance);
                            } catch (Exception e) {
                                // A failed copy is only logged and skipped; the other copies and
                                // rewards are still added.
                                e.printStackTrace();
                            }
                        }
                    }
                }
                popData.userJourneyInfo = eventData;
            }
            
            // 根据类型选择展示的弹窗
            BottomPopupView bottomPopup = null;
            // The popup class follows the type flags; each one receives both itemBean and the
            // filled popData.
            if (isUniversalCoupon) {
                bottomPopup = new NewBottomUniversalCouponPop(context, itemBean, popData);
            } else if (isRedEnvelope) {
                bottomPopup = new NewBottomCouponPopup(context, itemBean, popData);
            } else if (isUserJourney) {
                bottomPopup = new NewBottotJourneyCouponPop(context, itemBean, popData);
            }
            // Unknown types end here, before anything is queued or requested.
            if (bottomPopup == null) {
                return;
            }
            // Queued before any request is sent, so dismissAllPopups can reach the view even while
            // an auto-send request is still pending.
            addPopup(bottomPopup);
            
            // 构建弹窗
            b_2.b_3 builder = new b_2.b_3(context).N(false);
            
            // 判断是否需要自动领券
            boolean shouldAutoSend = !TextUtils.isEmpty(popData.autoSend) && popData.autoSend.contains("auto");
            
            // shouldAutoSend is a case-sensitive substring test: "auto_send" or "auto" match,
            // while "Auto", "manual" or "" do not. When it holds, the popup is given to the
            // builder only from a successful request callback; otherwise it stays queued but never
            // reaches the builder.
            if (shouldAutoSend) {
                if (isUserJourney) {
                    // Copied into a local because bottomPopup is assigned more than once and so is
                    // not effectively final, which the anonymous class and lambda below require.
                    BottomPopupView popupToShow = bottomPopup;
                    // 行程券类型：使用ReceiveRewardRequest发送请求
                    ReceiveRewardRequest request = new ReceiveRewardRequest(
                            new RpcCallback<String>() {
                                @Override
                                public void onResponse(String response) {
                                    super.onResponse(response);
                                    // The outcome is read from the raw response text here;
                                    // onSuccess is left empty.
                                    try {
                                        // A response that is not valid JSON lands in the catch
                                        // below, so no popup is shown.
                                        JSONObject jsonObject = new JSONObject(response);
                                        int code = jsonObject.optInt("code");
                                        String msg = jsonObject.optString("msg");
                                        JSONObject dataObj = jsonObject.optJSONObject("data");
                                        // success is true only if a "data" object exists and its
                                        // "success" flag is true.
                                        boolean success = dataObj != null && dataObj.optBoolean("success");
                                        
                                        // The show call is posted to the main looper because the
                                        // callback thread is not assumed to be the main one.
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            // 接口返回code为10000，且data下面的success为true时展示弹窗
                                            if (code == 10000 && success) {
                                                builder.r(popupToShow).S();
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                
                                @Override
                                public void onSuccess(String s) {
                                    // 结果在 onResponse 中处理
                                }
                            },
                            popData.stageInstanceId
                    );
                    // The request carries the stageInstanceId stored earlier, with the common
                    // parameters attached before execute.
                    request.withParams(CommonParams.commonParams()).execute();
                } else {
                    // 普适券和红包类型：使用AutoMissionRequest发送请求
                    int cityId = LocationManager.getInstance().getCityId();
                    // cityId goes out as its decimal string, and a null or empty activityId is
                    // sent as "".
                    BottomPopupView popupToShow = bottomPopup;
                    AutoMissionRequest request = new AutoMissionRequest(
                            TextUtils.isEmpty(popData.activityId) ? "" : popData.activityId,
                            String.valueOf(cityId),
                            new RpcCallback<Boolean>() {
                                @Override
                                public void onResponse(String response) {
                                    super.onResponse(response);
                                    // A null response or a GetPrizeBean status other than 200
                                    // leaves the queued popup unshown.
                                    if (response == null) {
                                        return;
                                    }
                                    GetPrizeBean getPrizeBean = GsonUtil.fromJson(response, GetPrizeBean.class);
                                    if (getPrizeBean != null && getPrizeBean.getStatus() == 200) {
                                        // As in the journey branch, the builder chain is run on
                                        // the main looper.
                                        new Handler(Looper.getMainLooper()).post(() -> builder.r(popupToShow).S());
                                    }
                                }

                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    // 结果在 onResponse 中处理
                                }

                                // Failures are ignored; the popup stays in popupQueue but is never
                                // passed to the builder.
                                @Override
                                public void onFailure(String message, int resultCode) {
                                }
                            }
                    );
                    request.withParams(CommonParams.commonParams()).execute();
                }
            } else {
                // 不需要自动领券，直接展示弹窗
                builder.r(bottomPopup).S();
            }
        } catch (Exception e) {
            // Any exception from parsing or construction ends here with no popup shown.
            return;
        }
    }

    /** 创建并展示底部优惠券弹窗，无奖品数据或出错时返回 null。 */
    public static BottomPopupView createBottomCouponPopup(Context context, ResourceItemBean itemBean,
            JSONObject activityLegacy, JSONArray couponInfoArray,
            String activityId, String activityImageUrlBefore, String activityImageUrlAfter) {
        // The legacy path is used only when activityLegacy is given and couponInfoArray is null.
        // showActivityPopup passes (activity, null) and takes it, while fetchPrizeAndShow passes
        // (null, prizes) and skips it; if both are null, couponArray stays null and null is
        // returned.
        boolean isLegacyArray = (activityLegacy != null && couponInfoArray == null);
        JSONArray couponArray = null;
        try {
            if (isLegacyArray) {
                JSONArray activityContentsArray = activityLegacy.optJSONArray("activityContents");
                if (activityContentsArray != null && activityContentsArray.length() > 0) {
                    JSONObject activityContent = activityContentsArray.optJSONObject(0);
                    if (activityContent != null) {
                        JSONObject reward = activityContent.optJSONObject("info");
                        if (reward != null) {
                            // In the legacy path the coupons are activityContents[0].info.prizes.
                            couponArray = reward.optJSONArray("prizes");
                        }
                    }
                }
            } else {
                couponArray = couponInfoArray;
            }
            // Only a null array returns null; an empty array still goes on to build a popup.
            if (couponArray == null) {
                return null;
            }
            // ctx falls back to the application context when context is null and is used only to
            // construct the view; the builder chain below receives the context argument.
            Context ctx = context == null ? AppContextHolder.getAppContext() : context;
            BottomCouponPopup bottomPopup;
            if (isLegacyArray) {
                // Reads the static autoSend, so the value is whatever the last showActivityPopup
                // call stored, or null if it never ran.
                bottomPopup = new BottomCouponPopup(ctx, itemBean, couponArray, activityId, autoSend,
                        activityImageUrlBefore, activityImageUrlAfter);
            } else {
                // In this branch couponArray already equals couponInfoArray, so both constructors
                // get the same array.
                bottomPopup = new BottomCouponPopup(ctx, itemBean, couponInfoArray, activityId, autoSend,
                        activityImageUrlBefore, activityImageUrlAfter);
            }
            new b_2.b_3(context)
                    .S(true)
                    .j0(false)
                    .O(false)
                    .f0(true)
                    .r(bottomPopup)
                    .S();
            // The view is returned so the caller can queue it; this method does not call addPopup
            // itself.
            return bottomPopup;
        } catch (Exception e) {
            // Any exception returns null, which both callers test before queuing.
            return null;
        }
    }

    /**
     * 领取活动奖品并展示弹窗。
     * @param type 1-红包弹窗，2-底部优惠券弹窗
     * @param itemBean 资源项
     * @param activity 活动内容（含 activityid、activityContents 等，type=1 时还需含 imageUrl）
     */
    public static void fetchPrizeAndShow(int type, final ResourceItemBean itemBean,
            final JSONObject activity, final ResourcePositionBean record, final Context context) {
        // The request is sent before any of the checks on activity; those checks run only in the
        // callback, after a status-200 response.
        int cityId = LocationManager.getInstance().getCityId();
        AutoMissionRequest request = new AutoMissionRequest(
                activity.optString("activityid"),
                String.valueOf(cityId),
                new RpcCallback<Boolean>() {
                    @Override
                    public void onResponse(String response) {
                        // A null response, an unparsable one or a status other than 200 ends with
                        // nothing shown.
                        super.onResponse(response);
                        if (response == null) {
                            return;
                        }
                        GetPrizeBean getPrizeBean = GsonUtil.fromJson(response, GetPrizeBean.class);
                        if (getPrizeBean != null && getPrizeBean.getStatus() == 200) {
                            // Type 1 needs a non-empty imageUrl and a non-empty
                            // activityContents[0].info.prizes, while type 2 needs the same prizes
                            // but no image; any other type does nothing.
                            if (type == 1) {
                                if (activity == null || activity.optJSONArray("activityContents") == null
                                        || activity.optString("imageUrl").isEmpty()
                                        || activity.optJSONArray("activityContents").length() == 0
                                        || activity.optJSONArray("activityContents").optJSONObject(0)
                                                .optJSONObject("info") == null
                                        || activity.optJSONArray("activityContents").optJSONObject(0)
                                                .optJSONObject("info").optJSONArray("prizes")
                                                .length() == 0) {
                                    return;
                                }
                                // The same logParams map feeds both trackEvent calls and is also
                                // handed to RedEnvelopePopup.
                                HashMap<String, Object> logParams = new HashMap<>();
                                logParams.put("energytype", "159");
                                logParams.put("activity_id",
                                        activity.optString("activityid"));
                                // Precondition: record has at least one resource, since get(0) on
                                // an empty list throws inside this callback.
                                logParams.put("resource_id",
                                        record.getResources().get(0).getId());
                                logParams.put("resource_position_code",
                                        "cfe0335439ed2fdb08b3f9cf18dfb027");
                                logParams.put("resource_position_id",
                                        record.getResources().get(0).getResourcePositionId());
                                logParams.put("pub_resourceid",
                                        record.getResources().get(0).getId());
                                OmegaTracker.trackEvent(
                                        "gas_c_energyhome_homepagepop_sw", logParams);
                                OmegaTracker.trackEvent("gas_c_resource_sw", logParams);
                                // Earlier popups are dismissed only after a successful type-1
                                // response, so they stay up while the request is pending.
                                dismissAllPopups();
                                RedEnvelopePopup redPop = new RedEnvelopePopup(context,
                                        activity.optString("imageUrl"), logParams,
                                        activity.optJSONArray("activityContents")
                                                .optJSONObject(0).optJSONObject("info")
                                                .optJSONArray("prizes"));
                                new b_2.b_3(context)
                                        .N(false)
                                        .r(redPop)
                                        .S();
                                // The red envelope popup is queued after its builder chain has
                                // run.
                                addPopup(redPop);
                            } else if (type == 2) {
                                if (activity == null
                                        || activity.optJSONArray("activityContents") == null
                                        || activity.optJSONArray("activityContents").length() == 0
                                        || activity.optJSONArray("activityContents").optJSONObject(0)
                                                .optJSONObject("info") == null
                                        || activity.optJSONArray("activityContents").optJSONObject(0)
                                                .optJSONObject("info").optJSONArray("prizes")
                                                .length() == 0) {
                                    return;
                                }
                                // Passing null as activityLegacy makes createBottomCouponPopup use
                                // the prizes array directly; it still reads the static autoSend,
                                // which showActivityPopup stores before calling here.
                                BottomPopupView pop = createBottomCouponPopup(context, itemBean,
                                        null,
                                        activity.optJSONArray("activityContents").optJSONObject(0)
                                                .optJSONObject("info").optJSONArray("prizes"),
                                        activity.optString("activityid"),
                                        activity.optString("imagebefore"),
                                        activity.optString("imageafter"));
                                // Null means creation failed or no prizes were found, so nothing
                                // is queued.
                                if (pop != null) {
                                    addPopup(pop);
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }
                });
        // Common parameters are attached and the request is executed; everything else happens in
        // the callback above.
        request.withParams(CommonParams.commonParams()).execute();
    }

    /**
     * 红包弹窗（type=1）。
     * 将 material 解析为活动内容，调领奖接口，返回 status==200 后展示红包弹窗。
     */
    public static void showActivityPrize(ResourcePositionBean bean, ResourceItemBean itemBean, Context context) {
        // There is no dismissAllPopups call here; with type 1, fetchPrizeAndShow dismisses only
        // after a successful response. A null or empty material is passed on as a null activity.
        try {
            String activityProp = GsonUtil.toJson(itemBean.getMaterial());
            JSONObject activityPropObj = null;
            if (activityProp != null && !activityProp.isEmpty()) {
                activityPropObj = new JSONObject(activityProp);
            }
            JSONObject activity = activityPropObj;
            fetchPrizeAndShow(1, itemBean, activity, bean, context);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 底部优惠券弹窗（type=2）。
     * 解析 material 为 activity，若 autosend 含 "auto" 则先调领奖接口，成功再展示弹窗；
     * 否则直接展示弹窗并上报曝光埋点。
     */
    public static void showActivityPopup(ResourcePositionBean bean, ResourceItemBean itemBean, Context context) {
        // Dismissal runs first and outside any try, so an exception from it reaches the caller.
        dismissAllPopups();
        String activityProp = GsonUtil.toJson(itemBean.getMaterial());
        JSONObject activity = null;
        if (!TextUtils.isEmpty(activityProp)) {
            try {
                // Malformed JSON is only logged, and the null check below then returns with no
                // popup.
                activity = new JSONObject(activityProp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (activity == null) {
            return;
        }
        // Overwritten on every call that reaches here, even with "" when "autosend" is absent, so
        // a value from an earlier activity does not carry over.
        autoSend = activity.optString("autosend");
        // Example: "autosend":"auto" sends the prize request first and shows the popup only on
        // status 200, with no tracking; "" shows it immediately and logs the exposure events.
        if (!TextUtils.isEmpty(autoSend) && autoSend.contains("auto")) {
            fetchPrizeAndShow(2, itemBean, activity, bean, context);
        } else {
            // The whole activity is passed as the legacy argument, so the prizes come from
            // activityContents[0].info.prizes.
            BottomPopupView pop = createBottomCouponPopup(context, itemBean, activity, null,
                    activity.optString("activityid"),
                    activity.optString("imagebefore"),
                    activity.optString("imageafter"));
            if (pop != null) {
                addPopup(pop);
            }
            // Tracking runs even when pop is null, and any exception here, such as from an empty
            // resource list, is swallowed without affecting the popup.
            try {
                HashMap<String, Object> logParams = new HashMap<>();
                logParams.put("energytype", "159");
                logParams.put("activity_id", activity.optString("activityid"));
                logParams.put("resource_id", bean.getResources().get(0).getId());
                logParams.put("resource_position_code", "cfe0335439ed2fdb08b3f9cf18dfb027");
                logParams.put("resource_position_id", bean.getResources().get(0).getResourcePositionId());
                logParams.put("pub_resourceid", bean.getResources().get(0).getId());
                OmegaTracker.trackEvent("gas_c_energyhome_homepagepop_sw", logParams);
                OmegaTracker.trackEvent("gas_c_resource_sw", logParams);
            } catch (Exception ignored) {
            }
        }
    }
}
