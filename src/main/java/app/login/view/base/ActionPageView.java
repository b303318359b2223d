/*
 * Login page view that also supplies an ActionResponse.Action through getAction.
 */
package app.login.view.base;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;

public interface ActionPageView extends LoginBaseView {

    ActionResponse.Action getAction();

}
