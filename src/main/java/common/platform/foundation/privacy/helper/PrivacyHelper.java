package common.platform.foundation.privacy.helper;

import privacy.consent.PrivacyManager;

/**
 * Applies the stored privacy choice when the main screen starts: a user who accepted the agreement (or a signed-in
 * session) is marked as having agreed, under the key that the privacy provider names.
 */
public class PrivacyHelper {

    private static final PrivacyHelper INSTANCE = new PrivacyHelper();
    private final Delegate delegate = new Delegate();

    public static PrivacyHelper getInstance() {
        return INSTANCE;
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public static class Delegate {
        /** True when the choice was an acceptance and is now marked. */
        public boolean apply() {
            if (PrivacyManager.getBridgeProvider() == null) {
                return false;
            }
            int status = PrivacyManager.getInstance().getPrivacyStatus();
            if (status >= 2) {
                PrivacyManager.getInstance().markAgreementAccepted();
                return true;
            }
            return false;
        }
    }
}
