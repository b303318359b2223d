package app.security.ocr.doorgod.guide;

import android.graphics.Bitmap;
import android.view.View;

import jalnovel.ResultCode;

/**
 * The OCR step's page as its controller (NortaNixFlow) and flow drive it: the result layer's
 * title, content and two buttons, the assistant (help) view, and the page's texts and actions.
 * Each page shows what it has, so every member does nothing until a page overrides it.
 */
public interface GuideView {

    default void hideSecondaryButton() {
    }

    default View setAssistantView(View view) {
        return null;
    }

    default void setButtonDisabled(boolean disable) {
    }

    default void setPrimaryAction(Runnable primaryAction) {
    }

    default void setContent(CharSequence charSequence) {
    }

    default void setTitle(String title) {
    }

    default void setPrimaryText(String str) {
    }

    default void setSecondaryText(String secondaryLabel) {
    }

    default void setSecondaryAction(Runnable secondaryAction) {
    }

    default void setVisible(boolean show) {
    }

    default void showTipImage(String imgUrl, String message, View.OnClickListener clickListener, View.OnClickListener neutralClickListener) {
    }

    /** Whether this is the stand-in the controller uses before a page is bound. */
    default boolean isDefault() {
        return false;
    }

    default void setTransparent(boolean transparent) {
    }

    default void setTip(CharSequence charSequence) {
    }

    default void setLoadingVisible(boolean visible) {
    }

    default void setNextAction(Runnable action) {
    }

    default void setNextEnabled(boolean enable) {
    }

    default void setBackAction(Runnable action) {
    }

    default void setRetryAction(Runnable action) {
    }

    default void setDesc(String desc) {
    }

    default void setSubTitle(String subTitle) {
    }

    default void reportResult(ResultCode result) {
    }

    default void onDetach() {
    }

    default boolean isFlashOn() {
        return false;
    }

    default void setSubmitEnabled(boolean enable) {
    }

    default void setButtons(String closeText, String checkText, View.OnClickListener checkListener, View.OnClickListener commitListener) {
    }

    default View wrapContentView(View view) {
        return null;
    }

    default void setHintText(CharSequence text) {
    }

    default View createOverlay(View container) {
        return null;
    }

    default void setTipText(String tipText) {
    }

    default void setSkipEnabled(boolean enabled) {
    }

    default boolean isProgressShowing() {
        return false;
    }

    default void showError(String message) {
    }

    default void setTimerEnabled(boolean enabled) {
    }

    default void showDialog(String title, String msg, View.OnClickListener positive, View.OnClickListener negative) {
    }

    default void setCancelable(boolean cancelable) {
    }

    default void submitUpload() {
    }

    /** The picture picked from the album, shown in place of the preview. */
    default void setPreviewBitmap(Bitmap bitmap) {
    }

    default void startGuide() {
    }

    /** Whether the page is in album mode (the flow's pages answer from the flow). */
    default boolean isActivityResumed() {
        return false;
    }
}
