/*
 * Builds the full-screen face capture screen on top of TipView. initViews binds the layout's
 * views, and taps on the close button, agreement text and voice button go to the TipListener.
 * Titles, hints, errors, the countdown and progress are shown on a round mask, or on a single tip
 * line once showDetectTip has switched detectTipMode on. The wireframe image is kept aligned with
 * the mask's arc top.
 */
package face.guide;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didi.security.cysaro.R;
import com.didi.security.cysaro.RoundMask;

import com.didichuxing.dfbasesdk.utils.ImageLoader;
import com.didichuxing.dfbasesdk.utils.WindowUtils;
import jalnovel.core.JalnoVel;
import sdk.safety.onesdk.core.ui.capture.TipListener;
import jalnovel.ui.capture.TipView;
import app.view.util.ColorUtils2;

/**
 * 人脸识别检测界面
 */
public class FaceDetectView extends TipView implements View.OnClickListener {

	public RelativeLayout rootView;
    public RoundMask roundMask;
    public TextView agreementText, detectTip, titleText, warnText, voiceButton, downtimeTip, uploadTip;
    public ImageView leftButton, wireframeView;
    public LinearLayout actionTips;
    public GLSurfaceView surfaceView;

    /**
     * showDetectTip sets this. While it is true, showTitleAndHint, setTitle and showErrorTip write
     * to detectTip instead of titleText or the mask, and nothing in this class sets it back to
     * false.
     */
    public boolean detectTipMode = false;
    public int statusIndex = 0;

    /**
     * Holds the forward animation started by animateProgress, so a later update can cancel it
     * before it changes the mask.
     */
    public ValueAnimator progressAnimator = null;

	public FaceDetectView() {
		super();
	}

	@Override
	public void initViews(FragmentActivity activity, TipListener listener) {
		super.initViews(activity, listener);
		WindowUtils.setWindowBrightness(activity, 255);

		rootView = (RelativeLayout) findView(R.id.rootView);
		rootView.setBackgroundColor(Color.WHITE);
		surfaceView = (GLSurfaceView) findView(R.id.jalnovel_face_gsv);
		roundMask = (RoundMask) findView(R.id.jalnovel_face_mask_view);
		agreementText = (TextView) findView(R.id.jalnovel_face_agreement_tv);
		agreementText.setOnClickListener(this);
		detectTip = (TextView) findView(R.id.detect_tip);
		titleText = (TextView) findView(R.id.jalnovel_face_title);
		warnText = (TextView) findView(R.id.jalnovel_face_warn);
		downtimeTip = (TextView) findView(R.id.jalnovel_face_downtime_tip);
		voiceButton = (TextView) findView(R.id.jalnovel_face_voice);
		voiceButton.setOnClickListener(this);
		actionTips = (LinearLayout) findView(R.id.jalnovel_face_action_tips);
		uploadTip = (TextView) findView(R.id.jalnovel_face_upload_tip);
		leftButton = (ImageView) findView(R.id.jalnovel_face_left_btn);
		leftButton.setOnClickListener(this);
		wireframeView = (ImageView) findView(R.id.jalnovel_face_wireframe);
		// Moves the wireframe down so its top sits at the mask's arc top. resetWireframe and
		// onConfigurationChanged repeat this after the mask recomputes its layout, so the offset
		// is read from the new layout.
		wireframeView.setTranslationY(roundMask.getArcTop());
	}

	@Override
	public int getLayout() {
		return R.layout.jalnovel_face_detect_layout;
	}

	@Override
	public View getMaskView() {
		return roundMask;
	}

	/**
	 * Style 1, 2 or 3 picks a themed "voice on" background, and any other style uses the default
	 * one. Turning voice off also sets the stream volume to 0, while turning it on only swaps the
	 * background and leaves the volume as it is.
	 */
	@Override
	public void setVoiceActive(boolean active) {
		if (active) {
			switch (JalnoVel.getConfig().style) {
				case 1:
					voiceButton.setBackgroundResource(R.drawable.jalnovel_bio_voice_on_hxz);
					break;
				case 2:
					voiceButton.setBackgroundResource(R.drawable.jalnovel_bio_voice_on_pink);
					break;
				case 3:
					voiceButton.setBackgroundResource(R.drawable.jalnovel_bio_voice_on_blue);
					break;
				default:
					voiceButton.setBackgroundResource(R.drawable.jalnovel_bio_voice_on);
					break;
			}
		} else {
			voiceButton.setBackgroundResource(R.drawable.jalnovel_bio_voice_off);
			WindowUtils.setStreamVolume(activity, 0);
		}
	}

	/**
	 * Colors the upload tip and the warning text from themeColor with a fixed fallback, then picks
	 * the warning icon with the same style switch as setVoiceActive.
	 */
	@Override
	public void applyViewColor(GuideResponseResult.ViewColor color) {
		uploadTip.setTextColor(ColorUtils2.parseColor(color.themeColor, 0xFFFF7E33));
		warnText.setTextColor(ColorUtils2.parseColor(color.themeColor, 0xFFFF7E33));
        Drawable warnDrawable;
        switch (JalnoVel.getConfig().style) {
            case 1:
                warnDrawable = activity.getDrawable(R.drawable.jalnovel_face_warn_scene_0_hxz);
                break;
            case 2:
                warnDrawable = activity.getDrawable(R.drawable.jalnovel_face_warn_scene_0_pink);
                break;
            case 3:
                warnDrawable = activity.getDrawable(R.drawable.jalnovel_face_warn_scene_0_blue);
                break;
            default:
                warnDrawable = activity.getDrawable(R.drawable.jalnovel_face_warn_scene_0);
                break;
        }
        // setCompoundDrawables draws the icon at its current bounds, so the bounds are set to the
        // minimum size first; with empty bounds the icon would not show.
        warnDrawable.setBounds(0, 0, warnDrawable.getMinimumWidth(), warnDrawable.getMinimumHeight());
        warnText.setCompoundDrawables(warnDrawable, null, null, null);
	}

    @Override
    public void showErrorTip(String errorTip) {
        if (detectTipMode) {
            detectTip.setText(errorTip);
        } else {
            // In mask mode an empty or null tip becomes the localized not-centered message, so the
            // mask gets no blank hint from here. In tip mode the text is shown as given.
            roundMask.setHintMessage(TextUtils.isEmpty(errorTip) ? JalnoVel.getLocalizedString(R.string.safety_face_error_not_centered) : errorTip);
        }
    }

    @Override
	public GLSurfaceView getSurfaceView() {
		return surfaceView;
	}

	/**
	 * Measured sizes stay 0 until the surface has been through a measure pass.
	 */
	@Override
	public int getSurfaceWidth() {
		return surfaceView.getMeasuredWidth();
	}

	@Override
	public int getSurfaceHeight() {
		return surfaceView.getMeasuredHeight();
	}

	public void loadImage(String url) {
		// An empty or null URL leaves the wireframe's image and visibility as they were.
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.with(activity).load(url).into(wireframeView);
			wireframeView.setVisibility(View.VISIBLE);
		}
	}

	public void showTitleAndHint(String title, String hintMessage) {
		if (detectTipMode) {
			detectTip.setText(hintMessage);
		} else {
			titleText.setText(title);
			roundMask.setHintMessage(hintMessage);
		}
	}

	public void setProgress(int progress) {
		roundMask.setProgress(progress);
	}

	public void setTitle(String title) {
		if (detectTipMode) {
			detectTip.setText(title);
		} else {
			titleText.setText(title);
		}
	}

	public void showDetectTip() {
        detectTip.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        detectTipMode = true;
	}

	public void setWarnText(String txt) {
		warnText.setText(txt);
	}

	/**
	 * Cancels the animation only when total is below the mask's current progress, then hands index
	 * and total to the mask unchanged.
	 */
	public void setProgressSmooth(int index, int total) {
		if (total < roundMask.getProgress()) {
			if (progressAnimator != null) {
				progressAnimator.cancel();
			}
		}
		roundMask.setBackgroundAndProgress(index, total);
	}

	public void animateProgress(int index, int total) {
		if (roundMask != null) {
			// An index at or past total gives 100, which also keeps a total of 0 out of the
			// division. Otherwise, with index 3 and total 4, p is (3/4)*100 = 75.
			int p = index >= total ? 100 : (int)((index * 1f / total) * 100);
			// A decrease is applied at once after cancelling any animation. An increase animates
			// from the current value over 300 ms, after cancelling any earlier forward animation.
			if (progressAnimator != null) {
				progressAnimator.cancel();
			}
			if (p < roundMask.getProgress()) {
				roundMask.setProgress(p);
			} else {
				// Starts from the mask's current value, so an animation that was just cancelled
				// partway resumes from where it stopped instead of jumping back.
				progressAnimator = ValueAnimator.ofInt(roundMask.getProgress(), p).setDuration(300);
				progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						roundMask.setProgress((Integer) animation.getAnimatedValue());
					}
				});
				progressAnimator.start();
			}
		}
	}

	public void showActionTips() {
        actionTips.setVisibility(View.VISIBLE);
        voiceButton.setVisibility(View.VISIBLE);
	}

	public void hideActionTips() {
		actionTips.setVisibility(View.GONE);
		// INVISIBLE keeps the voice button's space in the layout, while GONE collapses the action
		// tips.
		voiceButton.setVisibility(View.INVISIBLE);
	}

	public FragmentActivity getActivity() {
		return activity;
	}

	public View getRootView() {
		return rootView;
	}

	public RoundMask getRoundMask() {
		return roundMask;
	}

	@Override
	public boolean usesFullScreen() {
		return true;
	}

	public void resetWireframe() {
		roundMask.updateLayout();
		if (wireframeView != null) {
			wireframeView.setTranslationY(roundMask.getArcTop());
		}
	}

	/**
	 * A time of 0 or less hides the countdown but keeps its space. A positive time is shown as
	 * plain digits, so 3 shows as "3".
	 */
	public void setDowntime(int time) {
		if (time <= 0) {
			downtimeTip.setVisibility(View.INVISIBLE);
		} else {
			downtimeTip.setVisibility(View.VISIBLE);
			downtimeTip.setText(String.valueOf(time));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.jalnovel_face_left_btn) {
			listener.onClose();
		} else if (id == R.id.jalnovel_face_agreement_tv) {
			listener.onCapture();
		} else if (id == R.id.jalnovel_face_voice) {
			listener.toggleVoice();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		roundMask.updateLayout();
		if (wireframeView != null) {
			wireframeView.setTranslationY(roundMask.getArcTop());
		}
	}

    /**
     * Every call restarts the mask's scan and hides the countdown. States 2 and 4 also reveal the
     * upload tip, which nothing here hides again; other states leave it as it is.
     */
    public void onStateChanged(int state) {
        if (roundMask != null) {
            roundMask.startScan();
        }
        switch (state) {
            case 2:
            case 4:
                uploadTip.setVisibility(View.VISIBLE);
                break;
        }
        if (downtimeTip != null) {
            downtimeTip.setVisibility(View.INVISIBLE);
        }
    }

	public void pauseMask() {
		// The countdown is hidden only when the mask exists, because that step sits inside the
		// mask's null check.
		if (roundMask != null) {
			roundMask.stopAnimation();
            if (downtimeTip != null) {
                downtimeTip.setVisibility(View.INVISIBLE);
            }
        }
    }
}
