/*
 * Shows a centered popup with an image loaded from imgUrl. Tapping the image routes to linkUrl
 * through RouteUtil.jump and then calls w(); the close icon only calls w().
 */
package com.didi.oil.page.home;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.didi.oil.R;
import com.didi.thanos.cf.RouteUtil;
import com.lxj.xpopup.core.CenterPopupView;

public class HomeAlertPopup extends CenterPopupView {
    public String imgUrl;
    public String linkUrl;

    public HomeAlertPopup(@NonNull Context context, String imgUrl, String linkUrl) {
        super(context);
        this.imgUrl = imgUrl;
        this.linkUrl = linkUrl;
    }

    @Override
    public void M() {
        super.M();
        ImageView iv_bg = findViewById(R.id.iv_bg);
        ImageView img_close = findViewById(R.id.img_close);

        // Glide loads the image straight from imgUrl; the view stays unset if the load fails.
        Glide.with(getContext()).load(imgUrl).into(iv_bg);

        iv_bg.setOnClickListener(view -> {
            RouteUtil.jump(getContext(), linkUrl);
            w();
        });
        img_close.setOnClickListener(view -> w());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.home_alert_popup;
    }
}
