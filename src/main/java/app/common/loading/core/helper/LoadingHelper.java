package app.common.loading.core.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.loading.LoadingController;
import app.loading.LoadingHost;
import app.loading.LoadingOptions;

/**
 * Shows a loading indicator over a host's view: the host's own options first, then those configured; a cover
 * in the options' background colour holds the indicator at the options' gravity (centred by default). A
 * cover that is not cancelable takes the touches under it; a duration hides it after that many milliseconds.
 */
public class LoadingHelper implements LoadingController {

    private final Context context;
    private final LoadingHost host;
    private final LoadingOptions options = new LoadingOptions();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View cover;

    public LoadingHelper(Context context, LoadingHost host) {
        this.context = context;
        this.host = host;
        options.setBackgroundColor(LoadingOptions.DEFAULT_BACKGROUND_COLOR);
        options.merge(host.getLoadingOptions());
    }

    @Override
    public void configure(LoadingOptions options) {
        this.options.merge(options);
    }

    @Override
    public void showLoading() {
        View hostView = host.getHostView();
        if (cover != null || !(hostView instanceof ViewGroup) || context == null) {
            return;
        }
        FrameLayout layer = new FrameLayout(context);
        layer.setBackgroundColor(options.getBackgroundColor());
        layer.setClickable(!options.isCancelable());
        if (options.isCancelable()) {
            layer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideLoading();
                }
            });
        }
        int gravity = options.gravity == 0 ? Gravity.CENTER : options.gravity;
        layer.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        ((ViewGroup) hostView).addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cover = layer;
        if (options.getDuration() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, options.getDuration());
        }
    }

    @Override
    public void hideLoading() {
        handler.removeCallbacksAndMessages(null);
        if (cover != null && cover.getParent() instanceof ViewGroup) {
            ((ViewGroup) cover.getParent()).removeView(cover);
        }
        cover = null;
    }

    /** Hides the indicator now, whatever its options say. */
    public void dismissLoading() {
        hideLoading();
    }

    @Override
    public boolean isShowing() {
        return cover != null;
    }
}
