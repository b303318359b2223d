package jalnovel.ui.capture;

import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;

import sdk.safety.onesdk.core.ui.capture.TipListener;

/**
 * The tip layer of a capture step: a layout (getLayout) inflated over the capture page, whose
 * buttons go to the page's TipListener. Subclasses find their views with findView.
 */
public abstract class TipView {
    public FragmentActivity activity;
    public TipListener listener;
    public View root;
    public boolean detecting;

    public abstract int getLayout();

    public void initViews(FragmentActivity activity, TipListener listener) {
        this.activity = activity;
        this.listener = listener;
        root = LayoutInflater.from(activity).inflate(getLayout(), null);
    }

    /** The layer's view, to be added over the preview. */
    public View getRoot() {
        return root;
    }

    public View findView(int id) {
        return root.findViewById(id);
    }

    public LifecycleOwner getLifecycleOwner() {
        return activity;
    }

    public View getMaskView() {
        return null;
    }

    public GLSurfaceView getSurfaceView() {
        return null;
    }

    public int getSurfaceWidth() {
        return root != null ? root.getWidth() : 0;
    }

    public int getSurfaceHeight() {
        return root != null ? root.getHeight() : 0;
    }

    public boolean usesFullScreen() {
        return false;
    }

    public void setVoiceActive(boolean active) {
    }

    public void applyViewColor(GuideResponseResult.ViewColor color) {
    }

    public void showErrorTip(String errorTip) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** Detection of the step (in the liveness plan given) has started. */
    public void onDetectStarted(int alivePlan) {
        detecting = true;
    }

    public void onDetectFinished() {
        detecting = false;
    }

    public boolean isDetecting() {
        return detecting;
    }
}
