/*
 * Presenter contract adding attachView, which hands over its guide view.
 */
package guide.view;

import sdk.safety.onesdk.core.detect.base.BasePresenter;

public interface GuidePresenterHost extends BasePresenter {

    void attachView(GuideViewContract view);

}
