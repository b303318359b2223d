/*
 * Manages one tip view, inflated from a layout, that shows a title and a description inside a
 * given container. The constructor inflates the view, applies an optional top margin and adds it
 * hidden. show and hide post their work to a Handler on the main looper, so callers on any thread
 * end up changing the view on the UI thread. show can also be delayed.
 */
package app.permission.view;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.didi.zxing.R;

public class TopPermissionTip {
    public final int topMargin;
    public final ViewGroup container;
    public final LayoutInflater inflater;
    public final Handler handler;
    public View tipView;

    public TopPermissionTip(@NonNull ViewGroup container) {
        this(container, 0);
    }

    public TopPermissionTip(@NonNull ViewGroup container, int topMargin) {
        this.container = container;
        this.topMargin = topMargin;
        inflater = LayoutInflater.from(container.getContext());
        handler = new Handler(Looper.getMainLooper());
        // tipView is still null at this point in the constructor, so the layout is inflated
        // exactly once per instance.
        if (tipView == null) {
            // Passing the container with attachToRoot false makes the inflater build layout params
            // from the container without adding the view, which lets the margin be set before
            // addView.
            tipView = inflater.inflate(R.layout.zxing_qr_code_top_permission_desc_view,
                    container, /* attachToRoot = */false);
            // A margin of zero or less keeps the layout's own value, and the margin is applied
            // only when the generated params support margins.
            if (topMargin > 0) {
                if (tipView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tipView.getLayoutParams()).topMargin = topMargin;
                }
            }
            container.addView(tipView);
            // GONE keeps the tip from taking space until show runs.
            tipView.setVisibility(View.GONE);
        }
    }

    public void hide() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (tipView != null) {
                    tipView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Text resources are set on every call, so the same view is reused for different messages.
     * delayMillis postpones both the text update and the reveal.
     */
    public void show(final @StringRes int titleRes, final @StringRes int descRes, long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipView != null) {
                    ((TextView) tipView.findViewById(R.id.top_title_tv))
                            .setText(titleRes);
                    ((TextView) tipView.findViewById(R.id.top_desc_tv))
                            .setText(descRes);
                    tipView.setVisibility(View.VISIBLE);
                }
            }
        }, delayMillis);
    }
}
