/*
 * Full-screen popup that shows an image loaded with Glide from imageUrl under a five-second
 * countdown label. Tapping the image with a non-empty jumpUrl routes there via RouteUtil.jump,
 * cancels the timer and calls w(). The close area cancels the timer and calls w(), and the timer
 * calls w() itself when it runs out. M() must assign countdownView before starting the timer,
 * because every tick writes to it.
 */
package com.didi.oil.page.home;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.didi.oil.R;
import com.didi.thanos.cf.RouteUtil;
import com.lxj.xpopup.impl.FullScreenPopupView;

public class ScreenAnimationPop extends FullScreenPopupView {

    public String imageUrl;
    public String jumpUrl;

    public TextView countdownView;

    /**
     * Created in startCountdown during M(); both click paths cancel it before calling w(), so no
     * later tick or finish callback runs.
     */
    private CountDownTimer countDownTimer;


    public ScreenAnimationPop(@NonNull Context context, String imageUrl, String jumpUrl) {
        super(context);
        this.imageUrl = imageUrl;
        this.jumpUrl = jumpUrl;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.home_screent_animation_popup;
    }

    @Override
    public void M() {
        super.M();

        ImageView ivbg = findViewById(R.id.iv_bg);
        Glide.with(getContext()).load(imageUrl).into(ivbg);
        ivbg.setOnClickListener(v -> {
            // With an empty jumpUrl a tap on the image does nothing and the countdown keeps
            // running.
            if (!TextUtils.isEmpty(jumpUrl)){
                RouteUtil.jump(getContext(),jumpUrl);
                countDownTimer.cancel();
                w();
            }
        });
        countdownView = findViewById(R.id.tv_countdown);
        startCountdown();
        RelativeLayout rlClose = findViewById(R.id.rl_close);
        rlClose.setOnClickListener(v -> {
            countDownTimer.cancel();
            w();
        });
    }

    private void startCountdown() {
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division, e.g. 3999 ms left shows "3s后自动关闭".
                countdownView.setText(millisUntilFinished / 1000 +"s后自动关闭");
            }

            @Override
            public void onFinish() {
                w();
            }
        }.start();
    }

}
