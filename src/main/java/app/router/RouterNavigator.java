/*
 * Opens a target string, optionally after appending query parameters: a matching
 * ExternalLinkHandler wins, else http urls open in FusionWebActivity and others go to the service
 * router. restartTopActivity relaunches the activity at index 0 of ActivityStack with SINGLE_TOP.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.energy.fusion.FusionWebActivity;

import app.link.ExternalLinkHandler;
import app.ui.util.ActivityStack;
import app.ui.util.UIUtils;
import core.router.ServiceRouter;

import java.net.URLEncoder;
import java.util.Map;

public class RouterNavigator {

    public static void open(Context context, String target) {
        openUrl(context, target, null, false);
    }

    public static String appendParams(String url, Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            StringBuilder param = new StringBuilder(url);
            // Picks & or ? by whether url already has a query; for example url a?x=1 with a map of
            // y to 2 builds a?x=1&y=2& and is then trimmed to a?x=1&y=2.
            if (url.contains("?")) {
                param.append("&");
            } else {
                param.append("?");
            }
            for (Map.Entry<String, String> next : params.entrySet()) {
                try {
                    // Keys and values are encoded as UTF-8; a pair that throws, such as one with a
                    // null value, is skipped.
                    String key = URLEncoder.encode(next.getKey(), "UTF-8");
                    String value = URLEncoder.encode(next.getValue(), "UTF-8");
                    param.append(key);
                    param.append("=");
                    param.append(value);
                    param.append("&");
                } catch (Exception e) {
                }
            }
            // Drops the trailing &, or the lone separator if every pair was skipped, which returns
            // url unchanged.
            param.setLength(param.length() - 1);
            url = param.toString();
        }
		return url;
	}

    public static void openUrl(Context context, String url, Map<String, String> params, boolean noNav) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (params != null && !params.isEmpty()) {
            url = appendParams(url, params);
        }
        // A handler that accepts the url takes over and neither fallback runs.
        ExternalLinkHandler handler = ServiceRouter.buildService(ExternalLinkHandler.class).getService();
        if (handler != null && handler.canHandle(context, url)) {
            handler.open(context, url);
            return;
        }
        if (url.startsWith("http")) {
            FusionWebActivity.start(context, url, "", noNav);
        } else {
            ServiceRouter.buildRequest(url).start(context);
        }

    }

    public static void restartTopActivity(Context context) { // brings the first activity of the stack to the front
        try {
            // Any failure, such as an empty stack, is swallowed and nothing is started.
            Activity activity = ActivityStack.getInstance().getStack().get(0);
            Intent intent = new Intent(UIUtils.getContext(), activity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            UIUtils.getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }

}
