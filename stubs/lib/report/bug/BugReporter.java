package lib.report.bug;

import app.login.store.LoginStore;

/**
 * Stand-in for the bug report SDK's entry: the reports go out under the signed-in user's ticket.
 */
public final class BugReporter {

    private static final BugReporter INSTANCE = new BugReporter();

    private BugReporter() {
    }

    public static BugReporter getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's ticket, or null when no one is signed in. */
    public String getTicket() {
        return LoginStore.getInstance().getTicket();
    }
}
