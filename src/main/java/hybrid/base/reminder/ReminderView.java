/*
 * Shows a temporary banner over a web view when an untrusted page loads. onPageStarted calls
 * showReminder with whether the URL fails UrlUtils2.isTrustedUrl. showReminder attaches the banner
 * once, records the URL without its query, hides the banner, cancels ticks and notifies the
 * listener. onPageFinished then shows the banner if the loaded URL starts with that prefix and
 * starts tickRunnable, which counts down and hides it. shouldShowReminder is a separate static
 * check on a pair of URLs.
 */
package hybrid.base.reminder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.web.api.client.WebViewWrapper;
import app.fusion.setting.style.HybridStyle;
import e.g.j0.util.FileUtils2;
import e.g.j0.util.UrlUtils2;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.R;

import java.util.Set;

public final class ReminderView {
    /**
     * Seconds still to display after the initial label of 5; reset to 4 on each showing.
     */
    public int remainingSeconds = 4;
    /**
     * The handler is bound to the main looper, so ticks touch the views on the UI thread whichever
     * thread posted them.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Listener listener;
    /**
     * Null until the first show, then reused for later pages instead of being inflated again.
     */
    public View reminderView;
    // Counts the reminder down once a second, then hides it.
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (ReminderView.this.reminderView != null) {
                    if (ReminderView.this.remainingSeconds > 0) {
                        // Worked timeline: onPageFinished shows 5 and posts the first tick at 1s.
                        // Ticks at 1s through 4s show 4, 3, 2 and 1, and the tick at 5s finds 0
                        // and hides the banner, so it stays up for about five seconds.
                        ReminderView.this.handler.postDelayed(this, 1000);
                        ((TextView) ReminderView.this.reminderView.findViewById(R.id.reminder_time)).setText(String.format(ReminderView.this.reminderView.getContext().getString(R.string.reminder_time), new Object[]{Integer.valueOf(ReminderView.this.remainingSeconds)}));
                        ReminderView.this.remainingSeconds--;
                        return;
                    }
                    // Resetting to 4 readies the next countdown.
                    ReminderView.this.reminderView.setVisibility(View.GONE);
                    ReminderView.this.remainingSeconds = 4;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    };
    /**
     * The URL without its query string, which onPageFinished matches with startsWith.
     */
    public String urlPrefix = "";

    public interface Listener {
        void onUrlChanged(String str, boolean z);
    }

    // True when only the target URL's host matches the configured host list.
    public static boolean shouldShowReminder(String url, String baseUrl) {
        boolean isAllowBaseUrl = false;
        boolean isAllowTargetUrl = false;
        try {
            if (!FusionEngine.getInstance().getConfig().isThirdPageReminderEnabled()) {
                return false;
            }
            Set<String> hosts = FusionEngine.getTrustedHosts();
            if (hosts.isEmpty()) {
                // An empty host list shows the reminder for any pair of URLs.
                return true;
            }
            Uri baseUri = Uri.parse(baseUrl);
            Uri targetUri = Uri.parse(url);
            // Checks every host without stopping early. Any exception falls to the catch and
            // returns whatever the flags hold by then.
            for (String host : hosts) {
                if (FileUtils2.matchesHost(baseUri.getHost(), host)) {
                    isAllowBaseUrl = true;
                }
                if (FileUtils2.matchesHost(targetUri.getHost(), host)) {
                    isAllowTargetUrl = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: a base host not in the list and a target host in it gives true; both hosts in
        // it gives false.
        return !isAllowBaseUrl && isAllowTargetUrl;
    }

    public void setListener(Listener listener2) {
        // Null is ignored, so a listener once set cannot be cleared here.
        if (listener2 != null) {
            this.listener = listener2;
        }
    }

    public void showReminder(WebViewWrapper webViewWrapper, boolean show, String url) {
        try {
            // A null view throws here, and the catch then skips everything below, including the
            // listener call.
            Context ctx = webViewWrapper.getView().getContext();
            if (show && this.reminderView == null && ctx != null) {
                HybridStyle style = FusionEngine.getInstance().getConfig().getStyle(ctx);
                this.reminderView = LayoutInflater.from(ctx).inflate(R.layout.view_third_page_reminder, null);
                this.reminderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FileUtils2.dp2px(ctx, 40.0f)));
                TextView reminderTextView = (TextView) this.reminderView.findViewById(R.id.reminder_text);
                if (TextUtils.isEmpty(style.getReminderText())) {
                    reminderTextView.setText(ctx.getText(R.string.reminder_text));
                } else {
                    reminderTextView.setText(style.getReminderText());
                }
                reminderTextView.setTextColor(Color.parseColor(style.getTextColor()));
                TextView reminderTimeTextView = (TextView) this.reminderView.findViewById(R.id.reminder_time);
                // Starts at 5 to match the first label of the countdown.
                reminderTimeTextView.setText(String.format(ctx.getString(R.string.reminder_time), new Object[]{5}));
                reminderTimeTextView.setTextColor(Color.parseColor(style.getTextColor()));
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(style.getStartColor()), Color.parseColor(style.getEndColor())});
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                this.reminderView.setBackground(gradientDrawable);
                ((ViewGroup) webViewWrapper.getView()).addView(this.reminderView);
            }
            if (show) {
                // Example: "/page?id=7" gives "/page". When show is false, the previous prefix is
                // kept.
                int paramIndex = url.indexOf("?");
                if (paramIndex != -1) {
                    this.urlPrefix = url.substring(0, paramIndex);
                } else {
                    this.urlPrefix = url;
                }
            }
            if (this.reminderView != null) {
                // Always hidden here; only onPageFinished makes it visible. Pending ticks are
                // dropped too.
                this.reminderView.setVisibility(View.GONE);
                this.handler.removeCallbacks(this.tickRunnable);
                if (!show) {
                    // Hiding for good also clears every other message on this handler.
                    this.handler.removeCallbacksAndMessages((Object) null);
                }
            }
            if (this.listener != null) {
                this.listener.onUrlChanged(url, true);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void hideReminder() {
        try {
            // Does nothing before the banner has been inflated.
            if (this.reminderView != null) {
                this.reminderView.setVisibility(View.GONE);
                this.handler.removeCallbacksAndMessages((Object) null);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void onPageStarted(WebViewWrapper webViewWrapper, String url) {
        try {
            // An untrusted URL asks for the banner; a trusted one hides it and stops the
            // countdown.
            showReminder(webViewWrapper, !UrlUtils2.isTrustedUrl(url), url);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void onPageFinished(WebViewWrapper webView) {
        try {
            // Requires the banner to be hidden, so a running countdown is not restarted. The
            // loaded URL must also share the prefix recorded at page start; if it does not, the
            // banner stays hidden.
            if (webView != null && this.reminderView != null && this.reminderView.getVisibility() == View.GONE && webView.getUrl() != null && webView.getUrl().startsWith(this.urlPrefix)) {
                this.reminderView.setVisibility(View.VISIBLE);
                this.remainingSeconds = 4;
                ((TextView) this.reminderView.findViewById(R.id.reminder_time)).setText(String.format(webView.getView().getContext().getString(R.string.reminder_time), new Object[]{5}));
                this.handler.postDelayed(this.tickRunnable, 1000);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /** The name the web view client calls {@link #showReminder} by. */
    public void g(WebViewWrapper webViewWrapper, boolean show, String url) {
        showReminder(webViewWrapper, show, url);
    }
}
