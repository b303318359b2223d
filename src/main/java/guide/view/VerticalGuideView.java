/*
 * Guide layout with close, voice and start-capture controls and no album button. initViews binds
 * them, and taps become onClose, toggleVoice and onCapture on the inherited listener. The
 * presenter fills the texts and images through the GuideViewContract setters. applyViewColor must
 * precede setVoiceOn(true) because the on-state icon reads viewColor.themeColor.
 */
package guide.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.R;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;

import com.didichuxing.dfbasesdk.utils.ImageLoader;
import app.view.util.ColorUtils2;
import app.view.util.HtmlUtils;

public class VerticalGuideView extends HintView implements View.OnClickListener {

    public ImageView voiceButton;
    public TextView startButton;
    public GuideResponseResult.ViewColor viewColor;
    public TextView title;
    public TextView detailText;
    public TextView requireText;
    public ImageView exampleImage;
    public ImageView outlineImage;
    /**
     * Time of the last accepted start tap in milliseconds; starting at 0 lets the first tap
     * through.
     */
    public long lastClickTime = 0;

    @Override
    public int getLayout() {
        return R.layout.safety_jalnovel_vertical_guide_layout;
    }

    @Override
    public void initViews(Activity activity, GuideActionListener materialCreator) {
        // Binds the controls after the superclass setup; the setters below assume this has run.
        super.initViews(activity, materialCreator);
        findView(R.id.close).setOnClickListener(this);
        startButton = (TextView) findView(R.id.start_capture);
        startButton.setOnClickListener(this);
        voiceButton = (ImageView) findView(R.id.voice);
        voiceButton.setOnClickListener(this);
        this.title = (TextView) findView(R.id.vertical_guide_title);
        this.detailText = (TextView) findView(R.id.vertical_shootrequire_title);
        this.requireText = (TextView) findView(R.id.vertical_shootrequire_detail);
        this.exampleImage = (ImageView) findView(R.id.iv_example_image);
        this.outlineImage = (ImageView) findView(R.id.iv_outline_rect);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.close == id) {
            listener.onClose();
        } else if (R.id.voice == id) {
            listener.toggleVoice();
        } else if (R.id.start_capture == id) {
            long nowTime = System.currentTimeMillis();
            // Only accepted taps move lastClickTime. For example, after a tap accepted at 5000 ms,
            // a tap at 7999 gives 2999 and is ignored, and a tap at 8001 gives 3001 and is
            // accepted.
            long time = nowTime - lastClickTime;
            // ignore repeated taps within 3 seconds
            if (time > 3000) {
                lastClickTime = nowTime;
                listener.onCapture();
            }
        }
    }

    @Override
    public boolean isVoiceVisible() {
        // Unlike setVoiceOn, this has no null check, so it is valid only after initViews.
        return voiceButton.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setVoiceOn(boolean flag) {
        if (voiceButton == null) return;
        if (flag) {
            voiceButton.setBackground(ColorUtils2.createColorCircle(viewColor.themeColor));
            voiceButton.setImageResource(R.drawable.safety_jalnovel_btn_volume_on);
        } else {
            voiceButton.setBackground(ColorUtils2.createCircle(-1));
            voiceButton.setImageResource(R.drawable.safety_jalnovel_btn_volume_off);

        }
    }

    @Override
    public void setVoiceVisible(boolean flag) {
        voiceButton.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * The setters map to fields by view id: detail text, converted from HTML, goes to
     * vertical_shootrequire_detail, title text to vertical_shootrequire_title, and hint text to
     * vertical_guide_title.
     */
    @Override
    public void setDetailText(String text) {
        requireText.setText(HtmlUtils.toSpanned(text));
    }

    @Override
    public void setTitleText(String text) {
        detailText.setText(text);
    }

    @Override
    public void showOutlineImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(activity).load(url).into(outlineImage);
        }
    }

    @Override
    public void showExampleImage(String url) {
        // A null or empty url skips loading and keeps whatever the image already shows.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(activity).load(url).into(exampleImage);
        }
    }

    @Override
    public void setHintText(String hint) {
        title.setText(hint);
    }

    /**
     * Only the start button takes the gradient; the stored color is used later by setVoiceOn.
     */
    @Override
    public void applyViewColor(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;
        startButton.setBackground(ColorUtils2.createGradient(viewColor.gradientStartColor, viewColor.gradientEndColor));
    }
}
