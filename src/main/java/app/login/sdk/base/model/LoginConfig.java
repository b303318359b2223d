package app.login.sdk.base.model;

/**
 * The login pages' style settings that a caller may hand in through LoginParams.styleConfig; none are set yet.
 */
public class LoginConfig {
}
