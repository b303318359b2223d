/*
 * Declares, as abstract methods only, the contract between a capture page and its business layer.
 * Lifecycle methods and user actions flow in from the page. Detection is controlled through the
 * pause, resume and restart calls, and setters push URLs, an image and switch states into the
 * layer. bindView hands the layer the page's RouteBundleUtils view, and getSelfView returns a
 * GuideView. No state, defaults or call order are fixed here; each subclass decides them.
 */
package jalnovel.ui.capture;

import android.net.Uri;

import app.safety.onesdk.core.config.BizOptions;
import e.g.v0.a.detectdialog.GuideView;

/**
 * The capture layer of a business (its presenter over the capture page): what the page tells it
 * (page life, buttons, the frame's alignment) and what the flow asks of it.
 */
public abstract class OverlayView {

    public abstract String getPageKey();

    public abstract void noop();

    public abstract void bindView(RouteBundleUtils view);

    public abstract GuideView getSelfView();

    public abstract int getCurrentStep();

    public abstract void onPageStart();

    public abstract void onFocusDone();

    public abstract void onCollectAction();

    public abstract void onCaptureFinish();

    public abstract void onRetry();

    public abstract void onSwitchOff();

    public abstract void onRecordStop();

    public abstract void onStopDetect();

    public abstract void setDetectRect(BizOptions taskInfo, boolean isOnUI);

    public abstract void setCollectFrameUrl(String url);

    public abstract void setOutlineUrl(String url);

    public abstract void setImageUri(Uri uri);

    public abstract void setResumeAllowed(boolean allowed);

    public abstract void setAlgoModelSwitch(boolean algoModelSwitch);

    public abstract void setPreviewEnabled(boolean enabled);

    public abstract void toggleFlash();

    public abstract void toggleVoice();

    public abstract void restartCollect();

    public abstract void resumeDetect();

    public abstract void pauseDetect();

    public abstract void onBackPressed();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();
}
