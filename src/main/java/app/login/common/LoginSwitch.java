package app.login.common;

/**
 * The login's switches the host turns: whether the first page waits for a one-key number fetch that is still running.
 */
public final class LoginSwitch {

    private static volatile boolean skipOneKeyWait;

    private LoginSwitch() {
    }

    public static boolean skipOneKeyWait() {
        return skipOneKeyWait;
    }

    public static void setSkipOneKeyWait(boolean skip) {
        skipOneKeyWait = skip;
    }
}
