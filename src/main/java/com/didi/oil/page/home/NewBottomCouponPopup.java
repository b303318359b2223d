/*
 * Shows a bottom sheet of prizes for a home-page resource and lets the user claim them. onCreate
 * fills the list from popData.prizes, loads the head image and picks a send mode from
 * popData.autoSend. A button click then either just closes the sheet (mode 1) or calls
 * requestPrize (mode 2), and every click also fires two tracking events. requestPrize sends the
 * activity id and city, and the response decides between a success note followed by closing, or a
 * short failure note. getMaxHeight sizes the sheet from the prize count.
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

import com.bumptech.glide.Glide;
import com.didi.energy.location.LocationManager;
import com.didi.oil.R;
import com.didi.oil.adapter.NewRedEnvelopeAdapter;
import com.didi.oil.model.GetPrizeBean;
import com.didi.oil.model.ResourceItemBean;
import com.didi.oil.model.UniversalCouponPopData;
import com.didi.ph.foundation.impl.utils.GsonUtil;
import com.lxj.xpopup.core.BottomPopupView;

import app.statusbar.EventBusHelper;
import app.statusbar.EventMessage;
import e.g.h0.api.AutoMissionRequest;
import app.http2.CommonParams;
import app.analytics.OmegaTracker;
import app.common.util.StringUtils;
import app.util.DisplayUtil;
import foundation.net.callback.RpcCallback;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * 新底摊的
 */
public class NewBottomCouponPopup extends BottomPopupView {

    public Button actionButton;
    public NewRedEnvelopeAdapter adapter;
    public TextView toastView;

    /**
     * Stays 0 until onCreate sets it to 1 (auto send, where a click only closes) or 2 (a click
     * claims through requestPrize). The click listener is attached after that, so a click always
     * sees 1 or 2.
     */
    public int sendMode = 0;
    public ResourceItemBean resourceItem;
    public UniversalCouponPopData popData;

    public NewBottomCouponPopup(@NonNull Context context, ResourceItemBean resourceItem, UniversalCouponPopData popData) {
        super(context);
        this.resourceItem = resourceItem;
        this.popData = popData;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.home_pop_coupon;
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
        JSONArray prizes = popData.prizes;
        if (prizes != null) {
            adapter = new NewRedEnvelopeAdapter(prizes);
        }
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);

        // Auto mode is chosen when autoSend is non-empty and contains "auto" anywhere, e.g.
        // "auto_send"; empty or any other text gives claim mode. In auto mode the sticky event is
        // posted as soon as the sheet is built, while in claim mode it is posted only after a
        // successful claim.
        if (!TextUtils.isEmpty(popData.autoSend) && popData.autoSend.contains("auto")) {
            // 自动发奖
            sendExposureEvent();
            // With no image URL the bundled head drawable is loaded instead.
            Glide.with(getContext()).load(StringUtils.isEmpty(popData.image) ? R.drawable.new_pop_head_icon : popData.image).into(ivBg);
            actionButton.setText(popData.btnWord);
            sendMode = 1;
        } else {// 领取发奖
            Glide.with(getContext()).load(StringUtils.isEmpty(popData.image) ? R.drawable.new_pop_head_icon : popData.image).into(ivBg);
            actionButton.setText(popData.btnWord);
            sendMode = 2;
        }

        // The mode's action runs first, and the tracking below follows on every click whatever the
        // mode.
        actionButton.setOnClickListener(v -> {
            switch (sendMode) {
                case 1://自动发奖
                    dismiss();
                    break;
                case 2://领取
                    requestPrize();
                    break;
            }

            // Any exception from building or sending the events, e.g. from a null resourceItem, is
            // swallowed so tracking can't disturb the action already taken.
            try {// 埋点
                HashMap<String, Object> eventMap = new HashMap<>();
                eventMap.put("energytype", "159");
                eventMap.put("activity_id", popData.activityId);
                eventMap.put("resource_id", resourceItem.getId());
                OmegaTracker.trackEvent("gas_c_energyhome_homepagepop_ck", eventMap);

                // The second event reuses the same map, so it carries the three keys above plus
                // these three.
                eventMap.put("resource_position_code", "cfe0335439ed2fdb08b3f9cf18dfb027");
                eventMap.put("resource_position_id", resourceItem.getResourcePositionId());
                eventMap.put("pub_resourceid", resourceItem.getId());
                OmegaTracker.trackEvent("gas_c_resource_ck", eventMap);
            } catch (Exception e) {
            }

        });

    }

    /**
     * Posts a sticky event with code 5024 and no payload, so a subscriber that registers later
     * still receives it.
     */
    public void sendExposureEvent() {
        EventBusHelper.postSticky(new EventMessage<>(5024, null));
    }

    public void requestPrize() {
        // The city id is sent as a string together with the activity id; a null or empty activity
        // id goes as "".
        int cityId = LocationManager.getInstance().getCityId();
        AutoMissionRequest autoMissionRequest = new AutoMissionRequest(TextUtils.isEmpty(popData.activityId) ? "" : popData.activityId, String.valueOf(cityId), new RpcCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                if (s == null) return;
                // The raw response text is mapped to GetPrizeBean, and only its status is read
                // below.
                GetPrizeBean getPrizeBean = GsonUtil.fromJson(s, GetPrizeBean.class);

                // UI changes are posted to the activity's UI thread, so the Handlers created
                // inside are bound to that thread's looper.
                NewBottomCouponPopup.this.getActivity().runOnUiThread(() -> {
                    // Status 200 counts as success: the sticky event is posted, the note shows for
                    // 500 ms and the sheet closes. Any other status shows the failure note for
                    // 1500 ms and leaves the sheet open for another try.
                    if (getPrizeBean.getStatus() == 200) {
                        sendExposureEvent();
                        toastView.setVisibility(VISIBLE);
                        toastView.setText("恭喜您，领取成功！");
                        new Handler().postDelayed(() -> {
                            toastView.setVisibility(GONE);
                            NewBottomCouponPopup.this.dismiss();
                        }, 500);
                    } else {
                        NewBottomCouponPopup.this.getActivity().runOnUiThread(() -> {
                            toastView.setVisibility(VISIBLE);
                            toastView.setText("领取失败，请重试");
                            new Handler().postDelayed(() -> {
                                toastView.setVisibility(GONE);
                            }, 1500);
                        });
                    }
                });

            }

            @Override
            public void onError(String s, int i) {
                // An error only goes to the base callback; the sheet shows nothing and stays as it
                // is.
                super.onError(s, i);
            }
        });
        // Common parameters are added before execute sends the request.
        autoMissionRequest.addParams(CommonParams.commonParams()).execute();
    }

    /**
     * The height grows with the prize count: 1 gives 50% of the screen height, 2 gives 63%, 3
     * gives 75%, and 0 or 4 or more give 80%. For a 2000 px screen with 2 prizes, 2000 * 0.63 =
     * 1260 px after the int cast truncates.
     */
    @Override
    public int getMaxHeight() {
        JSONArray prizes = popData.prizes;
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
}
