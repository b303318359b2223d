package lib.shared.payment.base.web;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * What a sign or insurance web page is opened with: the page's url, who opens it and the request code its result
 * comes back under.
 */
public class SignPageParams {
    public Context context;
    public Activity activity;
    /** Opens the page for a result to this fragment (the channel sign methods). */
    public Fragment fragment;
    public String url;
    public int requestCode;
    public String title;
    public String countryCode;
    public String domain;
    public int pageType;
    /** The wallet's sign parameters and the page's cancel and return urls (the H5 sign). */
    public String signParam;
    public String cancelUrl;
    public String backUrl;
}
