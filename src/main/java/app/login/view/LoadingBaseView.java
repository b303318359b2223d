/*
 * Marker type that extends ActionPageView without adding any methods.
 */
package app.login.view;

import app.login.view.base.ActionPageView;

public interface LoadingBaseView extends ActionPageView {
}
