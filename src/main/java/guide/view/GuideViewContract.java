/*
 * View side of the guide page: the setters the presenter calls from attachView, plus
 * isVoiceVisible, which feeds the voice mode value in its tracking.
 */
package guide.view;

import android.net.Uri;

import java.util.Map;

import sdk.safety.onesdk.core.detect.base.BaseView;

public interface GuideViewContract extends BaseView {

    void setVoiceOn(boolean voiceOn);

    void showCaptureGuide();

    void setCaptureEnabled(boolean enabled);

    void setVoiceVisible(boolean flagVoice);

    /**
     * HorizontalGuideView forwards album chooser results from here to its listener.
     */
    void onActivityResult(Uri uri, int resultCode);

    void setExampleTitle(String title);

    void setAlbumVisible(boolean flag);

    void setRequireText(String frontRequire);

    void setRedirectText(String text);

    void setTitleText(String title);

    void showOutlineImage(String url);

    void setDetailText(String content);

    void showPreview(Uri uri);

    void setLinkText(String linkWriting, String linkAddress);

    void showExampleImage(String guideFrameUrl);

    void setHintText(String hintText);

    void reportEvent(String event, Map<String, String> info);

    boolean isVoiceVisible();

    /**
     * Implementations keep this color for setVoiceOn, so call it before showing voice on.
     */
    void applyViewColor(com.didi.safety.jalnovel.business.model.GuideResponseResult.ViewColor color);
}
