/*
 * Lets the host report the active login environment, which UrlManager reads to choose hosts and
 * page URLs.
 */
package app.login.config;

import com.didi.unifylogin.base.net.LoginEnvironment;

public interface EnvironmentProvider {
    LoginEnvironment getEnvironment();
}
