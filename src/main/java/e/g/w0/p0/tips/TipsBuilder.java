/*
 * Fluent builder around one TipsView created for the given activity. Each setter passes its value
 * straight to that view and returns the builder, so calls chain, e.g. new
 * TipsBuilder(activity).setTitle(t).setTarget(v). getTipsView then returns the configured view.
 */
package e.g.w0.p0.tips;

import android.app.Activity;
import android.view.View;

import com.didi.sdk.util.tips.TipsView;

/**
 * 提示框构造器
 * <p>
 * Tips-builder
 */
public class TipsBuilder {
    /**
     * getTipsView returns this same instance, so setters called afterwards still change it.
     */
    public TipsView tipsView;

    public TipsBuilder(Activity activity) {
        tipsView = new TipsView(activity);
    }

    public TipsView getTipsView() {
        return tipsView;
    }

    /**
     * set this tip displayed one time
     *
     * @param tipID tip's id
     * @return current builder
     */
    public TipsBuilder setDisplayOneTime(int tipID) {
        // Sets both the one-time flag and its id in one call.
        tipsView.setDisplayOneTime(true);
        tipsView.setDisplayOneTimeID(tipID);
        return this;
    }

    public TipsBuilder setBackgroundColor(int resid) {
        tipsView.setBackground_color(resid);
        return this;
    }

    public TipsBuilder setButtonText(String msg) {
        tipsView.setButtonText(msg);
        return this;
    }

    public TipsBuilder setCircleColor(int resid) {
        tipsView.setCircleColor(resid);
        return this;
    }

    public TipsBuilder setDelay(int time) {
        tipsView.setDelay(time);
        return this;
    }

    public TipsBuilder setDescription(String msg) {
        tipsView.setDescription(msg);
        return this;
    }

    public TipsBuilder setDescriptionColor(int resid) {
        tipsView.setDescription_color(resid);
        return this;
    }

    public TipsBuilder setShowView(View view) {
        tipsView.setShowView(view);
        return this;
    }

    public TipsBuilder setTarget(View view) {
        tipsView.setTarget(view);
        return this;
    }

    /**
     * Sets the target together with X and Y offsets and a width offset in a single call.
     */
    public TipsBuilder setMargins(View view, int offsetX, int offsetY, int offsetWidth) {
        tipsView.setTargetWithOffsets(view, offsetX, offsetY, offsetWidth);
        return this;
    }

    public TipsBuilder setTitle(String msg) {
        tipsView.setTitle(msg);
        return this;
    }

    public TipsBuilder setTitleColor(int color) {
        tipsView.setTitle_color(color);
        return this;
    }
}
