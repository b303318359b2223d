/*
 * Starts the pay web activity for a url, either as a plain page through openWebPage or, for sign
 * pages, for a result through open(SignPageParams). Every entry point builds the same intent: a
 * web intent marked "H5", aimed at WebProxyActivity and carrying the url. An empty url makes every
 * entry point return without starting anything.
 */
package lib.shared.payment.base.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.pay.web.WebActivityIntent;
import com.didi.universal.pay.sdk.web.WebProxyActivity;

/**
 * Opens the pay modules' web pages (rules, sign, insurance) in the pay web page.
 */
public final class H5Navigator {

    private H5Navigator() {
    }

    public static void openWebPage(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = intent(context, url);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url, String title) {
        openWebPage(context, url, title);
    }

    public static void open(Context context, String url, String title) {
        openWebPage(context, url, title);
    }

    /** Opens the page for a result when an activity is given, else as a new page. */
    public static void open(SignPageParams params) {
        if (params == null || TextUtils.isEmpty(params.url)) {
            return;
        }
        // The order is an attached fragment first, then an activity or an Activity context, each
        // opening the page for a result. Otherwise the page opens from the context as a plain
        // page, and requestCode plays no part.
        Activity activity = params.activity != null ? params.activity
                : params.context instanceof Activity ? (Activity) params.context : null;
        if (params.fragment != null && params.fragment.getContext() != null) {
            params.fragment.startActivityForResult(intent(params.fragment.getContext(), params.url), params.requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent(activity, params.url), params.requestCode);
        } else if (params.context != null) {
            openWebPage(params.context, params.url, "");
        }
    }

    public static void openSignPage(SignPageParams params) {
        open(params);
    }

    public static void startSignPage(SignPageParams params) {
        open(params);
    }

    private static Intent intent(Context context, String url) {
        WebActivityIntent intent = new WebActivityIntent("H5");
        intent.setWebUrl(url);
        intent.setClass(context, WebProxyActivity.class);
        return intent;
    }
}
