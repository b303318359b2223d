/*
 * Center popup that shows a remote image loaded with Glide and a close button, and logs an
 * exposure event when L runs. Tapping the image routes to jumpUrl, logs a claim event and calls w.
 * The close button logs its own event and calls w.
 */
package com.didi.oil.page.home;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.didi.oil.R;
import com.didi.thanos.cf.RouteUtil;
import com.lxj.xpopup.core.CenterPopupView;

import tracking.EventTracker;

public class DashenkaPopup extends CenterPopupView {
    public String imageUrl;
    public String jumpUrl;

    public DashenkaPopup(@NonNull Context context,String imageUrl,String jumpUrl){
        super(context);
        this.imageUrl = imageUrl;
        this.jumpUrl = jumpUrl;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.home_dsk_animation_popup;
    }

    @Override
    public void L() {
        super.L();
        EventTracker.trackEvent("gas_c_dashencard_innergetpop_sw");
        ImageView iv_bg = findViewById(R.id.iv_bg);
        ImageView img_close = findViewById(R.id.img_close);
        // The image load and the click handler read imageUrl and jumpUrl from the fields, which
        // the constructor has already set before L runs.
        Glide.with(getContext()).load(imageUrl).into(iv_bg);
        // 领取
        iv_bg.setOnClickListener(view -> {
            RouteUtil.jump(getContext(), jumpUrl);
            EventTracker.trackEvent("gas_c_dashencard_innergetpop_get_ck");
            w();
        });
        // 关闭
        img_close.setOnClickListener(view -> {
            EventTracker.trackEvent("gas_c_dashencard_innergetpop_close_ck");
            w();
        });
    }
}
