/*
 * Bridges a hybrid page's trackUserAction call to the Tracking SDK. The JS method stores the order
 * fields in static state and, when both the order id and the store id are present, runs
 * setAction(2). setAction reports an immediate event, then sends a CheckUserTypeRequest whose raw
 * response supplies two launch-offline flags. Those flags choose which follow-up events are
 * reported, plus a payment record for type 2.
 */
package com.didi.oil.utils;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.didi.oil.model.CheckUserTypeBean;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;

import lib.app.core.account.UserManager;
import lib.app.core.executor.RequestExecutor;
import lib.app.core.net.request.CheckUserTypeRequest;
import lib.app.hybrid.bridge.JsCallback;
import lib.app.hybrid.bridge.JsMethod;
import lib.app.hybrid.container.HybridContainer;
import lib.base.common.net.callback.ResponseCallback;
import lib.base.common.util.AppUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The static fields hold the last values sent from JS. setAction copies the ids when it sends the
 * request, so a later call does not change what a pending response reads.
 */
public class TrackingModule extends AbstractHybridModule {
    public static String orderId;
    public static String storeId;
    public static String orderAmount;
    public static  String action;
    public TrackingModule(HybridContainer context) {
        super(context);
    }

    /**
     * Sets up the SDK on the application context. Any exception is logged under tag lyyy and not
     * rethrown.
     */
    public static   void initReyun(){
        try {
            // 设置不上传包括mac在内的设备Id
            Tracking.setUploadMac(false);

            // 初始化SDK参数配置
            InitParameters initParam = new InitParameters();

            // 设置应用分发渠道
            initParam.channelId = "_default_";

            // 设置AppKey
            initParam.appKey = "YOUR_REYUN_APP_KEY";

            // 初始化SDK
            Tracking.initWithKeyAndChannelId(AppUtils.getApplication(), initParam);
        } catch (Exception e) {
            Log.e("lyyy",e.toString());
        }

    }

    /**
     * Type 1 reports event_1 with the user id and later a login success. Type 2 reports event_6
     * with the order and store ids and later a payment. Any other type sends only the request and
     * reports nothing from its response.
     */
    public static void setAction(int type){
        final String sentOrderId = orderId;
        final String sentStoreId = storeId;
        if(type==1){
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("param1", 10);
            properties.put("param2", UserManager.getInstance().getUserId());
            Tracking.setEvent("event_1", properties);
        }else if(type==2){
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("param1", 10);
            properties.put("param2", UserManager.getInstance().getUserId());
            properties.put("param3", orderId);
            properties.put("param4", storeId);
            Tracking.setEvent("event_6", properties);
        }
        // The request is sent for every type. Its result is handled in onRawResponse, since
        // onSuccess is empty.
        new CheckUserTypeRequest(new ResponseCallback<Void>(){
            @Override
            public void onRawResponse(String response) {
                super.onRawResponse(response);
                try {
                    // The response is parsed by hand from the raw string into CheckUserTypeBean.
                    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

                    CheckUserTypeBean result = gson.fromJson(response, CheckUserTypeBean.class);
                    // Only a response with success true and status 200 is reported. A missing
                    // success or status field makes unboxing throw; the empty catch below drops
                    // that exception along with any parse error.
                    if(result.getSuccess()&&result.getStatus()==200){
                        if(type==1){
                            HashMap<String, Object> lgPr = new HashMap<>();
                            // Flags are reported as 1 or 0. For example, A0 offline true and E
                            // offline false gives param1 1 and param2 0, then event_2 and event_5.
                            lgPr.put("param1", result.getData().isOilAppLaunchA0Offline()?1:0);
                            lgPr.put("param2", result.getData().isOilAppLaunchEOffline()?1:0);
                            Tracking.setLoginSuccessBusiness(UserManager.getInstance().getUserId(), lgPr);

                            HashMap<String, Object> properties = new HashMap<>();
                            properties.put("param1", 10);
                            properties.put("param2", UserManager.getInstance().getUserId());
                            // Each flag picks one of two events, so this branch always sends
                            // exactly two events.
                            Tracking.setEvent(result.getData().isOilAppLaunchA0Offline() ? "event_2" : "event_3", properties);
                            Tracking.setEvent(result.getData().isOilAppLaunchEOffline() ? "event_4" : "event_5", properties);

                        }else if(type==2){

                            // The payment properties carry the user id, the copied order and store
                            // ids, and both flags as 1 or 0.
                            HashMap<String, Object> lgPr = new HashMap<>();
                            lgPr.put("param1", UserManager.getInstance().getUserId());
                            // orderId and storeId are the values copied when the request was sent.
                            lgPr.put("param2", sentOrderId);
                            lgPr.put("param3", sentStoreId);
                            lgPr.put("param4", result.getData().isOilAppLaunchA0Offline() ? 1 : 0);
                            lgPr.put("param5", result.getData().isOilAppLaunchEOffline() ? 1 : 0);
                            Tracking.setPayment(sentOrderId, "alipay", "CNY", 1.00f, lgPr);

                            HashMap<String, Object> properties = new HashMap<>();
                            properties.put("param1", 10);
                            properties.put("param2", UserManager.getInstance().getUserId());
                            properties.put("param3", sentOrderId);
                            properties.put("param4", sentStoreId);
                            Tracking.setEvent(result.getData().isOilAppLaunchA0Offline() ? "event_7" : "event_8", properties);
                            Tracking.setEvent(result.getData().isOilAppLaunchEOffline() ? "event_9" : "event_10", properties);

                        }

                    }
                } catch (Exception e) {
                }



            }

            @Override
            public void onSuccess(Void data) {

            }
        }).setExecutor(RequestExecutor.getInstance()).send();
    }

    @JsMethod("trackUserAction")
    public void trackUserAction(JSONObject jsonObject, JsCallback hybridContext){
        if (jsonObject == null){
            return;
        }

        // Fields are stored only when the host activity is a FragmentActivity; otherwise nothing
        // is recorded or sent.
        if (getActivity() instanceof FragmentActivity){
            // optString returns an empty string for a missing key, so absent ids count as empty in
            // the check below.
            action = jsonObject.optString("action");
            orderId = jsonObject.optString("orderId");
            orderAmount = jsonObject.optString("orderAmount");
            storeId = jsonObject.optString("storeId");
            // Only a call with both ids set triggers setAction(2); this method never calls type 1.
            if(!TextUtils.isEmpty(orderId)&&!TextUtils.isEmpty(storeId)){
                setAction(2);
            }
        }

    }
}
