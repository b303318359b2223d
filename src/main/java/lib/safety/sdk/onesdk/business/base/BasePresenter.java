package lib.safety.sdk.onesdk.business.base;

import e.g.v0.a.detectdialog.GuideView;

/** The presenter of a step page: the upload view it shows as, and the page's life. */
public interface BasePresenter {
    GuideView getView();

    void onShow();

    void onResume();

    void onPause();

    void onDestroy();

    void onBackPressed();
}
