package login.support;

/** Options the host hands the login SDK through LoginOptions; the SDK keeps them in DependencyHolder. */
public class LoginConfig {
}
