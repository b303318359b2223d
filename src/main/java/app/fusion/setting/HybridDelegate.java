/*
 * Base for per-application hooks into a hybrid web container; it keeps only the application
 * context. Subclasses must answer getName and shouldOverrideUrl. Every other hook returns a
 * neutral default: nothing is blocked or rewritten, there are no headers, listener or extra
 * script, offline and refresh are off, and the delegate is enabled. DefaultDelegate fills the two
 * required hooks with an empty name and never overrides or handles a URL, so it changes nothing.
 * isHostCheckEnabled follows isEnabled unless a subclass overrides it.
 */
package app.fusion.setting;

import android.content.Context;
import android.webkit.WebView;

import hybrid.base.reminder.ReminderView;
import e.g.j0.http.HybridTracker;
import app.fusion.setting.style.HybridStyle;
import com.didi.onehybrid.container.FusionWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@Deprecated
public abstract class HybridDelegate {
    public Context appContext;

    public static class DefaultDelegate extends HybridDelegate {
        public DefaultDelegate(Context context) {
            super(context);
        }

        @Override
        public String getName() {
            return "";
        }

        @Override
        public void onInit(Context context) {
        }

        @Override
        public boolean shouldOverrideUrl(Context context, String url) {
            return false;
        }

        @Override
        public boolean handleScheme(Context context, String url) {
            return false;
        }
    }

    public HybridDelegate(Context context) {
        // Keeps the application context rather than the one passed in, so a delegate built from an
        // Activity does not hold on to that Activity. A null context throws here.
        this.appContext = context.getApplicationContext();
    }

    public HybridTracker createTracker() {
        return new HybridTracker();
    }

    public boolean needsRefresh() {
        return false;
    }

    public abstract String getName();

    public HybridStyle createStyle(Context context) {
        return HybridStyle.getDefault();
    }

    public void onEvent(String str, String str2, String str3, FusionWebView fusionWebView) {
    }

    public List<String> getBlockedHosts() {
        // Returns a new mutable list on each call, unlike getWhitelist, whose shared immutable
        // empty list throws on add.
        return new ArrayList();
    }

    public List<String> getWhitelist() {
        return Collections.emptyList();
    }

    public String rewriteUrl(String url) {
        return url;
    }

    @Deprecated
    public String getPageTag() {
        return "";
    }

    public Map<String, String> getCustomHeaders() {
        // Returns null, not an empty map, so callers must check before iterating.
        return null;
    }

    public boolean isOfflineSupported() {
        return false;
    }

    @Deprecated
    public boolean handleScheme(Context context, String url) {
        return false;
    }

    public String getExtraScript() {
        return "";
    }

    public abstract boolean shouldOverrideUrl(Context context, String url);

    public boolean isEnabled() {
        return true;
    }

    public void onInit(Context context) {
    }

    public ReminderView.Listener getReminderListener() {
        return null;
    }

    public boolean shouldInterceptLoad(WebView webView, String currentUrl, String url) {
        return false;
    }

    /** Whether navigations are checked against the host whitelist (on while the delegate is enabled). */
    public boolean isHostCheckEnabled() {
        return isEnabled();
    }
}
