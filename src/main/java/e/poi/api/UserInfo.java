/*
 * Supplies the current user's phone number, uid and token.
 */
package e.poi.api;

public interface UserInfo {
    String getPhoneNumber();
    String getUid();
    String getToken();
}
