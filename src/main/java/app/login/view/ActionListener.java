/*
 * Three callbacks for the retry, confirm and cancel actions.
 */
package app.login.view;

public interface ActionListener {
    void onRetry();

    void onConfirm();

    void onCancel();
}
