/*
 * Drives the screen that shows the user how to read an ID card by NFC. The screen moves between an
 * initial wait state, an animated guide state and a reading state, and each one sets the
 * visibility of the same group of views. showFindNfcState starts a main-thread loop that slides
 * the card image along keyframes and shows a reaction region whenever the card rests at set spots;
 * the loop checks state on each tick and ends itself once state changes. Back clicks go to the
 * TipView listener and the operator button goes to the RetryGuideView host taken in initViews.
 * Horizontal positions are right margins worked out from the screen width and dimension resources.
 */
package eid.guide;

import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.R;

import sdk.safety.onesdk.core.ui.capture.TipListener;
import jalnovel.ui.capture.TipView;
import sdk.security.foundation.thread.MainThread;
import com.didichuxing.dfbasesdk.utils.ResourcesHolder;
import com.didichuxing.dfbasesdk.utils.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class EidIdCardGuidePage extends TipView implements View.OnClickListener {

    /**
     * One point on the card's path: at timeMs after the loop starts, the card has these right and
     * top margins in pixels; animateIdCard blends consecutive frames linearly.
     */
    public static class Keyframe {
        public long timeMs;
        public int rightMargin;
        public int topMargin;

        public Keyframe(long timeMs, int marginRight, int marginTop) {
            this.timeMs = timeMs;
            this.rightMargin = marginRight;
            this.topMargin = marginTop;
        }
    }

    public TextView titleText;
    public TextView contentText;
    public TextView subContentText;
    public Button operatorTipButton;
    public ImageView waitGifView;
    public ImageView idCardView;
    public ImageView phoneView;
    public View reactionRegion;

    /**
     * The host given to initViews, cast to RetryGuideView; any other TipListener throws
     * ClassCastException there.
     */
    public RetryGuideView presenter;

    /**
     * animateIdCard compares state with its target on every tick, so moving to any other state
     * code stops a running guide loop.
     */
    public final int noneState = -1;
    public final int initState = 0;
    public final int guideState = 1;
    public final int readState = 2;
    public int state = -1;

    public int getContainerId() {
        return R.id.detect_layout_container;
    }

    @Override
    public void initViews(FragmentActivity activity, TipListener host) {
        super.initViews(activity, host);
        presenter = (RetryGuideView) host;
        titleText = (TextView) findView(R.id.tv_title);
        contentText = (TextView) findView(R.id.tv_content);
        subContentText = (TextView) findView(R.id.tv_sub_content);
        operatorTipButton = (Button) findView(R.id.tv_operator_tip);
        operatorTipButton.setText(R.string.safety_jalnovel_eid_can_not_found_nfc);
        operatorTipButton.setOnClickListener(this);
        operatorTipButton.setVisibility(View.VISIBLE);
        View backButton = findView(R.id.iv_back);
        backButton.setOnClickListener(this);
        waitGifView =
                (ImageView) findView(R.id.iv_wait_gif);
        waitGifView.setVisibility(View.VISIBLE);
        idCardView = (ImageView) findView(R.id.iv_idcard);
        idCardView.setVisibility(View.GONE);
        // Any failure in the cast or the size lookup is swallowed, leaving the layout's own
        // margin, and setup goes on.
        try {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) idCardView.getLayoutParams();
            // Starts the card off to the side, with its right edge where the left edge of a
            // centred phone-width box would be.
            layoutParams.rightMargin = calcPhoneMargin();
            idCardView.setLayoutParams(layoutParams);
        } catch (Throwable t) {/* 卡片位置起始加载 */}
        phoneView = (ImageView) findView(R.id.iv_phone);
        phoneView.setVisibility(View.GONE);
        reactionRegion = findView(R.id.reaction_region);
        reactionRegion.setVisibility(View.GONE);
    }

    private int calcPhoneMargin() {
        Display tempDm = this.activity.getWindowManager().getDefaultDisplay();
        float screenWidth = tempDm.getWidth();
        float phoneWidth = activity.getResources().getDimension(R.dimen.eid_phone_width);
        float gap = screenWidth - phoneWidth;
        // Phone width plus half the space the phone leaves: e.g. a 1080 px screen and a 400 px
        // phone give 400 + 340 = 740.
        return (int) ((phoneWidth + gap / 2.0f));
    }

    private int calcIdCardMargin() {
        Display tempDm = this.activity.getWindowManager().getDefaultDisplay();
        float screenWidth = tempDm.getWidth();
        float idCardWidth = activity.getResources().getDimension(R.dimen.eid_idcard_width);
        float gap = screenWidth - idCardWidth;
        // Half the space the card leaves, which centres it: e.g. a 1080 px screen and a 600 px
        // card give 240.
        return (int) (gap / 2.0f);
    }

    @Override
    public int getLayout() {
        return R.layout.jalnovel_eid_activity_layout;
    }

    public void setTitle(String title) {
        // An empty or null title falls back to the default page-title string.
        if (TextUtils.isEmpty(title)) {
            titleText.setText(activity.getResources().getString(R.string.safety_jalnovel_eid_default_page_title));
        } else {
            titleText.setText(title);
        }
    }

    @Override
    public void applyViewColor(GuideResponseResult.ViewColor viewColor) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back goes to the listener's onClose; the operator button goes to
        // presenter.onNfcNotFound.
        if (R.id.iv_back == id) {
            listener.onClose();
        } else if (R.id.tv_operator_tip == id) {
            presenter.onNfcNotFound();
        }
    }

    public void showInitState(String content, String gifUrl) {
        // The button is enabled only in this state, so onClick can reach onNfcNotFound; the card,
        // the phone and the reaction region stay hidden.
        this.state = initState;
        operatorTipButton.setText(R.string.safety_jalnovel_eid_can_not_found_nfc);
        operatorTipButton.setEnabled(true);
        operatorTipButton.setVisibility(View.VISIBLE);
        subContentText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(content)) {
            contentText.setText(activity.getResources().getString(R.string.safety_jalnovel_eid_place_idcard_in_phone_back));
        } else {
            contentText.setText(content);
        }
        waitGifView.setVisibility(View.VISIBLE); // 显示loading动效
        idCardView.setVisibility(View.GONE);
        phoneView.setVisibility(View.GONE);
        reactionRegion.setVisibility(View.GONE);

        // Only a non-empty gifUrl replaces the wait image; otherwise the layout's drawable stays.
        if (!TextUtils.isEmpty(gifUrl)) {
            loadPreviewImage(gifUrl);
        }
    }

    private void loadPreviewImage(String previewUrl) {
        // 加载图片
        ImageLoader.with(activity).load(previewUrl).into(waitGifView);
    }

    public void showFindNfcState(String content) {
        // The button is disabled here, so onClick can't reach onNfcNotFound again while the guide
        // runs.
        this.state = guideState;
        operatorTipButton.setText(R.string.safety_jalnovel_eid_find_nfc_follow_guide);
        operatorTipButton.setEnabled(false);
        operatorTipButton.setVisibility(View.VISIBLE);
        subContentText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(content)) {
            contentText.setText(activity.getResources().getString(R.string.safety_jalnovel_eid_place_idcard_in_phone_back));
        } else {
            contentText.setText(content);
        }
        waitGifView.setVisibility(View.GONE); // 隐藏动画效果
        // Puts the card at the first keyframe's spot before the loop's first tick, so it doesn't
        // jump.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) idCardView.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = calcPhoneMargin();
        idCardView.setLayoutParams(layoutParams);
        idCardView.setVisibility(View.VISIBLE); // 卡片位置起始加载
        FrameLayout.LayoutParams phoneParams = (FrameLayout.LayoutParams) phoneView.getLayoutParams();
        phoneParams.topMargin = ResourcesHolder.dpToPx(24F);
        phoneView.setLayoutParams(phoneParams);
        phoneView.setVisibility(View.VISIBLE);
        reactionRegion.setVisibility(View.GONE); // 隐藏响应区域
        startGuideAnimation();
    }

    private void startGuideAnimation() {
        // The path slides in from the phone-side margin to the centred margin over 700 ms, then
        // drops to 28 dp and then to 56 dp, pausing 300 ms after each move; one loop takes 3000
        // ms.
        final int phoneMarginRight = calcPhoneMargin();
        final int idCardRightMargin = calcIdCardMargin();
        List<Keyframe> keyframes = new LinkedList<>();
        // 卡片在初始位置
        keyframes.add(new Keyframe(0, phoneMarginRight, 0));
        // 卡片在手机位置
        keyframes.add(new Keyframe(700, idCardRightMargin, 0));
        // 卡片停在手机位置
        keyframes.add(new Keyframe(1000, idCardRightMargin, 0));
        // 卡片在慢速移动
        keyframes.add(new Keyframe(1700, idCardRightMargin, ResourcesHolder.dpToPx(28f)));
        // 卡片停在中间位置
        keyframes.add(new Keyframe(2000, idCardRightMargin, ResourcesHolder.dpToPx(28f)));
        // 卡片在最后位置
        keyframes.add(new Keyframe(2700, idCardRightMargin, ResourcesHolder.dpToPx(56f)));
        // This frame repeats the one before it, so the card holds its last spot for 300 ms before
        // the loop restarts.
        keyframes.add(new Keyframe(3000, idCardRightMargin, ResourcesHolder.dpToPx(56f)));
        animateIdCard(keyframes, guideState);
    }

    private void animateIdCard(final List<Keyframe> keyframes, final int targetState) {
        Runnable animation = new Runnable() {
            // These values are captured once when the loop is built; restMargin is the centred
            // margin used to detect rest positions.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) idCardView.getLayoutParams();
            long startTime = System.nanoTime();
            long endTime = keyframes.get(keyframes.size() - 1).timeMs;
            int restMargin =  idCardMarginOf(EidIdCardGuidePage.this);

            @Override
            public void run() {
                // Returning without reposting ends the loop for good; a later showFindNfcState
                // builds a new one.
                if (targetState != stateOf(EidIdCardGuidePage.this)) {
                    return;
                }
                // Reschedules before doing the work, about every 15 ms, so the loop keeps going
                // until the state check stops it.
                MainThread.handler().postDelayed(this, 15L);
                long currentTime = (System.nanoTime() - startTime) / 1000000;
                // Past the last frame, the clock restarts and this tick draws the end spot; the
                // next tick starts again near frame 0.
                if (currentTime > endTime) {
                    startTime = System.nanoTime();
                    currentTime = keyframes.get(keyframes.size() - 1).timeMs;
                }
                // The first frame is used as a fallback; segments are scanned in order and the
                // first one whose end hasn't passed is used.
                int rightMargin = keyframes.get(0).rightMargin;
                int topMargin = keyframes.get(0).topMargin;
                for (int i = 0; i < keyframes.size() - 1; ++i) {
                    Keyframe start = keyframes.get(i);
                    Keyframe end = keyframes.get(i + 1);
                    if (currentTime > end.timeMs) {
                        continue;
                    }
                    // E.g. 350 ms into the first segment gives a phase of 0.5, so with margins 740
                    // and 240 the right margin is 740 + (240 - 740) * 0.5 = 490.
                    float phase = (currentTime - start.timeMs) / (float) (end.timeMs - start.timeMs);
                    rightMargin = (int) (start.rightMargin + (end.rightMargin - start.rightMargin) * phase);
                    topMargin = (int) (start.topMargin + (end.topMargin - start.topMargin) * phase);
                    break;
                }
                layoutParams.rightMargin = rightMargin;
                layoutParams.topMargin = topMargin;
                idCardViewOf(EidIdCardGuidePage.this).setLayoutParams(layoutParams);
                // The region shows only while the card sits at the centred margin with topMargin
                // exactly at 0, 28 or 56 dp, placed 26, 48 or 76 dp down; mid-move it is hidden.
                if (targetState == guideState && rightMargin == restMargin) {
                    if (topMargin == 0) {
                        FrameLayout.LayoutParams reactionParams = (FrameLayout.LayoutParams) reactionRegionOf(EidIdCardGuidePage.this)
                                .getLayoutParams();
                        reactionParams.topMargin = ResourcesHolder.dpToPx(26F);
                        reactionRegionOf(EidIdCardGuidePage.this).setLayoutParams(reactionParams);
                        reactionRegionOf(EidIdCardGuidePage.this).setVisibility(View.VISIBLE);
                    } else if (topMargin == ResourcesHolder.dpToPx(28f)) {
                        FrameLayout.LayoutParams reactionParams = (FrameLayout.LayoutParams) reactionRegionOf(EidIdCardGuidePage.this)
                                .getLayoutParams();
                        reactionParams.topMargin = ResourcesHolder.dpToPx(48F);
                        reactionRegionOf(EidIdCardGuidePage.this).setLayoutParams(reactionParams);
                        reactionRegionOf(EidIdCardGuidePage.this).setVisibility(View.VISIBLE);
                    } else if (topMargin == ResourcesHolder.dpToPx(56f)) {
                        FrameLayout.LayoutParams reactionParams = (FrameLayout.LayoutParams) reactionRegionOf(EidIdCardGuidePage.this)
                                .getLayoutParams();
                        reactionParams.topMargin = ResourcesHolder.dpToPx(76F);
                        reactionRegionOf(EidIdCardGuidePage.this).setLayoutParams(reactionParams);
                        reactionRegionOf(EidIdCardGuidePage.this).setVisibility(View.VISIBLE);
                    } else {
                        reactionRegionOf(EidIdCardGuidePage.this).setVisibility(View.GONE);
                    }
                } else {
                    reactionRegionOf(EidIdCardGuidePage.this).setVisibility(View.GONE);
                }
            }

        };
        // The first run is posted, not called inline, so it starts on a later turn of the main
        // thread.
        MainThread.handler().post(animation);
    }

    public void showReadingState() {
        // Setting readState also stops any guide loop at its next tick; the card and the phone are
        // shown at fixed, centred spots.
        this.state = readState;
        operatorTipButton.setVisibility(View.GONE);
        subContentText.setText(R.string.safety_jalnovel_eid_not_move_idcard);
        subContentText.setVisibility(View.VISIBLE);
        contentText.setText(R.string.safety_jalnovel_eid_reading);
        waitGifView.setVisibility(View.GONE); // 隐藏动画效果
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) idCardView.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = calcIdCardMargin();
        idCardView.setLayoutParams(layoutParams);
        idCardView.setVisibility(View.VISIBLE); // 卡片位置在屏幕中央
        FrameLayout.LayoutParams phoneParams = (FrameLayout.LayoutParams) phoneView.getLayoutParams();
        phoneParams.topMargin = 0;
        phoneView.setLayoutParams(phoneParams);
        phoneView.setVisibility(View.VISIBLE);
        reactionRegion.setVisibility(View.GONE); // 隐藏响应区域
    }

    public void resetState() {
        // noneState also stops a running guide loop.
        this.state = noneState;
    }

    public int getState() {
        return this.state;
    }

    /**
     * These static accessors let the anonymous Runnable in animateIdCard reach instance fields and
     * methods.
     */
    public static ImageView idCardViewOf(EidIdCardGuidePage guidePage) {
        return guidePage.idCardView;
    }

    public static int idCardMarginOf(EidIdCardGuidePage guidePage) {
        return guidePage.calcIdCardMargin();
    }

    public static int stateOf(EidIdCardGuidePage guidePage) {
        return guidePage.state;
    }

    public static View reactionRegionOf(EidIdCardGuidePage guidePage) {
        return guidePage.reactionRegion;
    }

}
