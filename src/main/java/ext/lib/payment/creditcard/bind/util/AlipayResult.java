package ext.lib.payment.creditcard.bind.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import lib.shared.payment.base.web.H5Navigator;

/**
 * Opens an Alipay sign link: in the Alipay app when one takes it, else as a web page.
 */
public final class AlipayResult {

    private static final AlipayResult INSTANCE = new AlipayResult();

    public static AlipayResult getInstance() {
        return INSTANCE;
    }

    public void open(Activity activity, String url, String title) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            H5Navigator.openWebPage(activity, url, title);
        }
    }
}
