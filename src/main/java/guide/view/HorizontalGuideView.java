/*
 * Guide layout with close, voice, start-capture and album buttons. initViews binds them to the
 * inherited listener's onClose, toggleVoice, onCapture and pickAlbum, and album results go back
 * out through onActivityResult. The presenter fills the texts and images through the
 * GuideViewContract setters. applyViewColor must come before setVoiceOn(true) because the on-state
 * circle reads viewColor.themeColor.
 */
package guide.view;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.R;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;

import com.didichuxing.dfbasesdk.utils.ImageLoader;
import app.view.util.ColorUtils2;
import app.view.util.HtmlUtils;

public class HorizontalGuideView extends HintView implements View.OnClickListener {

    /**
     * Null before initViews; the voice methods check for that, while the text, image and album
     * setters assume initViews has already run.
     */
    public ImageView voiceButton;

    public View startButton;
    public View captureArea;

    /**
     * Set by applyViewColor and read by setVoiceOn for the on-state circle.
     */
    public GuideResponseResult.ViewColor viewColor;
    public TextView title;
    public TextView detailText;

    public TextView requireText;
    public ImageView exampleImage;
    public ImageView outlineImage;
    public Button albumButton;
    /**
     * Time of the last accepted start tap in milliseconds; starting at 0 lets the first tap
     * through.
     */
    public long lastClickTime = 0;

    @Override
    public boolean isVoiceVisible() {
        // A missing button counts as hidden, which the presenter turns into voice mode 0.
        return voiceButton != null && voiceButton.getVisibility() == View.VISIBLE;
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
        if (voiceButton != null)
            voiceButton.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDetailText(String text) {
        // Only the detail text goes through HtmlUtils.toSpanned; the title and require texts are
        // set as plain strings.
        detailText.setText(HtmlUtils.toSpanned(text));
    }

    @Override
    public void setTitleText(String text) {
        title.setText(text);
    }

    @Override
    public void setRequireText(String text) {
        requireText.setText(text);
    }


    @Override
    public void showExampleImage(String url) {
        // A null or empty url leaves the current image in place instead of loading.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(activity).load(url).into(exampleImage);
        }
    }

    @Override
    public void showOutlineImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(activity).load(url).into(outlineImage);
        }

    }

    @Override
    public void setAlbumVisible(boolean flag) {
        albumButton.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void applyViewColor(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;
        startButton.setBackground(ColorUtils2.createGradient(viewColor.gradientStartColor, viewColor.gradientEndColor));
        // The album button is null-checked here, but the start button is not.
        if (albumButton != null) {
            albumButton.setBackground(ColorUtils2.createButtonBackground(viewColor.themeColor));
            albumButton.setTextColor(ColorUtils2.createTextColor(viewColor.themeColor));
        }
    }


    @Override
    public int getLayout() {
        return R.layout.safety_jalnovel_horizontal_guide_layout;
    }

    @Override
    public void initViews(Activity activity, GuideActionListener materialCreator) {
        // Binds every control after the superclass setup, makes this view their click handler, and
        // forces the capture area and start button visible.
        super.initViews(activity, materialCreator);
        findView(R.id.rl_close).setOnClickListener(this);
        startButton = findView(R.id.btn_start_shoot);
        captureArea = findView(R.id.start_capture_area);
        captureArea.setVisibility(View.VISIBLE);
        startButton.setOnClickListener(this);
        startButton.setVisibility(View.VISIBLE);
        albumButton = (Button) findView(R.id.album_buttom);
        albumButton.setOnClickListener(this);
        voiceButton = (ImageView) findView(R.id.img_title_voice);
        voiceButton.setOnClickListener(this);
        requireText = (TextView) findView(R.id.certificate_type_require);
        this.title = (TextView) findView(R.id.capture_require_title);
        this.detailText = (TextView) findView(R.id.capture_require_detail);
        exampleImage = (ImageView) findView(R.id.iv_require_example_image);
        outlineImage = (ImageView) findView(R.id.iv_require_outline);
    }


    @Override
    public void onActivityResult(Uri uri, int resultCode) {
        listener.onActivityResult(uri, resultCode);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.rl_close == id) {
            listener.onClose();
        } else if (R.id.img_title_voice == id) {
            listener.toggleVoice();
        } else if (R.id.btn_start_shoot == id) {
            // Only accepted taps move lastClickTime. For example, after a tap accepted at 8000 ms,
            // a tap at 10000 gives 2000 and is dropped, and a tap at 11001 passes. A gap of
            // exactly 3000 is also dropped.
            long nowTime = System.currentTimeMillis();
            long time = nowTime - lastClickTime;

            // ignore repeated taps within 3 seconds
            if (time > 3000) {
                lastClickTime = nowTime;
                listener.onCapture();
            }
        } else if (R.id.album_buttom == id) {
            listener.pickAlbum(activity);
        }
    }

}
