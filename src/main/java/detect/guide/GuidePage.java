/*
 * Presents a capture page that forwards display calls to a CaptureView once bindView has attached
 * one; until then each method that forwards to the view does nothing. isShowingResult switches
 * several methods between result-page behaviour, which tags tracking and dialogs with the flow's
 * current step, and the superclass default. Two optional runnables, set through setNextAction and
 * setBackAction and cleared by clearSessionCache, replace the default collect and page-start
 * handling while set.
 */
package detect.guide;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.R;

import app.nortanix.capture.JalnoVelGuideFlow;
import app.view.util.HtmlUtils;
import jalnovel.detectdialog.config.DetectParam;
import jalnovel.ResultCode;
import jalnovel.dialog.CustomDialogBuilder;
import jalnovel.core.JalnoVel;
import jalnovel.ui.capture.RouteBundleUtils;
import app.security.ocr.doorgod.guide.GuideView;
import jalnovel.ui.capture.CapturePresenter;
import app.kit.jalnovel.core.ui.capture.CaptureView;
import jalnovel.ui.capture.UploadPresenter;

// 引导页
public class GuidePage extends CapturePresenter implements GuideView {

    public JalnoVelGuideFlow flow;
    public CaptureView engineView;
    public Runnable nextAction;
    public Runnable backAction;

    public GuidePage(JalnoVelGuideFlow flow, FragmentActivity activity, DetectParam param, UploadPresenter uploader) {
        super(activity, param, uploader, flow);
        this.flow = flow;
    }

    @Override
    public void clearSessionCache() {
        setBackAction(null);
        setNextAction(null);
        if (engineView != null) {
            GuideResponseResult.Card card = params.card;
            if(card.algoModelSwitch) {
                engineView.setDescText(card.cardImgDesc);
                engineView.refreshView();
            } else {
                engineView.setDescText(JalnoVel.getLocalizedString(R.string.safety_jalnovel_album_pic_hint_writing));
                engineView.refreshView();
            }
        }
    }

    @Override
    public void setTip(CharSequence charSequence) {
        if (engineView != null) {
            engineView.setTipText(charSequence);
        }
    }

    public boolean isShowingResult() {
        // && binds tighter than ||, so this is (view shown and flash on) or a child fragment
        // exists; shown with flash off and no child gives false.
        return isViewShown() && isFlashOn() || getChildFragment() != null;
    }

    @Override
    public String getPageKey() {
        if (isShowingResult()) {
            return "resultpg";
        }
        return super.getPageKey();
    }

    @Override
    public void release() {
        // Only a non-empty upload-page hint replaces the tip, rendered from HTML, and this happens
        // before the superclass release runs.
        if (!TextUtils.isEmpty(params.card.confirmUploadPageHintWriting)) {
            setTip(HtmlUtils.toSpanned(params.card.confirmUploadPageHintWriting));
        }
        super.release();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (engineView != null) {
            engineView.setLoadingVisible(visible);
        }
    }

    @Override
    public void setNextAction(Runnable action) {
        nextAction = action;
    }

    @Override
    public void setNextEnabled(boolean enable) {
        if (engineView != null) {
            engineView.setNextEnabled(enable);
        }
    }

    @Override
    public void onCollectAction() {
        // A set nextAction replaces the superclass collect handling entirely rather than running
        // before it.
        if (nextAction != null) {
            nextAction.run();
        } else {
            super.onCollectAction();
        }
    }

    @Override
    public void setBackAction(Runnable action) {
        backAction = action;
    }

    @Override
    public void setDesc(String desc) {
        if (engineView != null) {
            engineView.setDescText(desc);
        }
    }

    @Override
    public void setSubTitle(String subTitle) {
        if (engineView != null) {
            engineView.setSubTitle(subTitle);
        }
    }

    @Override
    public void reportPageStart() {
        if (isShowingResult()) {
            getTracker().trackPageShow();
        } else {
            super.reportPageStart();
        }
    }

    @Override
    public void onPageStart() {
        // Likewise a set backAction fully replaces the superclass page-start handling.
        if (backAction != null) {
            backAction.run();
        } else {
            super.onPageStart();
        }
    }

    @Override
    public void reportResult(ResultCode result) {
        // The error report always goes out, with mode 1 when the flow's activity is resumed and 0
        // otherwise, before the exit code is reported in one of two forms.
        getTracker().reportAllErrorWithMode(result.code, flow.isActivityResumed() ? 1 : 0);

        if (isShowingResult()) {
            getTracker().reportSdkExitWithCode(result.code, flow.getCurrentStep());
        } else {
            getTracker().reportSdkExitCode(result.code);
        }
    }

    @Override
    public void onDetach() {

    }

    @Override
    public boolean isFlashOn() {
        // Without a bound view this is false, so isShowingResult then depends only on the child
        // fragment.
        if (engineView != null) {
            return engineView.isFlashOn();
        }
        return false;
    }

    @Override
    public void showConfirmDialog(CustomDialogBuilder.ButtonClickListener onCancelClickListener, CustomDialogBuilder.ButtonClickListener onOKClickListener) {
        if (isShowingResult()) {
            getRecorder().showQuitUploadDialog(flow.getCurrentStep(), onCancelClickListener, onOKClickListener);
        } else {
            super.showConfirmDialog(onCancelClickListener, onOKClickListener);
        }
    }

    @Override
    public void setSubmitEnabled(boolean enable) {
        if (engineView != null) {
            engineView.setSubmitEnabled(enable);
        }
    }

    @Override
    public void setTitle(String title) {
        if (engineView != null) {
            engineView.setTitle(title);
        }
    }

    @Override
    public void setButtons(String closeText, String checkText, View.OnClickListener checkLsnrt, View.OnClickListener commitLsnrt) {
        // Goes to the recorder's image dialog rather than the bound view, so no view check
        // applies.
        getRecorder().showImageDialog(closeText, checkText, checkLsnrt, commitLsnrt);
    }

    @Override
    public View wrapContentView(View view) {
        if(engineView != null){
            return engineView.wrapContentView(view);
        }
        return null;
    }

    @Override
    public void onResetPage() {
        // On the result page the reset only records a recapture click for the current step; the
        // superclass reset does not run.
        if (isShowingResult()) {
            getTracker().reportUploadErrRecapClick(flow.getCurrentStep());
        } else {
            super.onResetPage();
        }
    }

    @Override
    public void bindView(RouteBundleUtils view) {
        super.bindView(view);
        if (view instanceof CaptureView) {
            engineView = (CaptureView) view;
        }
        setDesc(params.card.cardImgDesc);
        // In collect-only mode the description is set again: the card text when algoModelSwitch is
        // on, else a fixed Chinese prompt rather than the localised hint clearSessionCache uses.
        if (isCollectOnly() && engineView != null) {
            GuideResponseResult.Card card = params.card;
            if(card.algoModelSwitch) {
                engineView.setDescText(card.cardImgDesc);
            } else {
                engineView.setDescText("请确认是否使用该图片");
            }
        }
    }
}
