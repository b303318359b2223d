/*
 * Receives dialog outcomes from PrivacyManager.showPrivacyDialog; onShow fires on a link tap.
 */
package privacy.consent;

public interface PrivacyDialogCallback {
    void onShow();
    void onAccept();
    void onReject();
}
