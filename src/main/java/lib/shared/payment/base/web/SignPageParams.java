package lib.shared.payment.base.web;

import android.app.Activity;
import android.content.Context;

/**
 * What a sign or insurance web page is opened with: the page's url, who opens it and the request code its result
 * comes back under.
 */
public class SignPageParams {
    public Context context;
    public Activity activity;
    public String url;
    public int requestCode;
    public String title;
    public String countryCode;
    public String domain;
    public int pageType;
}
