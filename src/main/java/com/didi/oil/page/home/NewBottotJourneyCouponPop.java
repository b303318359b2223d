/*
 * Shows a bottom sheet of step-task journey entries and lets the user claim the current stage's
 * reward. onCreate fills the list from popData.userJourneyInfo, loads the head image and sets
 * stepState from popData.autoSend. In auto mode a click opens popData.link and closes the sheet.
 * In claim mode requestPrize sends the stage instance id, and the response code picks one of three
 * toasts; only the success path also opens the link, posts a sticky event and closes the sheet.
 * Each click also fires two tracking events, and getMaxHeight sizes the sheet from the journey
 * entry count.
 */
package com.didi.oil.page.home;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.didi.oil.R;
import com.didi.oil.adapter.JourneyCouponPopAdapter;
import com.didi.oil.model.ResourceItemBean;
import com.didi.oil.model.UniversalCouponPopData;
import com.didi.thanos.cf.RouteUtil;
import com.lxj.xpopup.core.BottomPopupView;

import app.statusbar.EventBusHelper;
import app.statusbar.EventMessage;
import e.g.h0.api.ReceiveRewardRequest;
import app.http2.CommonParams;
import app.analytics.OmegaTracker;
import app.common.util.StringUtils;
import app.util.DisplayUtil;
import foundation.net.callback.RpcCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新底摊的阶梯任务券
 */
public class NewBottotJourneyCouponPop extends BottomPopupView {

    public Button actionButton;
    public JourneyCouponPopAdapter adapter;
    /**
     * Stays 0 until onCreate sets it to 1 for auto mode or 2 for claim mode, before the click
     * listener is attached.
     */
    public int stepState = 0;
    public ResourceItemBean resourceItem;
    public UniversalCouponPopData popData;

    public NewBottotJourneyCouponPop(@NonNull Context context, ResourceItemBean resourceItem, UniversalCouponPopData popData) {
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
        adapter = new JourneyCouponPopAdapter(new ArrayList());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        if (popData != null) {
            JSONArray infos = popData.userJourneyInfo;
            if (infos != null) {
                adapter.setNewData(toJsonObjectList(infos));
            }
        }

        // autoSend containing "auto" selects mode 1. No sticky event is posted when the sheet is
        // built; it is posted only after a successful claim.
        if (!TextUtils.isEmpty(popData.autoSend) && popData.autoSend.contains("auto")) {
            // 自动发奖
            Glide.with(getContext()).load(StringUtils.isEmpty(popData.image) ? R.drawable.new_pop_head_icon : popData.image).into(ivBg);
            actionButton.setText(popData.btnWord);
            stepState = 1;
        } else {// 优惠券
            Glide.with(getContext()).load(StringUtils.isEmpty(popData.image) ? R.drawable.new_pop_head_icon : popData.image).into(ivBg);
            actionButton.setText(popData.btnWord);
            stepState = 2;
        }

        actionButton.setOnClickListener(v -> {
            switch (stepState) {
                case 1://自动发奖
                    // Jumps only when the link is non-empty; the sheet closes in both cases.
                    if (!TextUtils.isEmpty(popData.link)) {
                        RouteUtil.jump(getActivity(), popData.link);
                    }
                    dismiss();
                    break;
                case 2://领取
                    requestPrize();
                    break;
            }

            // Tracking errors are swallowed, and the second event reuses the map with three more
            // keys.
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
     * Posts sticky event 5026 with no payload.
     */
    private void sendExposureEvent() {
        EventBusHelper.postSticky(new EventMessage<>(5026, null));
    }

    private void requestPrize() {
        // The stage instance id from popData is passed along with the callback, and common
        // parameters are added before execute.
        ReceiveRewardRequest request = new ReceiveRewardRequest(new RpcCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                // The body is read as code, msg and data.success. A missing code reads as 0, and a
                // missing data object leaves success false.
                try {
                    JSONObject json = new JSONObject(s);
                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    JSONObject data = json.optJSONObject("data");
                    boolean success = false;
                    if (data != null) {
                        success = data.optBoolean("success");
                    }

                    // Code 10000 with data.success true is success, and code 10403 shows the
                    // server's msg as the toast. Anything else, e.g. code 10000 with success false
                    // or no code at all, shows the generic retry toast.
                    if (code == 10000 && success) {
                        NewBottotJourneyCouponPop.this.getActivity().runOnUiThread(() -> {
                            Toast.makeText(getContext(), "领取成功", Toast.LENGTH_SHORT).show();
                        });
                        // Only the toast is queued to the UI thread. The jump, the event and the
                        // close follow here, in that order.
                        if (!TextUtils.isEmpty(popData.link)) {
                            RouteUtil.jump(NewBottotJourneyCouponPop.this.getActivity(), popData.link);
                        }

                        sendExposureEvent();
                        NewBottotJourneyCouponPop.this.dismiss();
                    } else if (code == 10403) {
                        NewBottotJourneyCouponPop.this.getActivity().runOnUiThread(() -> {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        });
                    } else {// 其它不清楚的异常 提示用户再次尝试去领取
                        NewBottotJourneyCouponPop.this.getActivity().runOnUiThread(() -> {
                            Toast.makeText(getContext(), "领取失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        });
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a body that isn't JSON, is printed and no toast
                    // is shown.
                    e.printStackTrace();
                }

            }
        }, popData.stageInstanceId);

        request.addParams(CommonParams.commonParams()).execute();
    }

    /**
     * Uses the same height rule keyed on journey entries: 1 gives 50% of the screen height, 2
     * gives 63%, 3 gives 75%, and any other count gives 80%. E.g. 1 entry on a 1920 px screen
     * gives 960 px.
     */
    @Override
    public int getMaxHeight() {
        JSONArray prizes = popData.userJourneyInfo;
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
     * Keeps the object entries of the array in order and drops the rest; a null input gives an
     * empty list.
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
