/*
 * Builds and shows the prompt dialogs of a detection flow on one Activity, picking title, body and
 * button texts through JalnoVel.getLocalizedString and attaching tracking calls to each dialog.
 * Most public show methods fill a DialogParams and pass it to showSingleButtonInternal or
 * showTwoButtonInternal. Those create a NormalDialog, route each click by view id first to a
 * DialogActionListener and then to the caller's listener, and fire onShown once show returns. Some
 * methods use CustomDialogBuilder, a NormalImageDialog or a plain AlertDialog instead, and these
 * skip the DialogActionListener step. State set through the chained setters (text color, reselect
 * flag, click and show callbacks, tracking params) is read when a dialog is built or clicked, so
 * the setters must run before the show methods.
 */
package e.g.v0.a.detectdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.ui.NormalDialog;
import com.didi.safety.onesdk.ui.NormalImageDialog;

import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import jalnovel.dialog.CustomDialogBuilder;

public class DetectDialogs {

    /**
     * Host for every dialog in this class. It is passed to NormalDialog.show,
     * NormalImageDialog.show, the CustomDialogBuilder constructors and AlertDialog.Builder, so it
     * must be a live Activity when any show method runs.
     */
    public Activity activity;
    /**
     * Chooses between paired texts: reselect versus recapture for the second button, and
     * quit-upload versus quit-capture wording in the quit dialogs. It also sets the flag passed to
     * errorShowWithFlag, 1 when true and 0 when false. The button texts read it when the dialog is
     * built.
     */
    public boolean reselect;
    /**
     * Runs after every click that reaches the NormalDialog or NormalImageDialog click listeners,
     * after the caller's own listener, whatever view id was clicked.
     * showSpannableDialogWithCallback passes it to CustomDialogBuilder. The other
     * CustomDialogBuilder and AlertDialog paths never run it.
     */
    public Runnable clickCallback;
    /**
     * Copied by value into each DialogParams, and read directly by the CustomDialogBuilder and
     * AlertDialog paths at call time. Changing it later has no effect on a dialog that is already
     * built. formatMessage uses only its low 24 bits, the RGB part.
     */
    public int textColor;
    /**
     * Runs once per show, right after the NormalDialog or NormalImageDialog show call and after
     * any onShown tracking. It does not run for the AlertDialog paths or for the
     * CustomDialogBuilder paths other than showSpannableDialogWithCallback.
     */
    public Runnable showCallback;
    /**
     * When this is null, hasBuryPoint returns false and every show method that checks it passes a
     * null DialogActionListener. Those dialogs then make no tracking calls at all.
     */
    public BuryPoint.LogParams buryPoint;

    /**
     * Only the activity is set here. The other fields keep Java defaults (null callbacks, reselect
     * false, textColor 0, no tracking) until a setter changes them.
     */
    public DetectDialogs(Activity activity) {
        this.activity = activity;
    }

    /**
     * Checked once, while a show method builds its arguments, not when the click happens. A dialog
     * built while this was false never gets tracking, even if setBuryPoint is called before the
     * user clicks.
     */
    private boolean hasBuryPoint() {
        return null != buryPoint;
    }

    /**
     * Returns a fresh BuryPoint built from the stored LogParams on every call. An onShown that
     * makes three tracking calls therefore builds three separate instances from the same params.
     */
    private BuryPoint createBuryPoint() {
        return new BuryPoint(buryPoint);
    }

    /**
     * Carries everything the internal show methods pass to the dialog setters. Fields left unset
     * stay null or 0, and they are still passed on: a heightRes of 0 goes to setHeight and a null
     * customView to setCustomView, just as a set value would.
     */
    public static class DialogParams {
        public String title;
        public String content;
        public String positiveText;
        public String negativeText;
        public int textColor;
        public int heightRes;
        public View customView;
    }

    /**
     * Tracking hooks for one dialog. onConfirm runs before the caller's positive listener and
     * onShown runs after the show call returns. onCancel is called only from
     * showTwoButtonInternal, so the single-button dialogs never reach it.
     */
    public interface DialogActionListener {
        void onConfirm();

        void onCancel();

        void onShown();
    }

    // 设置显示dialog的回调
    public DetectDialogs setShowCallback(Runnable showCallback) {
        this.showCallback = showCallback;
        return this;
    }

    /**
     * Every setter returns this so calls chain, for example new
     * DetectDialogs(activity).setTextColor(color).setBuryPoint(params), before a show method is
     * called.
     */
    public DetectDialogs setBuryPoint(BuryPoint.LogParams buryPoint) {
        this.buryPoint = buryPoint;
        return this;
    }

    /**
     * Only affects dialogs built after this call. In showResultDialog the reselect parameter
     * shadows this field, so this value is not used there.
     */
    public DetectDialogs setReselect(boolean reselect) {
        this.reselect = reselect;
        return this;
    }

    public DetectDialogs setClickCallback(Runnable clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    /**
     * An ARGB int is expected. The buttons and body of later dialogs use it as is, but
     * formatMessage masks off the alpha byte before writing the hex color.
     */
    public DetectDialogs setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * Shared body of every single-button NormalDialog. It applies the params, wires clicks, shows
     * the dialog, then runs onShown tracking and showCallback in that order. actionListener and
     * listener may each be null, and every call is null-checked.
     */
    private void showSingleButtonInternal(final DialogParams params,
                                          @Nullable final CustomDialogBuilder.ButtonClickListener listener,
                                          @Nullable final DialogActionListener actionListener) {
        final NormalDialog dialog = new NormalDialog();
        // Stored before show so that dismissDetectDialog can close it. A newer single-button
        // dialog overwrites this reference without dismissing the older one.
        currentDialog = dialog;
        dialog.setCustomView(params.customView);
        dialog.setHeight(params.heightRes);
        // The negative text is null, so the dialog is given only one button label.
        dialog.setContent(params.title, params.content, params.positiveText, null);
        dialog.setTextColor(params.textColor);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the confirm id triggers the tracking and caller callbacks here. A click
                // with any other id skips both and only reaches clickCallback below.
                if (R.id.confirm == view.getId()) {
                    // Tracking runs before the caller's listener, so the confirm event is recorded
                    // even if the caller's handler changes screens or throws.
                    if (null != actionListener) {
                        actionListener.onConfirm();
                    }

                    if (null != listener) {
                        listener.onClick();
                    }
                }

                // Runs last, after the confirm branch, for any clicked view. Its position means it
                // sees the state left by the caller's listener.
                if (null != clickCallback) {
                    clickCallback.run();
                }
            }
        });
        // The tag string differs from the two-button path. showImageDialog reuses the two-button
        // tag.
        dialog.show(activity, "detectPageSingleButtonDialog");

        // onShown runs synchronously right after show returns, inside this call, not from a
        // visibility callback of the dialog.
        if (null != actionListener) {
            actionListener.onShown();
        }

        // Runs after the onShown tracking, so caller code here sees the show already recorded.
        if (null != showCallback) {
            showCallback.run();
        }
    }

    /**
     * Wraps each Runnable in a ButtonClickListener so showTwoButtonInternal can run it on confirm
     * or cancel. The content argument is placed in showTwoButton's positive-text slot and the
     * content slot gets null. No DialogActionListener is passed, so no tracking is attached.
     */
    public void showRunnableTwoButtonDialog(String title, String content,
                                            final Runnable positiveBtnClick, String negativeText, final Runnable negativeBtnClick) {
        showTwoButton(title, null, content, new CustomDialogBuilder
                        .ButtonClickListener() {

                    @Override
                    public void onClick() {
                        positiveBtnClick.run();
                    }
                }, negativeText,
                new CustomDialogBuilder.ButtonClickListener() {

                    @Override
                    public void onClick() {
                        negativeBtnClick.run();
                    }
                }, null);
    }

    /**
     * 显示异常弹窗
     */
    public void showDetectFailDefaultDialog(CustomDialogBuilder.ButtonClickListener listener) {
        // Same dialog and tracking as showDetectFailActionDialog, which it delegates to unchanged.
        showDetectFailActionDialog(listener);
    }

    /**
     * 显示检测失败的内容
     *
     * @param message
     */
    public void showDetectFailMessageDialog(String message, CustomDialogBuilder.ButtonClickListener
            listener) {
        // A null or empty message falls back to the localized detect-fail text. For example,
        // passing "" shows that default, while "Face not found" is shown as given.
        showSingleButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                TextUtils.isEmpty(message) ? JalnoVel.getLocalizedString(R.string
                        .safety_jalnovel_detect_fail) : message,
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow), listener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        // The confirm click is recorded under DetectFailStage. The retry variant
                        // records DetectOvertimeStage, and the action variant records
                        // DetectFailActionStage.
                        createBuryPoint().detectFailConfirmClick(ResultCode.DetectFailStage.code);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShown() {
                        // Three tracking calls, each on its own BuryPoint. The flag argument to
                        // errorShowWithFlag is fixed at 0 here, not taken from reselect.
                        createBuryPoint().dialogShow(ResultCode.DetectFailStage.code);
                        createBuryPoint().detectFailShow(ResultCode.DetectFailStage.code);
                        createBuryPoint().errorShowWithFlag(ResultCode.DetectFailStage.code, 0);
                    }
                } : null);
    }

    /**
     * 显示检测失败的内容（固定高度）
     *
     * @param message
     */
    public void showDetectFailMessageWithHeightDialog(String message, CustomDialogBuilder.ButtonClickListener
            listener) {
        // Same texts, fallback and tracking as showDetectFailMessageDialog. The only difference is
        // that showSingleButtonWithHeight sets heightRes to the height2 dimension.
        showSingleButtonWithHeight(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                TextUtils.isEmpty(message) ? JalnoVel.getLocalizedString(R.string
                        .safety_jalnovel_detect_fail) : message,
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow), listener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().detectFailConfirmClick(ResultCode.DetectFailStage.code);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().dialogShow(ResultCode.DetectFailStage.code);
                        createBuryPoint().detectFailShow(ResultCode.DetectFailStage.code);
                        createBuryPoint().errorShowWithFlag(ResultCode.DetectFailStage.code, 0);
                    }
                } : null);
    }

    public void showDetectFailWithRetryDialog(CustomDialogBuilder.ButtonClickListener listener) {
        // Shows only the fixed detect-fail text with one I-know button; no retry button is added.
        // Tracking uses DetectOvertimeStage rather than DetectFailStage.
        showSingleButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_detect_fail),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow), listener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().detectFailConfirmClick(ResultCode.DetectOvertimeStage.code);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().dialogShow(ResultCode.DetectOvertimeStage.code);
                        createBuryPoint().detectFailShow(ResultCode.DetectOvertimeStage.code);
                        createBuryPoint().errorShowWithFlag(ResultCode.DetectOvertimeStage.code, 0);
                    }
                } : null);
    }

    public void showQuitNfcReadDialog(CustomDialogBuilder.ButtonClickListener positiveListener,
                                      CustomDialogBuilder.ButtonClickListener negativeListener) {
        // The positive button holds the continue-read text and the negative button the
        // confirm-quit text. Confirm is recorded as continueClick and cancel as quitClick, and
        // nothing is recorded when the dialog is shown.
        showTwoButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_quit),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_nearly_finish_read), JalnoVel.getLocalizedString(R
                .string.safety_jalnovel_eid_continue_read),
                positiveListener, JalnoVel.getLocalizedString(R.string.safety_jalnovel_confirm_quit),
                negativeListener, (hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().continueClick();
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().quitClick();
                    }

                    @Override
                    public void onShown() {

                    }
                } : null));
    }

    /**
     * 圖片對比失敗對話框
     *
     * @param message
     * @param positiveListener
     * @param negativeListener
     */
    public void showCompareFailDialog(String message, CustomDialogBuilder.ButtonClickListener
            positiveListener, CustomDialogBuilder.ButtonClickListener negativeListener) {
        // Goes through CustomDialogBuilder, so this dialog has no tracking, is not stored in
        // currentDialog, and does not run clickCallback or showCallback.
        showCustomTwoButtonDialog(JalnoVel.getLocalizedString(R.string.safety_jalnovel_df_dialog_compare_fail),
                message,
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_df_try_onemore_time),
                positiveListener, JalnoVel.getLocalizedString(R.string.safety_jalnovel_df_exit),
                negativeListener);
    }

    /**
     * 显示识别失败、可去申诉的弹窗
     *
     * @param positiveListener
     * @param negativeListener
     */
    public void showRecognizeFailDialog(CustomDialogBuilder.ButtonClickListener positiveListener,
                                        CustomDialogBuilder.ButtonClickListener negativeListener) {
        // Same CustomDialogBuilder path as showCompareFailDialog, with fixed appeal texts. The
        // positive button is the go-to-appeal action and the negative button is exit.
        showCustomTwoButtonDialog(JalnoVel.getLocalizedString(R.string.safety_jalnovel_df_dialog_recognize_fail),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_df_dialog_appeal_msg),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_df_goto_appeal),
                positiveListener, JalnoVel.getLocalizedString(R.string.safety_jalnovel_df_exit),
                negativeListener);
    }

    /**
     * 显示重新活体采图的弹窗
     *
     * @param reject
     * @param positiveListener
     * @param negativeListener
     */
    public void showRecaptureDialog(final int code, String reject,
                                    CustomDialogBuilder.ButtonClickListener positiveListener,
                                    CustomDialogBuilder.ButtonClickListener negativeListener) {
        // Uses showTwoButtonWithHeight, so the dialog gets the height2 dimension. With reselect
        // true the second button reads reselect and errorShowWithFlag gets 1. With reselect false
        // it reads recapture and the flag is 0. The caller's code tags every tracking call.
        showTwoButtonWithHeight(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip), reject,
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow),
                positiveListener, reselect ? JalnoVel.getLocalizedString(R.string.safety_jalnovel_reselect) :
                        JalnoVel.getLocalizedString(
                                R.string.safety_jalnovel_recapture), negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().confirmClick(code);
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().cancelClick(code);
                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().dialogShow(code);
                        // Reads the reselect field when onShown runs. That happens within this
                        // same call, right after show, so the flag matches the button text chosen
                        // above.
                        createBuryPoint().errorShowWithFlag(code, reselect ? 1 : 0);
                    }
                } : null);
    }

    /**
     * 显示警告的弹窗
     *
     * @param content
     * @param listener
     */
    public void showWarningDialog(final int code, String content, CustomDialogBuilder.ButtonClickListener listener) {
        // The caller's code is used for confirm, dialogShow and errorShow. Texts and tracking
        // match showActionDialog exactly.
        showSingleButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                content, JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow),
                listener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().confirmClick(code);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().dialogShow(code);
                        createBuryPoint().errorShow(code);
                    }
                } : null);
    }

    /**
     * 显示网络异常的弹窗
     *
     * @param listener
     */
    public void showNetErrorDialog(CustomDialogBuilder.ButtonClickListener listener) {
        // Only dialogShow is recorded on show, with no errorShow, under NetErrorStage. Compare
        // showNetExceptionDialog, which uses the eid tracking calls and the caller's code.
        showSingleButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_net_exception),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow), listener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().confirmClick(ResultCode.NetErrorStage.code);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().dialogShow(ResultCode.NetErrorStage.code);
                    }
                } : null);
    }

    /**
     * 显示打开NFC的弹窗
     *
     * @param content
     * @param positiveListener
     */
    public void showOpenNfcDialog(View content, CustomDialogBuilder.ButtonClickListener
            positiveListener) {
        // No content string is set. The passed View is used as the body through customView, and
        // the dialog is sized by the height4 dimension.
        final DialogParams params = new DialogParams();
        params.title = JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_open_nfc);
        params.positiveText = JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow);
        params.customView = content;
        params.heightRes = R.dimen.safety_jalnovel_dialog_height4;
        params.textColor = textColor;
        // Passes the params directly to showSingleButtonInternal because showSingleButton would
        // not carry customView or heightRes.
        showSingleButtonInternal(params, positiveListener, hasBuryPoint() ? new DialogActionListener() {
            @Override
            public void onConfirm() {
                createBuryPoint().confirmClick(ResultCode.NfcStage.code);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShown() {
                createBuryPoint().dialogShow(ResultCode.NfcStage.code);
                createBuryPoint().errorShow(ResultCode.NfcStage.code);
            }
        } : null);
    }

    /**
     * 显示重新采集的两按钮弹窗
     *
     * @param reject
     * @param positiveListener
     * @param negativeListener
     */
    public void showRecaptureTwoButtonDialog(final int code, String reject,
                                             CustomDialogBuilder.ButtonClickListener positiveListener,
                                             CustomDialogBuilder.ButtonClickListener negativeListener) {
        // Same texts and tracking as showRecaptureDialog, but through showTwoButton, so heightRes
        // stays 0 instead of height2.
        showTwoButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip), reject,
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow),
                positiveListener, reselect ? JalnoVel.getLocalizedString(R.string.safety_jalnovel_reselect) :
                        JalnoVel.getLocalizedString(
                                R.string.safety_jalnovel_recapture), negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().confirmClick(code);
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().cancelClick(code);
                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().dialogShow(code);
                        createBuryPoint().errorShowWithFlag(code, reselect ? 1 : 0);
                    }
                } : null);
    }

    /**
     * 显示提示的弹窗
     *
     * @param content
     * @param listener
     */
    public void showActionDialog(final int code, String content, CustomDialogBuilder.ButtonClickListener listener) {
        // Identical to showWarningDialog in texts and tracking. Either can be used; they differ
        // only in name.
        showSingleButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                content, JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow),
                listener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().confirmClick(code);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().dialogShow(code);
                        createBuryPoint().errorShow(code);
                    }
                } : null);
    }

    /**
     * 显示取消提交认证的弹窗
     *
     * @param content
     * @param positiveListener
     * @param negativeListener
     */
    public void showAppealCancelDialog(SpannableString content,
                                       CustomDialogBuilder.ButtonClickListener positiveListener,
                                       CustomDialogBuilder.ButtonClickListener negativeListener) {
        // Uses the default appeal-cancel title with try-again and exit buttons. It goes through
        // showSpannableTwoButtonDialog, so it has no tracking and no show or click callbacks.
        showSpannableTwoButtonDialog(
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_df_appeal_cancel_default_title), content,
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_df_try_onemore_time),
                positiveListener, JalnoVel.getLocalizedString(R.string.safety_jalnovel_df_exit), negativeListener);
    }

    /**
     * 显示检测失败的弹窗
     *
     * @param listener
     */
    public void showDetectFailActionDialog(CustomDialogBuilder.ButtonClickListener listener) {
        // Fixed detect-fail text with one I-know button. Tracking is tagged with
        // DetectFailActionStage, and errorShowWithFlag always gets 0.
        showSingleButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_detect_fail),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow), listener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().detectFailConfirmClick(ResultCode.DetectFailActionStage.code);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().dialogShow(ResultCode.DetectFailActionStage.code);
                        createBuryPoint().detectFailShow(ResultCode.DetectFailActionStage.code);
                        createBuryPoint().errorShowWithFlag(ResultCode.DetectFailActionStage.code, 0);
                    }
                } : null);
    }

    /**
     * 显示取消提交认证的弹窗
     *
     * @param positiveListener
     * @param negativeListener
     *
     */
    public void showAppealCancelCustomDialog(SpannableString content,
                                             String positiveText, String negativeText,
                                             CustomDialogBuilder.ButtonClickListener positiveListener,
                                             CustomDialogBuilder.ButtonClickListener negativeListener) {
        // Like showAppealCancelDialog, except that the caller supplies both button texts while the
        // title stays the default.
        showSpannableTwoButtonDialog(
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_df_appeal_cancel_default_title), content,
                positiveText,
                positiveListener, negativeText, negativeListener);
    }

    /**
     * 使用自定义的文案显示两个按钮的弹窗
     *
     * @param title
     * @param contentText
     * @param positiveListener
     * @param negativeListener
     */
    public void showCustomTwoButtonWithTitleDialog(String title, String contentText, String positiveText, String negativeText,
                                                   CustomDialogBuilder.ButtonClickListener positiveListener,
                                                   CustomDialogBuilder.ButtonClickListener negativeListener) {
        // Only reorders arguments: the two button texts come before the listeners here, but after
        // their own listeners in showCustomTwoButtonDialog.
        showCustomTwoButtonDialog(title, contentText, positiveText, positiveListener, negativeText, negativeListener);
    }

    // 在内容后追加以主题色显示的降级提示
    private String formatMessage(String message) {
        // A null message gives just the colored suffix with no line break. For example, with
        // message "Read failed" and textColor 0xFF3366CC, the mask gives 0x3366CC and the result
        // is "Read failed<br/><font color='#3366cc'>" followed by the degrade text and "</font>".
        String formatMessage = null != message ? message + "<br/>" : "";
        // The 0x00FFFFFF mask drops alpha so the format always yields six hex digits. Without it,
        // "#%06x" would print eight digits for an opaque color such as 0xFF000000.
        formatMessage += "<font color='" + String.format("#%06x", textColor & 0x00FFFFFF) + "'>" + JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_degrade_msg) + "</font>";
        return formatMessage;
    }

    /**
     * 显示退出上传确认的弹窗
     *
     * @param code
     * @param positiveListener
     * @param negativeListener
     */
    public void showQuitUploadDialog(final int code, CustomDialogBuilder.ButtonClickListener positiveListener, CustomDialogBuilder.ButtonClickListener
            negativeListener) {
        // With reselect true the title and positive button use upload wording. With reselect false
        // they use capture wording. The body is the same nearly-finish-upload text in both cases.
        // Tracking records continue or quit together with the caller's code.
        showTwoButton(JalnoVel.getLocalizedString(reselect ? R.string.safety_jalnovel_quit_upload : R
                .string.safety_jalnovel_quit_capture),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_nearly_finish_upload),
                JalnoVel.getLocalizedString(reselect ? R.string.safety_jalnovel_continue_upload : R
                        .string.safety_jalnovel_continue_capture),
                positiveListener, JalnoVel.getLocalizedString(R.string.safety_jalnovel_confirm_quit),
                negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().continueClickWithCode(code);
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().quitClickWithCode(code);
                    }

                    @Override
                    public void onShown() {

                    }
                } : null);
    }

    public void showQuitUploadSimpleDialog(CustomDialogBuilder.ButtonClickListener positiveListener,
                                           CustomDialogBuilder.ButtonClickListener negativeListener) {
        // Same texts as showQuitUploadDialog, but tracking uses continueClick and quitClick
        // without a code.
        showTwoButton(JalnoVel.getLocalizedString(reselect ? R.string.safety_jalnovel_quit_upload : R
                .string.safety_jalnovel_quit_capture),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_nearly_finish_upload),
                JalnoVel.getLocalizedString(reselect ? R.string.safety_jalnovel_continue_upload : R
                        .string.safety_jalnovel_continue_capture),
                positiveListener, JalnoVel.getLocalizedString(R.string.safety_jalnovel_confirm_quit),
                negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().continueClick();
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().quitClick();
                    }

                    @Override
                    public void onShown() {

                    }
                } : null);
    }

    /**
     * 显示退出认证确认的弹窗
     */
    public void showQuitTwoButtonDialog(CustomDialogBuilder.ButtonClickListener positiveListener,
                                        CustomDialogBuilder.ButtonClickListener negativeListener,
                                        String title, String content,
                                        String negativeText, String positiveText) {
        // The argument named negativeText fills the positive (confirm) slot and positiveText fills
        // the negative slot. So confirm, which runs positiveListener and continueClick, belongs to
        // the button labeled negativeText.
        showTwoButton(title, content, negativeText,
                positiveListener, positiveText,
                negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().continueClick();
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().quitClick();
                    }

                    @Override
                    public void onShown() {

                    }
                } : null);
    }

    /**
     * 显示取消提交认证的弹窗
     *
     * @param positiveListener
     * @param negativeListener
     */
    public void showCancelAlertDialog(CustomDialogBuilder.ButtonClickListener positiveListener,
                                      CustomDialogBuilder.ButtonClickListener negativeListener) {
        // A plain AlertDialog with an inflated layout. It has no tracking, is not stored in
        // currentDialog, and never runs clickCallback or showCallback.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View dialogView = View.inflate(activity, R.layout.safety_jalnovel_df_cancel_dialog, null);
        dialog.setView(dialogView);
        // The layout must contain a TextView with id btnPos and a view with id btnNeg. A missing
        // id would make findViewById return null and the setters below would fail.
        final TextView positiveButton = (TextView) dialogView.findViewById(R.id.btnPos);
        // Only the positive button is recolored. The negative button keeps the color from the
        // layout.
        positiveButton.setTextColor(textColor);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog does not stack it over this one.
                dialog.dismiss();
                if (null != positiveListener) {
                    positiveListener.onClick();
                }
            }
        });
        dialogView.findViewById(R.id.btnNeg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                if (null != negativeListener) {
                    negativeListener.onClick();
                }
            }
        });

        dialog.show();
    }

    public void showExitDialog(CustomDialogBuilder.ButtonClickListener positiveListener,
                               CustomDialogBuilder.ButtonClickListener negativeListener) {
        // Same structure as showCancelAlertDialog with a different layout. The difference is that
        // a failure in show is caught below.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View dialogView = View.inflate(activity, R.layout.jalnovel_global_face_exit_dialog, null);
        dialog.setView(dialogView);
        final TextView positiveButton = (TextView) dialogView.findViewById(R.id.btnPos);
        positiveButton.setTextColor(textColor);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                if (null != positiveListener) {
                    positiveListener.onClick();
                }
            }
        });
        dialogView.findViewById(R.id.btnNeg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                if (null != negativeListener) {
                    negativeListener.onClick();
                }
            }
        });

        // Any Throwable from show is caught and dropped. In that case no dialog appears, neither
        // listener runs, and the caller gets no signal.
        try {
            dialog.show();
        } catch (Throwable ignore) {

        }
    }

    public void showNoNetDialog(CustomDialogBuilder.ButtonClickListener listener) {
        // Records only dialogShow on show and confirmClick on confirm, both under NoNetStage.
        showSingleButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_no_net),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow), listener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().confirmClick(ResultCode.NoNetStage.code);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().dialogShow(ResultCode.NoNetStage.code);
                    }
                } : null);
    }

    public void showServerExceptionDialog(final int code, CustomDialogBuilder.ButtonClickListener listener) {
        // Two codes are recorded: EidServerErrorStage as the stage and the caller's code as the
        // second argument. errorShow gets only the stage code.
        showSingleButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_server_exp),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow), listener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().eidIKnowClick(ResultCode.EidServerErrorStage.code, code);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().eidDialogShow(ResultCode.EidServerErrorStage.code, code);
                        createBuryPoint().errorShow(ResultCode.EidServerErrorStage.code);
                    }
                } : null);
    }

    public void showRereadDialog(final int code, CustomDialogBuilder.ButtonClickListener positiveListener, CustomDialogBuilder.ButtonClickListener
            negativeListener) {
        // The positive button is I-know and the negative button is reread. Confirm records
        // eidIKnowClick and cancel records eidRereadClick, both with EidRereadStage and the
        // caller's code.
        showTwoButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_msg_reread),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow), positiveListener,
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_reread), negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().eidIKnowClick(ResultCode.EidRereadStage.code, code);
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().eidRereadClick(ResultCode.EidRereadStage.code, code);
                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().eidDialogShow(ResultCode.EidRereadStage.code, code);
                        createBuryPoint().errorShow(ResultCode.EidRereadStage.code);
                    }
                } : null);
    }

    public void showNetExceptionDialog(final int code, CustomDialogBuilder.ButtonClickListener listener) {
        // Same text as showNetErrorDialog, but tracking uses the eid calls with NetErrorStage and
        // the caller's code, and records no errorShow. showNetExceptionSimpleDialog is identical.
        showSingleButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_net_exception),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow), listener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().eidIKnowClick(ResultCode.NetErrorStage.code, code);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().eidDialogShow(ResultCode.NetErrorStage.code, code);
                    }
                } : null);
    }

    public void showWrongCardDialog(final int code, CustomDialogBuilder.ButtonClickListener listener) {
        // Fixed wrong-card text with one I-know button. Tracking pairs WrongCardStage with the
        // caller's code, and errorShow gets only the stage.
        showSingleButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_wrong_card),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow), listener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().eidIKnowClick(ResultCode.WrongCardStage.code, code);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().eidDialogShow(ResultCode.WrongCardStage.code, code);
                        createBuryPoint().errorShow(ResultCode.WrongCardStage.code);
                    }
                } : null);
    }

    public void showMoveCardDialog(final int code, CustomDialogBuilder.ButtonClickListener listener) {
        // Builds params directly so the height2 dimension can be set. showSingleButton would leave
        // heightRes at 0.
        final DialogParams params = new DialogParams();
        params.title = JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip);
        params.content = JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_move_card);
        params.heightRes = R.dimen.safety_jalnovel_dialog_height2;
        params.positiveText = JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow);
        params.textColor = textColor;
        showSingleButtonInternal(params, listener, hasBuryPoint() ? new DialogActionListener() {
            @Override
            public void onConfirm() {
                createBuryPoint().eidIKnowClick(ResultCode.MoveCardStage.code, code);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShown() {
                createBuryPoint().eidDialogShow(ResultCode.MoveCardStage.code, code);
                createBuryPoint().errorShow(ResultCode.MoveCardStage.code);
            }
        } : null);
    }

    public void showTimeoutRetryDialog(CustomDialogBuilder.ButtonClickListener listener) {
        // The confirm click is recorded with timeoutConfirmClick, which takes no code. The show is
        // tagged TimeoutStage.
        showSingleButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_timeout_retry),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow), listener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().timeoutConfirmClick();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().dialogShow(ResultCode.TimeoutStage.code);
                        createBuryPoint().errorShow(ResultCode.TimeoutStage.code);
                    }
                } : null);
    }

    public void showOvertimeDialog(CustomDialogBuilder.ButtonClickListener listener) {
        // Records only overtimeShow on show and timeoutConfirmClick on confirm. No stage code is
        // passed to either.
        showSingleButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_detect_overtime),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow), listener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().timeoutConfirmClick();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().overtimeShow();
                    }
                } : null);
    }

    /**
     * 显示活体检测退出检测的弹窗
     *
     * @param positiveListener
     * @param negativeListener
     */
    public void showQuitCheckDialog(CustomDialogBuilder.ButtonClickListener positiveListener,
                                    CustomDialogBuilder.ButtonClickListener negativeListener) {
        // The content is null, so only the title and the two buttons carry text. It uses
        // CustomDialogBuilder and has no tracking.
        showCustomTwoButtonDialog(JalnoVel.getLocalizedString(R.string.safety_jalnovel_dmsk_quit_check),
                null,
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_dmsk_quit_check_ok),
                positiveListener,
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_dmsk_quit_check_cancel),
                negativeListener);
    }

    public void showAudioExitDialog(final CustomDialogBuilder.ButtonClickListener
                                            positiveListener, CustomDialogBuilder.ButtonClickListener negativeListener) {
        // All four texts come from the audio exit resources. Confirm is recorded as continueClick
        // and cancel as quitClick.
        showTwoButton(JalnoVel.getLocalizedString(R.string.audio_exit_dialog_title), JalnoVel.getLocalizedString(R.string.audio_exit_dialog_content),
                JalnoVel.getLocalizedString(R.string.audio_exit_dialog_positive),
                positiveListener, JalnoVel.getLocalizedString(R.string.audio_exit_dialog_negative), negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().continueClick();
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().quitClick();
                    }

                    @Override
                    public void onShown() {
                    }
                } : null);
    }

    /**
     * Uses a NormalImageDialog with fixed I-know and reselect-or-recapture buttons. The listeners
     * are View.OnClickListener and receive the clicked view. No DialogActionListener is involved,
     * so there is no tracking, and the dialog is not stored in currentDialog.
     */
    public void showImageDialog(String title, String content, final View.OnClickListener positiveListener,
                                final View.OnClickListener negativeListener) {
        final DialogParams params = new DialogParams();
        params.positiveText = JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow);
        // Picks the negative text from reselect at call time. Setting reselect later does not
        // change a dialog already shown.
        params.negativeText = JalnoVel.getLocalizedString(reselect ? R.string.safety_jalnovel_reselect :
                R.string.safety_jalnovel_recapture);
        params.textColor = textColor;
        final NormalImageDialog dialog = new NormalImageDialog();
        dialog.setContent(title, content, params.positiveText, params.negativeText);
        dialog.setTextColor(params.textColor);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm and cancel ids each run only their own listener. Any other id runs
                // neither, and every click still reaches clickCallback.
                if (R.id.confirm == view.getId()) {
                    if (null != positiveListener) {
                        positiveListener.onClick(view);
                    }
                } else if (R.id.cancel == view.getId()) {
                    if (null != negativeListener) {
                        negativeListener.onClick(view);
                    }
                }

                if (null != clickCallback) {
                    clickCallback.run();
                }
            }
        });
        // Reuses the two-button tag string that showTwoButtonInternal also passes.
        dialog.show(activity, "detectPageTwoButtonDialog");

        // No onShown step exists on this path, so showCallback is the only thing that runs after
        // show.
        if (null != showCallback) {
            showCallback.run();
        }
    }

    public void showTakePhotoDialog(final int code, final String content, CustomDialogBuilder.ButtonClickListener
            positiveListener, CustomDialogBuilder.ButtonClickListener negativeListener) {
        // The positive button is take-photo-upload and the negative button is I-know. Cancel is
        // recorded as confirmClick(code) because it is the I-know button. showIknowWithPhotoDialog
        // has the same texts and tracking.
        showTwoButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip), content,
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_take_photo_upload),
                positiveListener, JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow),
                negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().takePhotoUploadClick();
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().confirmClick(code);
                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().dialogShow(code);
                        createBuryPoint().errorShow(code);
                        createBuryPoint().takePhotoUploadShow();
                    }
                } : null);
    }

    public void showRereadWithPhotoDialog(final int code, final String content,
                                          CustomDialogBuilder.ButtonClickListener
                                                  positiveListener, CustomDialogBuilder.ButtonClickListener negativeListener) {
        // Like showTakePhotoDialog, but the negative button is reread and cancel is recorded as
        // cancelClick(code).
        showTwoButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip), content,
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_take_photo_upload),
                positiveListener, JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_reread),
                negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().takePhotoUploadClick();
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().cancelClick(code);
                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().dialogShow(code);
                        createBuryPoint().errorShow(code);
                        createBuryPoint().takePhotoUploadShow();
                    }
                } : null);
    }

    public void showIknowWithPhotoDialog(final int code, final String content,
                                         CustomDialogBuilder.ButtonClickListener
                                                 positiveListener, CustomDialogBuilder.ButtonClickListener negativeListener) {
        // Same texts and tracking as showTakePhotoDialog; only the method name differs.
        showTwoButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip), content,
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_take_photo_upload),
                positiveListener, JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow),
                negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().takePhotoUploadClick();
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().confirmClick(code);
                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().dialogShow(code);
                        createBuryPoint().errorShow(code);
                        createBuryPoint().takePhotoUploadShow();
                    }
                } : null);
    }

    public void showNetExceptionSimpleDialog(final int code, CustomDialogBuilder.ButtonClickListener listener) {
        // Identical in texts and tracking to showNetExceptionDialog.
        showSingleButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_net_exception),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow), listener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().eidIKnowClick(ResultCode.NetErrorStage.code, code);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().eidDialogShow(ResultCode.NetErrorStage.code, code);
                    }
                } : null);
    }

    public void showNetExceptionWithPhotoDialog(final int code, CustomDialogBuilder.ButtonClickListener positiveListener, CustomDialogBuilder.ButtonClickListener
            negativeListener) {
        // The body is the net-exception text run through formatMessage, so the degrade hint
        // follows in the theme color. Take-photo-upload is confirm and I-know is cancel, and
        // cancel is recorded as eidIKnowClick.
        showTwoButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                formatMessage(JalnoVel.getLocalizedString(R.string.safety_jalnovel_net_exception)),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_take_photo_upload),
                positiveListener, JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow),
                negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().takePhotoUploadClick();
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().eidIKnowClick(ResultCode.NetErrorStage.code, code);
                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().eidDialogShow(ResultCode.NetErrorStage.code, code);
                        createBuryPoint().takePhotoUploadShow();
                    }
                } : null);
    }

    public void showNetExceptionWithPhotoSimpleDialog(final int code, CustomDialogBuilder.ButtonClickListener positiveListener, CustomDialogBuilder.ButtonClickListener
            negativeListener) {
        // Identical in body, buttons and tracking to showNetExceptionWithPhotoDialog.
        showTwoButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                formatMessage(JalnoVel.getLocalizedString(R.string.safety_jalnovel_net_exception)),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_take_photo_upload),
                positiveListener, JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow),
                negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().takePhotoUploadClick();
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().eidIKnowClick(ResultCode.NetErrorStage.code, code);
                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().eidDialogShow(ResultCode.NetErrorStage.code, code);
                        createBuryPoint().takePhotoUploadShow();
                    }
                } : null);
    }

    public void showRereadPhotoDialog(final int code, CustomDialogBuilder.ButtonClickListener positiveListener, CustomDialogBuilder.ButtonClickListener
            negativeListener) {
        // The body is the reread text plus the degrade hint. Confirm records take-photo-upload and
        // cancel records eidRereadClick, both tied to EidRereadStage and the caller's code.
        showTwoButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                formatMessage(JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_msg_reread)),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_take_photo_upload),
                positiveListener, JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_reread),
                negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().takePhotoUploadClick();
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().eidRereadClick(ResultCode.EidRereadStage.code, code);
                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().eidDialogShow(ResultCode.EidRereadStage.code, code);
                        createBuryPoint().errorShow(ResultCode.EidRereadStage.code);
                        createBuryPoint().takePhotoUploadShow();
                    }
                } : null);
    }

    public void showOpenNfcWithPhotoDialog(View content,
                                           CustomDialogBuilder.ButtonClickListener
                                                   positiveListener, CustomDialogBuilder.ButtonClickListener negativeListener) {
        // Builds params directly so the custom View body and the height5 dimension reach
        // showTwoButtonInternal. The positive button is take-photo-upload and the negative button
        // is continue-read.
        final DialogParams params = new DialogParams();
        params.title = JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_open_nfc);
        params.positiveText = JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_take_photo_upload);
        params.negativeText = JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_continue_read);
        params.customView = content;
        params.heightRes = R.dimen.safety_jalnovel_dialog_height5;
        params.textColor = textColor;
        showTwoButtonInternal(params, positiveListener, negativeListener, hasBuryPoint() ? new DialogActionListener() {
            @Override
            public void onConfirm() {
                createBuryPoint().takePhotoUploadClick();
            }

            @Override
            public void onCancel() {
                createBuryPoint().cancelClick(ResultCode.NfcStage.code);
            }

            @Override
            public void onShown() {
                createBuryPoint().dialogShow(ResultCode.NfcStage.code);
                createBuryPoint().errorShow(ResultCode.NfcStage.code);
                createBuryPoint().takePhotoUploadShow();
            }
        } : null);
    }

    public void showWrongCardWithPhotoDialog(final int code, CustomDialogBuilder.ButtonClickListener positiveListener,
                                             CustomDialogBuilder
                                                     .ButtonClickListener negativeListener) {
        // The body is the wrong-card text plus the degrade hint. The I-know cancel records
        // eidIKnowClick with WrongCardStage and the caller's code.
        showTwoButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                formatMessage(JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_wrong_card)),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_take_photo_upload),
                positiveListener, JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow),
                negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().takePhotoUploadClick();
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().eidIKnowClick(ResultCode.WrongCardStage.code, code);
                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().eidDialogShow(ResultCode.WrongCardStage.code, code);
                        createBuryPoint().errorShow(ResultCode.WrongCardStage.code);
                        createBuryPoint().takePhotoUploadShow();
                    }
                } : null);
    }

    public void showMoveCardWithPhotoDialog(final int code, CustomDialogBuilder.ButtonClickListener positiveListener, CustomDialogBuilder
            .ButtonClickListener negativeListener) {
        // Builds params directly so the height3 dimension and the formatted move-card body reach
        // showTwoButtonInternal. The positive button is take-photo-upload and the negative button
        // is I-know.
        final DialogParams params = new DialogParams();
        params.title = JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip);
        params.content = formatMessage(JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_move_card));
        params.heightRes = R.dimen.safety_jalnovel_dialog_height3;
        params.positiveText = JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_take_photo_upload);
        params.negativeText = JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow);
        params.textColor = textColor;
        showTwoButtonInternal(params, positiveListener, negativeListener, hasBuryPoint() ? new DialogActionListener() {
            @Override
            public void onConfirm() {
                createBuryPoint().takePhotoUploadClick();
            }

            @Override
            public void onCancel() {
                createBuryPoint().eidIKnowClick(ResultCode.MoveCardStage.code, code);
            }

            @Override
            public void onShown() {
                createBuryPoint().eidDialogShow(ResultCode.MoveCardStage.code, code);
                createBuryPoint().errorShow(ResultCode.MoveCardStage.code);
                createBuryPoint().takePhotoUploadShow();
            }
        } : null);
    }

    public void showTimeoutRetryWithPhotoDialog(CustomDialogBuilder.ButtonClickListener positiveListener,
                                                CustomDialogBuilder
                                                        .ButtonClickListener negativeListener) {
        // The body is the timeout text plus the degrade hint. Cancel on the I-know button is
        // recorded as timeoutConfirmClick, and the show is tagged TimeoutStage.
        showTwoButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                formatMessage(JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_timeout_retry)),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_take_photo_upload),
                positiveListener, JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow),
                negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().takePhotoUploadClick();
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().timeoutConfirmClick();
                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().dialogShow(ResultCode.TimeoutStage.code);
                        createBuryPoint().errorShow(ResultCode.TimeoutStage.code);
                        createBuryPoint().takePhotoUploadShow();
                    }
                } : null);
    }

    public void showServerExceptionWithPhotoDialog(final int code, CustomDialogBuilder
            .ButtonClickListener positiveListener,
                                                   CustomDialogBuilder
                                                           .ButtonClickListener negativeListener) {
        // The body is the server-exception text plus the degrade hint. Cancel on I-know records
        // eidIKnowClick with EidServerErrorStage and the caller's code.
        showTwoButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                formatMessage(JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_server_exp)),
                JalnoVel.getLocalizedString(R.string.safety_jalnovel_eid_take_photo_upload),
                positiveListener, JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow),
                negativeListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().takePhotoUploadClick();
                    }

                    @Override
                    public void onCancel() {
                        createBuryPoint().eidIKnowClick(ResultCode.EidServerErrorStage.code, code);
                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().eidDialogShow(ResultCode.EidServerErrorStage.code, code);
                        createBuryPoint().errorShow(ResultCode.EidServerErrorStage.code);
                        createBuryPoint().takePhotoUploadShow();
                    }
                } : null);
    }

    /**
     * Goes through showSingleButton, so, like the other single-button dialogs, it is stored in
     * currentDialog and runs clickCallback and showCallback.
     */
    public void showDetectorInitFailDialog(CustomDialogBuilder.ButtonClickListener listener) {
        // The title is empty, and the body and button texts are literals rather than lookups
        // through JalnoVel. No tracking is attached.
        showSingleButton("", "检测器初始化失败", "确定", listener, null);
    }

    /**
     * A CustomDialogBuilder dialog with a styled message. Both button texts get textColor. No
     * tracking, clickCallback or showCallback is involved.
     */
    public void showSpannableTwoButtonDialog(String title, SpannableString content,
                                             String positiveButtonText, CustomDialogBuilder.ButtonClickListener positiveListener, String negativeButtonText,
                                             CustomDialogBuilder.ButtonClickListener
                                                     negativeListener) {
        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        builder.setTitle(title);
        builder.setButtonTextColors(textColor, textColor);
        builder.setSpannableMessage(content);
        builder.setPositiveButton(positiveButtonText, positiveListener);
        builder.setNegativeButton(negativeButtonText, negativeListener);
        builder.show();
    }

    /**
     * Same as showSpannableTwoButtonDialog, except that index is passed unchanged to the
     * two-argument CustomDialogBuilder constructor.
     */
    public void showSpannableDialogWithIndex(int index, String title, SpannableString content,
                                             String positiveButtonText, CustomDialogBuilder.ButtonClickListener positiveListener, String negativeButtonText,
                                             CustomDialogBuilder.ButtonClickListener
                                                     negativeListener) {
        CustomDialogBuilder builder = new CustomDialogBuilder(activity, index);
        builder.setTitle(title);
        builder.setButtonTextColors(textColor, textColor);
        builder.setSpannableMessage(content);
        builder.setPositiveButton(positiveButtonText, positiveListener);
        builder.setNegativeButton(negativeButtonText, negativeListener);
        builder.show();
    }

    /**
     * The only CustomDialogBuilder path that also sets the builder's text color, passes
     * clickCallback to the builder, and runs showCallback after show.
     */
    public void showSpannableDialogWithCallback(String title, SpannableString content,
                                                String positiveButtonText, CustomDialogBuilder.ButtonClickListener positiveListener, String
                                                        negativeButtonText,
                                                CustomDialogBuilder.ButtonClickListener
                                                        negativeListener) {
        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        builder.setTitle(title);
        builder.setButtonTextColors(textColor, textColor);
        builder.setTextColor(textColor);
        builder.setSpannableMessage(content);
        builder.setPositiveButton(positiveButtonText, positiveListener);
        builder.setNegativeButton(negativeButtonText, negativeListener);
        builder.setClickCallback(clickCallback);
        builder.show();
        // Runs after builder.show returns, matching the order used on the NormalDialog paths.
        if (null != showCallback) {
            showCallback.run();
        }
    }

    /**
     * 显示两个按钮的自定义弹窗
     *
     * @param title
     * @param content
     * @param positiveButtonText
     * @param negativeButtonText
     */
    public void showCustomTwoButtonDialog(String title, String content, String positiveButtonText,
                                          CustomDialogBuilder.ButtonClickListener
                                                  positiveListener, String negativeButtonText, CustomDialogBuilder.ButtonClickListener
                                                  negativeListener) {
        // A null content or negativeButtonText is passed to the builder unchanged.
        // showCustomSingleButtonDialog relies on this to get a single button.
        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        builder.setTitle(title);
        builder.setButtonTextColors(textColor, textColor);
        builder.setMessage(content);
        builder.setPositiveButton(positiveButtonText, positiveListener);
        builder.setNegativeButton(negativeButtonText, negativeListener);
        builder.show();
    }

    /**
     * titleButton becomes the positive text, and the current textColor is copied into the params.
     * heightRes and customView stay unset.
     */
    private void showSingleButton(String title, String content, String titleButton,
                                  CustomDialogBuilder.ButtonClickListener listener, final DialogActionListener actionListener) {
        DialogParams params = new DialogParams();
        params.title = title;
        params.content = content;
        params.positiveText = titleButton;
        params.textColor = textColor;
        showSingleButtonInternal(params, listener, actionListener);
    }

    public void showCustomSingleButtonDialog(String title, String content,
                                             String titleBulletButton, CustomDialogBuilder.ButtonClickListener
                                                     listener) {
        // Calls the two-button builder path with a null negative text and listener, so whether one
        // button shows depends on how CustomDialogBuilder handles null.
        showCustomTwoButtonDialog(title, content, titleBulletButton, listener, null, null);
    }

    public void showIKnowDialog(String title, String content, CustomDialogBuilder.ButtonClickListener listener) {
        // Behaves the same as showIKnowTipDialog; both supply the localized I-know text as the
        // only button.
        showCustomSingleButtonDialog(title, content, JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow), listener);
    }

    public void showIKnowTipDialog(String title, String content, CustomDialogBuilder.ButtonClickListener listener) {
        showCustomSingleButtonDialog(title, content, JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow), listener);
    }

    /**
     * The argument order differs from showSingleButton: code and content come first, then the
     * listener, title and button text. The caller's code tags confirmClick, dialogShow and
     * errorShow.
     */
    public void showCustomSingleButtonWithAction(final int code, String content,
                                                 CustomDialogBuilder.ButtonClickListener
                                                         listener, String title, String titleButton) {
        showSingleButton(title, content, titleButton, listener, hasBuryPoint() ? new DialogActionListener() {
            @Override
            public void onConfirm() {
                createBuryPoint().confirmClick(code);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShown() {
                createBuryPoint().dialogShow(code);
                createBuryPoint().errorShow(code);
            }
        } : null);
    }

    /**
     * Copies its arguments and the current textColor into fresh params, leaving heightRes 0 and
     * customView null. Any of the texts and listeners may be null.
     */
    private void showTwoButton(String title, String content,
                               @Nullable String positiveText,
                               @Nullable final CustomDialogBuilder.ButtonClickListener
                                       positiveBtnClick,
                               @Nullable String negativeText,
                               @Nullable final CustomDialogBuilder.ButtonClickListener
                                       negativeBtnClick, final DialogActionListener actionListener) {
        DialogParams params = new DialogParams();
        params.title = title;
        params.content = content;
        params.positiveText = positiveText;
        params.negativeText = negativeText;
        params.textColor = textColor;
        showTwoButtonInternal(params, positiveBtnClick, negativeBtnClick, actionListener);
    }

    private void showTwoButtonInternal(final DialogParams params,
                                       @Nullable final CustomDialogBuilder.ButtonClickListener
                                               positiveListener,
                                       @Nullable final CustomDialogBuilder.ButtonClickListener
                                               negativeListener, final DialogActionListener actionListener) {
        // Unlike the single-button path, this dialog is not stored in currentDialog, so
        // dismissDetectDialog cannot close it.
        final NormalDialog dialog = new NormalDialog();
        dialog.setCustomView(params.customView);
        dialog.setHeight(params.heightRes);
        dialog.setContent(params.title, params.content, params.positiveText, params.negativeText);
        dialog.setTextColor(params.textColor);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm runs onConfirm then the positive listener, and cancel runs onCancel then
                // the negative listener. A click with any other id runs neither branch.
                if (R.id.confirm == view.getId()) {
                    if (null != actionListener) {
                        actionListener.onConfirm();
                    }

                    if (null != positiveListener) {
                        positiveListener.onClick();
                    }
                } else if (R.id.cancel == view.getId()) {
                    if (null != actionListener) {
                        actionListener.onCancel();
                    }

                    if (null != negativeListener) {
                        negativeListener.onClick();
                    }
                }

                // Runs after either branch, or alone for any other id, so it sees every click on
                // this dialog.
                if (null != clickCallback) {
                    clickCallback.run();
                }
            }
        });
        dialog.show(activity, "detectPageTwoButtonDialog");

        // Tracking for the show happens synchronously after show returns and before showCallback.
        if (null != actionListener) {
            actionListener.onShown();
        }

        if (null != showCallback) {
            showCallback.run();
        }
    }

    /**
     * Same as showTwoButton, except that heightRes is fixed to the height2 dimension.
     * showRecaptureDialog uses it.
     */
    private void showTwoButtonWithHeight(String title, String content,
                                         @Nullable String positiveText,
                                         @Nullable final CustomDialogBuilder.ButtonClickListener
                                                 positiveBtnClick,
                                         @Nullable String negativeText,
                                         @Nullable final CustomDialogBuilder.ButtonClickListener
                                                 negativeBtnClick, final DialogActionListener actionListener) {
        DialogParams params = new DialogParams();
        params.title = title;
        params.content = content;
        params.heightRes = R.dimen.safety_jalnovel_dialog_height2;
        params.positiveText = positiveText;
        params.negativeText = negativeText;
        params.textColor = textColor;
        showTwoButtonInternal(params, positiveBtnClick, negativeBtnClick, actionListener);
    }

    /**
     * Same as showSingleButton, plus the height2 dimension. The two detect-fail
     * message-with-height methods rely on it.
     */
    private void showSingleButtonWithHeight(String title, String content, @Nullable String positiveText,
                                            @Nullable final CustomDialogBuilder.ButtonClickListener
                                                    positiveBtnClick, final DialogActionListener actionListener) {
        DialogParams params = new DialogParams();
        params.title = title;
        params.content = content;
        params.positiveText = positiveText;
        params.heightRes = R.dimen.safety_jalnovel_dialog_height2;
        params.textColor = textColor;
        showSingleButtonInternal(params, positiveBtnClick, actionListener);
    }

    /**
     * The reselect parameter shadows the field, so the flag passed to errorShowWithFlag comes from
     * this argument, 1 for true and 0 for false. setReselect has no effect on this dialog.
     */
    public void showResultDialog(final int code, String content,
                                 CustomDialogBuilder.ButtonClickListener positiveListener, final boolean reselect) {
        showSingleButton(JalnoVel.getLocalizedString(R.string.safety_jalnovel_tip),
                content, JalnoVel.getLocalizedString(R.string.safety_jalnovel_iknow),
                positiveListener, hasBuryPoint() ? new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        createBuryPoint().confirmClick(code);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShown() {
                        createBuryPoint().dialogShow(code);
                        createBuryPoint().errorShowWithFlag(code, reselect ? 1 : 0);
                    }
                } : null);
    }


    /** The single-button dialog shown last, while it may still be open. */
    public NormalDialog currentDialog;

    /** Closes the single-button dialog that is open, then runs listener. */
    public void dismissDetectDialog(CustomDialogBuilder.ButtonClickListener listener) {
        // Only a dialog shown through showSingleButtonInternal can be here. Clearing the reference
        // afterwards keeps a second call from dismissing the same dialog again.
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        // The listener runs even when no dialog was open, so callers always get their
        // continuation.
        if (listener != null) {
            listener.onClick();
        }
    }
}
