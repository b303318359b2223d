/*
 * Host-supplied settings read by PrivacyBridge and PrivacyManager; getAppSecret also keys the
 * stored consent list.
 */
package privacy.consent;

public interface PrivacyProvider {
    String getTicket();
    String getCaller();
    String getAppKey();
    String getAppSecret();
    int getVersion();
    String getLanguage();
    boolean isDebug();
    String getEnvironment();
}
