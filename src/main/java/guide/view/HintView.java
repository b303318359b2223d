/*
 * initViews inflates getLayout() and keeps the activity and listener. root stays null until then,
 * so findView, which reads root without a check, may be called only after initViews. The
 * contract's setters only store their values in fields or in the texts map under fixed keys;
 * nothing here draws them, so a subclass must read them to show anything. showCaptureGuide only
 * makes root visible.
 */
package guide.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import lib.safety.sdk.onesdk.business.base.BaseView;

/**
 * The hint layer of a guide page: a layout (getLayout) with the business's own hints, whose
 * buttons go to the page's GuideActionListener. Subclasses find their views with findView.
 * As the guide page's view, it keeps what the presenter sets (texts by name, switches, the
 * preview); a subclass shows the parts its layout has.
 */
public abstract class HintView implements GuideViewContract, BaseView {
    public Activity activity;
    public GuideActionListener listener;
    public View root;

    public abstract int getLayout();

    public void initViews(Activity activity, GuideActionListener listener) {
        this.activity = activity;
        this.listener = listener;
        // With no parent given, the caller must add the returned root (getRoot) to a container
        // itself.
        root = LayoutInflater.from(activity).inflate(getLayout(), null);
    }

    public View getRoot() {
        return root;
    }

    public View findView(int id) {
        // Throws NullPointerException if called before initViews.
        return root.findViewById(id);
    }

    /**
     * Keys are exampleTitle, require, redirect, title, outline, detail, link, linkAddress,
     * example, hint and event. A second call overwrites the key, and null values are stored as
     * given.
     */
    public final Map<String, String> texts = new HashMap<>();
    public boolean voiceOn;
    public boolean voiceVisible;
    /**
     * Capture starts enabled until the presenter switches it off.
     */
    public boolean captureEnabled = true;
    public boolean albumVisible;
    public Uri preview;

    @Override
    public void applyViewColor(GuideResponseResult.ViewColor color) {
    }

    @Override
    public void setVoiceOn(boolean voiceOn) {
        this.voiceOn = voiceOn;
    }

    @Override
    public void setVoiceVisible(boolean visible) {
        this.voiceVisible = visible;
    }

    @Override
    public boolean isVoiceVisible() {
        return voiceVisible;
    }

    @Override
    public void setCaptureEnabled(boolean enabled) {
        this.captureEnabled = enabled;
    }

    @Override
    public void setAlbumVisible(boolean visible) {
        this.albumVisible = visible;
    }

    @Override
    public void showCaptureGuide() {
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(Uri uri, int resultCode) {
        // resultCode is ignored; this writes the same field as showPreview, so the later call
        // wins.
        this.preview = uri;
    }

    @Override
    public void showPreview(Uri uri) {
        this.preview = uri;
    }

    @Override
    public void setExampleTitle(String title) {
        texts.put("exampleTitle", title);
    }

    @Override
    public void setRequireText(String text) {
        texts.put("require", text);
    }

    @Override
    public void setRedirectText(String text) {
        texts.put("redirect", text);
    }

    @Override
    public void setTitleText(String title) {
        texts.put("title", title);
    }

    @Override
    public void showOutlineImage(String url) {
        texts.put("outline", url);
    }

    @Override
    public void setDetailText(String content) {
        texts.put("detail", content);
    }

    @Override
    public void setLinkText(String linkWriting, String linkAddress) {
        // The link's text and its address go under two separate keys.
        texts.put("link", linkWriting);
        texts.put("linkAddress", linkAddress);
    }

    @Override
    public void showExampleImage(String url) {
        texts.put("example", url);
    }

    @Override
    public void setHintText(String hintText) {
        texts.put("hint", hintText);
    }

    @Override
    public void reportEvent(String event, Map<String, String> info) {
        // Only the event name is kept; info is dropped, and each new event overwrites the last.
        texts.put("event", event);
    }
}
