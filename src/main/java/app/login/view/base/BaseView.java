/*
 * Root view contract whose only method is isValid; LoginBaseView and LoginStateView extend it.
 */
package app.login.view.base;

/**
 * View层基接口
 */
public interface BaseView {
    boolean isValid();
}
