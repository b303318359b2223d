/*
 * Drives the on-screen action prompts of a liveness check. showActions fills a ViewFlipper with
 * one image per action code, showActionTip advances it and plays voice prompts through the
 * GuideFlow's upload view, and reset, bound to ON_RESUME, rewinds it to the first child. Images
 * come from bundled ActionType animations when AudioResources reports enabled, and otherwise from
 * GIF URLs in the guide response. showActions must run before showActionTip so the flipper has
 * children to advance to.
 */
package com.didi.security.cysaro.bioassay;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.didi.security.cysaro.R;

import com.didichuxing.dfbasesdk.utils.ImageLoader;
import eid.audio.AudioResources;
import e.g.v0.a.detectdialog.UploadBusiness;
import e.g.v0.a.detectdialog.GuideView;
import jalnovel.core.JalnoVel;
import face.guide.GuideFlow;

/**
 * 活体动作组件帮助类
 *
 */
public class LivenessHelper implements LifecycleObserver {

    public final Context context;
    public final ViewFlipper actionFlipper;
    public final TextView voiceText;
    public final TextView titleText;

    public GuideFlow voiceProvider;
    public CysaRoGuideResponseResult.GifResource gifResource;

    /**
     * The view must contain the three ids below. Otherwise findViewById yields null, and later
     * calls on those fields would throw.
     */
    public LivenessHelper(Context context, GuideFlow voiceProvider, View view, CysaRoGuideResponseResult.GifResource resources) {
        this.context = context;
        this.voiceProvider = voiceProvider;
        this.gifResource = resources;

        actionFlipper = view.findViewById(R.id.jalnovel_face_action_container);
        voiceText = view.findViewById(R.id.jalnovel_face_voice);
        titleText = view.findViewById(R.id.jalnovel_face_title);
    }

    /**
     * Maps action codes to URLs: 1 to blink, 2 to openMouth, 3 to shakeHead, and any other code to
     * nod. With no gifResource it returns an empty string, which showActions treats as no URL.
     */
    private String getGifUrl(int action) {
        if (gifResource == null) {
            return "";
        }
        if (action == 1) {
            return gifResource.blink;
        } else if (action == 2) {
            return gifResource.openMouth;
        } else if (action == 3) {
            return gifResource.shakeHead;
        }
        return gifResource.nod;
    }

    /**
     * Any throwable from AudioResources.isEnabled counts as not supported.
     */
    private boolean isAnimatedSupported() {
        try {
            if (AudioResources.isEnabled()) {
                return true;
            }
        } catch (Throwable unused) {
            //ignored
        }
        return false;
    }

    private void playAudio(String name) {
        playAudioWithListener(name, null);
    }

    private void playAudioWithListener(String name, MediaPlayer.OnCompletionListener listener) {
        if (voiceProvider == null) {
            return;
        }

        // GuideFlow is assigned to UploadBusiness, so it is a subtype of it. With no provider or
        // no upload view, the clip is skipped and the listener never fires.
        UploadBusiness business = voiceProvider;
        GuideView view = business.getUploadView();
        if (view == null) {
            return;
        }
        view.playMedia(name, listener);
    }

    /**
     * 添加具体的动作提示
     *
     * @param actions 动作类型
     */
    public void showActions(int[] actions) {
        if (actions == null || actions.length == 0) {
            // 如果为空 给一个默认值 摇头
            actions = new int[]{3};
        }
        for (int action : actions) {
            ImageView img = new ImageView(context);
            // Each image is chosen separately. Unknown codes get the default drawable on the
            // animated path, and empty URLs get it on the GIF path, where it also serves as
            // placeholder and error image.
            if (isAnimatedSupported()) {
                final ActionType type = ActionType.fromType(action);
                if (type == null) {
                    img.setImageResource(R.drawable.jalnovel_face_action_tip_default);
                } else {
                    // 使用资源动画
                    ImageLoader.with(context).load(type.getAnimation()).into(img);
                }
            } else {
                String url = getGifUrl(action);
                if (TextUtils.isEmpty(url)) {
                    img.setImageResource(R.drawable.jalnovel_face_action_tip_default);
                } else {
                    ImageLoader.with(context).load(url)
                            .placeholder(R.drawable.jalnovel_face_action_tip_default)
                            .error(R.drawable.jalnovel_face_action_tip_default)
                            .into(img);
                }
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;

            actionFlipper.addView(img, params);
        }

        // Animations are set after all children are added and apply to later showNext and
        // setDisplayedChild calls.
        Animation enterAnim = AnimationUtils.loadAnimation(context, R.anim.jalnovel_face_liveness_rightin);
        Animation leaveAnim = AnimationUtils.loadAnimation(context, R.anim.jalnovel_face_liveness_leftout);
        actionFlipper.setInAnimation(enterAnim);
        actionFlipper.setOutAnimation(leaveAnim);
    }

    /**
     * 显示下一个动作
     *
     * @param action 动作类型
     * @param num    当前动作的位置，零表示当前是第一个待完成动作。
     */
    public void showActionTip(final int action, int num) {
        voiceText.setVisibility(View.VISIBLE);
        // An unknown action code only shows voiceText; the flipper is not advanced and no audio
        // plays.
        final ActionType type = ActionType.fromType(action);
        if (type != null) {
            // 播放动画
            actionFlipper.showNext();
            final String language = JalnoVel.getInstance().locale;
            // For zh-HK the flip still happens, but no audio plays.
            if (TextUtils.equals("zh-HK", language)) {
                // 不播放语音
            } else {
                if (num == 0) {
                    // 不用加监听
                    playAudio(type.audioPath);
                } else {
                    // For later actions the well-done clip plays first, and the action's own clip
                    // is started from its completion callback so it follows that clip.
                    playAudioWithListener("jalnovel_face_meglive_well_done.mp3", new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playAudio(type.audioPath);
                        }
                    });
                }
            }


        }

    }

    /**
     * Runs on ON_RESUME only after this helper is registered as an observer of a Lifecycle. It
     * hides voiceText, restores the start title and rewinds to the first image.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void reset() {
        voiceText.setVisibility(View.INVISIBLE);
        titleText.setText(R.string.safety_fpp_detect_start);
        if (actionFlipper.getDisplayedChild() != 0) {
            actionFlipper.setDisplayedChild(0);
        }
    }

}
