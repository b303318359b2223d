/*
 * An empty event type that SignAgreementHandler handles as "already signed".
 */
package face.auth;

public class Placeholder {
}
