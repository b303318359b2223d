/*
 * Marker type that adds no methods to LoginBaseView's contract.
 */
package app.login.view;

import app.login.view.base.LoginBaseView;

public interface ProtocolView extends LoginBaseView {
}
