/*
 * Shows a bottom popup that lists coupon rows from a JSON array and, on the button, either
 * confirms coupons already granted or claims them on request. M() picks the mode: an areaId
 * containing "auto" starts in clickState 1 with the received background, and anything else starts
 * in clickState 2 with the unclaimed background. In state 2 a tap calls requestPrize(), whose
 * response handler moves the popup to state 3 on status 200. Every tap also sends two tracking
 * events built from eventId and cfBean.
 */
package com.didi.oil.page.home;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
import com.didi.ph.foundation.impl.utils.GsonUtil;
import com.lxj.xpopup.core.BottomPopupView;

import e.g.h0.api.AutoMissionRequest;
import app.http2.CommonParams;
import foundation.net.callback.RpcCallback;
import app.analytics.OmegaTracker;
import app.util.DisplayUtil;

import java.util.HashMap;

import org.json.JSONArray;

public class BottomCouponPopup extends BottomPopupView {
    public JSONArray jsonArray;
    public NewRedEnvelopeAdapter adapter;
    public Button getButton;
    public String eventId;//活动id
    /**
     * Only tested for the substring "auto" to choose the starting mode; null or empty counts as
     * manual.
     */
    public String areaId;
    /**
     * Background for the unclaimed state; an empty value falls back to the bitton_icon_1 drawable.
     */
    public String notGetUrl;
    /**
     * Background for the received state, used at start in auto mode and after a successful claim,
     * with the same drawable fallback.
     */
    public String getUrl;
    /**
     * 按钮状态 默认0，1自动领取，2手动领取，3手动领取成功
     */
    public int clickState = 0;
    /**
     * Supplies the resource ids sent with the tracking events; it is not used for display.
     */
    public ResourceItemBean cfBean;
    /**
     * Looked up in M() and reused by requestPrize() to show the claim result for two seconds.
     */
    public TextView toastView;

    /**
     * Only stores the inputs; the views, the adapter and clickState are set later in M(), so they
     * are unset before it runs.
     */
    public BottomCouponPopup(@NonNull Context context, ResourceItemBean cfBean, JSONArray jsonArray, String eventId, String areaId, String notGetUrl, String getUrl) {
        super(context);
        this.cfBean = cfBean;
        this.jsonArray = jsonArray;
        this.eventId = eventId;
        this.areaId = areaId;
        this.notGetUrl = notGetUrl;
        this.getUrl = getUrl;
    }

    @Override
    public void M() {
        super.M();
        // These views come from the home_pop_coupon_old layout returned by getImplLayoutId().
        RecyclerView rv = findViewById(R.id.rv);
        ImageView iv_close = findViewById(R.id.iv_close);
        ImageView iv_bg = findViewById(R.id.iv_bg);
        toastView = findViewById(R.id.tv_toast);
        getButton = findViewById(R.id.bt_get);

        // The adapter wraps the same jsonArray passed in, so rows reflect that array's contents.
        adapter = new NewRedEnvelopeAdapter(jsonArray);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        iv_close.setOnClickListener((v) -> w());
        // Example: areaId "home_auto" gives state 1 with getUrl; areaId null or "manual" gives
        // state 2 with notGetUrl.
        if (!TextUtils.isEmpty(areaId) && areaId.contains("auto")) {
            Glide.with(getContext()).load(TextUtils.isEmpty(getUrl) ? R.drawable.bitton_icon_1 : getUrl).into(iv_bg);
            getButton.setText("收下去加油");
            clickState = 1;
            // Each setLqVisible call here is followed by notifyDataSetChanged so the rows redraw
            // with the new flag.
            adapter.setLqVisible(true);
            adapter.notifyDataSetChanged();
        } else {
            Glide.with(getContext()).load(TextUtils.isEmpty(notGetUrl) ? R.drawable.bitton_icon_1 : notGetUrl).into(iv_bg);
            getButton.setText("立即领取");
            clickState = 2;
            adapter.setLqVisible(false);
            adapter.notifyDataSetChanged();
        }
        // States 1 and 3 call w() and reset the list to not-received. State 2 requests the prize,
        // and a 200 response shows the received background. It stays 2 until a 200 response sets
        // it to 3, so every tap before that sends another request.
        getButton.setOnClickListener(v -> {
            if (clickState == 1) {
                w();
                adapter.setLqVisible(false);
                adapter.notifyDataSetChanged();
            } else if (clickState == 2) {
                requestPrize();
            } else if (clickState == 3) {
                w();
                adapter.setLqVisible(false);
                adapter.notifyDataSetChanged();
            }
            // Tracking runs after the state action for every tap, and any exception is swallowed
            // so it cannot affect the tap. The same map is reused, so the second event carries the
            // first three keys plus three more.
            try {
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("energytype", "159");
                maps.put("activity_id", eventId);
                maps.put("resource_id", cfBean.getId());
                OmegaTracker.trackEvent("gas_c_energyhome_homepagepop_ck", maps);
                maps.put("resource_position_code", "cfe0335439ed2fdb08b3f9cf18dfb027");
                maps.put("resource_position_id", cfBean.getResourcePositionId());
                maps.put("pub_resourceid", cfBean.getId());
                OmegaTracker.trackEvent("gas_c_resource_ck", maps);
            } catch (Exception e) {
            }
        });
    }

    //请求红包
    public void requestPrize() {
        // The city id is read at tap time and is sent as a string.
        int cityId = LocationManager.getInstance().getCityId();
        String data = eventId + "____" + areaId + "____" + cityId;
        // A null or empty eventId is sent as an empty string.
        AutoMissionRequest request = new AutoMissionRequest(TextUtils.isEmpty(eventId) ? "" : eventId, String.valueOf(cityId), new RpcCallback<Boolean>() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                // A null response ends here with no message, leaving clickState at 2.
                if (result == null) {
                    return;
                }
                // Parsing happens on the callback thread; all view changes below are posted to the
                // UI thread.
                GetPrizeBean response = GsonUtil.fromJson(result, GetPrizeBean.class);
                getActivity().runOnUiThread(() -> {
                    // Only status 200 counts as a successful claim.
                    if (response.getStatus() == 200) {
                        ImageView iv_bg = BottomCouponPopup.this.findViewById(R.id.iv_bg);
                        Glide.with(getContext()).load(TextUtils.isEmpty(getUrl) ? R.drawable.bitton_icon_1 : getUrl).into(iv_bg);
                        toastView.setVisibility(View.VISIBLE);
                        toastView.setText("恭喜您，领取成功！");
                        // The Handler is created inside the UI-thread runnable, so the delayed
                        // hide runs on that same thread after 2000 ms.
                        new Handler().postDelayed(() -> {
                            toastView.setVisibility(View.GONE);
                        }, 2000);
                        getButton.setText("收下去加油");
                        adapter.setLqVisible(true);
                        adapter.notifyDataSetChanged();
                        // Set last, so the next tap takes the state 3 branch and calls w() instead
                        // of requesting again.
                        clickState = 3;
                    } else {
                        // On a non-200 status clickState stays 2, so the next tap retries the
                        // request.
                        getActivity().runOnUiThread(() -> {
                            toastView.setVisibility(View.VISIBLE);
                            toastView.setText("领取失败，请重试");
                            new Handler().postDelayed(() -> {
                                toastView.setVisibility(View.GONE);
                            }, 2000);
                        });
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                super.onFailure(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(Boolean success) {
            }
        });
        // Common parameters are attached before execute() sends the request.
        request.withParams(CommonParams.commonParams()).execute();
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 70% of the screen height, e.g. 2000 px gives 1400 px.
        return (int) (DisplayUtil.getScreenHeight(getContext()) * 0.7f);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.home_pop_coupon_old;
    }
}
