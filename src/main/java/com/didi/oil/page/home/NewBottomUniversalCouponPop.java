/*
 * Shows a bottom sheet of coupons that are in effect and lets the user either follow a link or
 * reserve the coupons. onCreate builds the adapter from popData.maxGearMoney, fills it from
 * effectingCouponInfo through toJsonObjectList, loads the head image and sets the send mode from
 * popData.autoSend. In auto mode a click opens popData.link and closes the sheet. In claim mode it
 * calls requestPrize, whose response decides between a success note followed by a jump and close,
 * or a failure note. Every click also fires two tracking events, and getMaxHeight sizes the sheet
 * from the coupon count.
 */
package com.didi.oil.page.home;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.didi.oil.R;
import com.didi.oil.adapter.UniversalCouponPopAdapter;
import com.didi.oil.model.ResourceItemBean;
import com.didi.oil.model.UniversalCouponPopData;
import com.didi.thanos.cf.RouteUtil;
import com.lxj.xpopup.core.BottomPopupView;

import app.statusbar.EventBusHelper;
import app.statusbar.EventMessage;
import e.g.h0.api.CouponReservationRequest;
import app.http2.CommonParams;
import app.analytics.OmegaTracker;
import app.common.util.StringUtils;
import app.util.DisplayUtil;
import foundation.net.callback.RpcCallback;
import http.params.UrlUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新底摊的券弹窗
 */
public class NewBottomUniversalCouponPop extends BottomPopupView {

    public Button actionButton;
    public UniversalCouponPopAdapter adapter;
    public TextView toastView;
    /**
     * Stays 0 until onCreate sets it to 1 (auto: jump and close) or 2 (claim through
     * requestPrize), before the click listener exists.
     */
    public int sendMode = 0;
    public ResourceItemBean resourceItem;
    public UniversalCouponPopData popData;

    public NewBottomUniversalCouponPop(@NonNull Context context, ResourceItemBean resourceItem, UniversalCouponPopData popData) {
        super(context);
        this.resourceItem = resourceItem;
        this.popData = popData;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.home_pop_wnq;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        RecyclerView rv = findViewById(R.id.rv);

        ImageView ivBg = findViewById(R.id.iv_bg);
        toastView = findViewById(R.id.tv_toast);
        actionButton = findViewById(R.id.bt_get);
        /*
         * 关闭按钮
         * */
        findViewById(R.id.view_close).setOnClickListener(v -> {
            dismiss();
        });

        /*
         * 优惠券列表
         * */
        adapter = new UniversalCouponPopAdapter(popData.maxGearMoney);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        JSONArray infos = popData.effectingCouponInfo;
        if (infos != null) {
            // Entries that are not JSON objects are dropped by toJsonObjectList before they reach
            // the adapter.
            adapter.setNewData(toJsonObjectList(infos));
        }

        // autoSend containing "auto" selects auto mode, where the sticky event is posted right
        // away. In claim mode it is posted only after a successful reservation.
        if (!TextUtils.isEmpty(popData.autoSend) && popData.autoSend.contains("auto")) {
            // 自动发奖
            sendExposureEvent();
            Glide.with(getContext()).load(StringUtils.isEmpty(popData.image) ? R.drawable.new_pop_head_icon : popData.image).into(ivBg);
            actionButton.setText(popData.btnWord);
            sendMode = 1;
        } else {// 优惠券
            Glide.with(getContext()).load(StringUtils.isEmpty(popData.image) ? R.drawable.new_pop_head_icon : popData.image).into(ivBg);
            actionButton.setText(popData.btnWord);
            sendMode = 2;
        }

        actionButton.setOnClickListener(v -> {
            switch (sendMode) {
                case 1://自动发奖
                    // A null or empty link skips the jump, but the sheet closes either way.
                    if (!TextUtils.isEmpty(popData.link)) {
                        RouteUtil.jump(getActivity(), popData.link);
                    }
                    dismiss();
                    break;
                case 2://领取
                    requestPrize();
                    break;
            }

            // Exceptions while tracking are swallowed so the action above is never affected. The
            // second event carries the first three keys plus three more.
            try {// 埋点
                HashMap<String, Object> eventMap = new HashMap<>();
                eventMap.put("energytype", "159");
                eventMap.put("activity_id", popData.activityId);
                eventMap.put("resource_id", resourceItem.getId());
                OmegaTracker.trackEvent("gas_c_energyhome_homepagepop_ck", eventMap);

                eventMap.put("resource_position_code", "cfe0335439ed2fdb08b3f9cf18dfb027");
                eventMap.put("resource_position_id", resourceItem.getResourcePositionId());
                eventMap.put("pub_resourceid", resourceItem.getId());
                OmegaTracker.trackEvent("gas_c_resource_ck", eventMap);
            } catch (Exception e) {
            }

        });
    }

    /**
     * Posts sticky event 5025 with no payload, so later subscribers still receive it.
     */
    public void sendExposureEvent() {
        EventBusHelper.postSticky(new EventMessage<>(5025, null));
    }

    public void requestPrize() {
        // The request carries only the common parameters added below; no activity or city values
        // are passed.
        CouponReservationRequest request = new CouponReservationRequest(new RpcCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                if (s == null) return;
                // A reservation succeeds only if the text parses as a JSON object whose "success"
                // is true. A missing key reads as false, and malformed text lands in the catch as
                // false. E.g. {"success":true} succeeds, while {"success":false} or {"code":0}
                // fail.
                boolean parsed;
                try {
                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(s);
                    parsed = object != null && object.getBooleanValue("success");
                } catch (Exception e) {
                    parsed = false;
                }
                // The result is copied into a variable that is assigned once, because parsed is
                // assigned in two branches and can't be captured by the lambda below.
                boolean success = parsed;

                // UI changes go to the activity's UI thread, where the Handlers below are also
                // created.
                NewBottomUniversalCouponPop.this.getActivity().runOnUiThread(() -> {
                    if (success) {
                        sendExposureEvent();
                        toastView.setVisibility(VISIBLE);
                        toastView.setText("恭喜您，领取成功！");
                        // After 500 ms the note hides and the link, if any, is opened with
                        // amChannel=50001 added through UrlUtils2.appendQuery; then the sheet
                        // closes.
                        new Handler().postDelayed(() -> {
                            toastView.setVisibility(GONE);
                            if (!TextUtils.isEmpty(popData.link)) {
                                RouteUtil.jump(NewBottomUniversalCouponPop.this.getActivity(), UrlUtils2.appendQuery(popData.link, "&amChannel=50001"));
                            }
                            NewBottomUniversalCouponPop.this.dismiss();
                        }, 500);
                    } else {
                        // On failure the note shows for 1500 ms and the sheet stays open for
                        // another try.
                        NewBottomUniversalCouponPop.this.getActivity().runOnUiThread(() -> {
                            toastView.setVisibility(VISIBLE);
                            toastView.setText("领取失败，请重试");
                            new Handler().postDelayed(() -> {
                                toastView.setVisibility(GONE);
                            }, 1500);
                        });
                    }
                });
            }
        });
        request.addParams(CommonParams.commonParams()).execute();
    }

    /**
     * Uses the same size rule keyed on the effecting coupon count: 1 gives 50% of the screen
     * height, 2 gives 63%, 3 gives 75%, and any other count gives 80%. E.g. 3 coupons on a 2400 px
     * screen give 1800 px.
     */
    @Override
    public int getMaxHeight() {
        JSONArray prizes = popData.effectingCouponInfo;
        int length = prizes == null ? 0 : prizes.length();
        int height;// 弹窗高度
        if (length == 1) {
            height = (int) (DisplayUtil.getScreenHeight(getContext()) * 0.5F);
        } else if (length == 2) {
            height = (int) (DisplayUtil.getScreenHeight(getContext()) * 0.63F);
        } else if (length == 3) {
            height = (int) (DisplayUtil.getScreenHeight(getContext()) * 0.75F);
        } else {
            height = (int) (DisplayUtil.getScreenHeight(getContext()) * 0.8F);
        }
        return height;
    }

    /**
     * Turns a JSON array into a list of its object entries in order, dropping any entry
     * optJSONObject does not return as an object. A null input gives an empty list. E.g. [{"a":1},
     * 5, {"b":2}] yields two objects.
     */
    public static List<JSONObject> toJsonObjectList(JSONArray jsonArray) {
        List<JSONObject> objectList = new ArrayList<>();

        if (jsonArray == null) {
            return objectList;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.optJSONObject(i);

            if (obj != null) {
                objectList.add(obj);
            }

        }

        return objectList;
    }
}
