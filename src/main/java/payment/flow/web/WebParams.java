/*
 * Mutable bag of options that WebNavigator fills and a WebListener reads to open a web page.
 * Fields are public and also reachable through getters and setters. Defaults are webType 0
 * (TYPE_INTERNAL), requestCode 0, fullScreen false, showNavBar and showTitleBar true, and null for
 * the strings and references.
 */
package payment.flow.web;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class WebParams{

    /**
     * Holds one of the WebNavigator TYPE constants.
     */
    public int webType;

    public String title;

    public String url;

    public String backUrl;

    public String cancelUrl;

    public String signParam;

    public Activity activity;

    /**
     * Set only by the fragment-based openers, which also set webType to TYPE_FRAGMENT.
     */
    public Fragment fragment;

    public boolean fullScreen;

    /**
     * Defaults to true; only the agreement openers in WebNavigator set it to false.
     */
    public boolean showNavBar = true;

    /**
     * Stays 0 for openers that don't take a request code.
     */
    public int requestCode;

    /**
     * None of WebNavigator's openers change it, so it stays true unless set directly.
     */
    public boolean showTitleBar = true;

    public Activity getActivity() {
        return activity;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getSignParam() {
        return signParam;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getTitle() {
        return title;
    }

    public int getWebType() {
        return webType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowTitleBar(){
        return showTitleBar;
    }

    public boolean isFullScreen(){
        return fullScreen;
    }


    public boolean isShowNavBar(){
        return showNavBar;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setSignParam(String signParam) {
        this.signParam = signParam;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setShowNavBar(boolean showNavBar) {
        this.showNavBar = showNavBar;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebType(int webType) {
        this.webType = webType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
