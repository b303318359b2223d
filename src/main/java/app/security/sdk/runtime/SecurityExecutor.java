package app.security.sdk.runtime;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one background thread on which the security components do their network and collection work. */
public final class SecurityExecutor {

    private static final SecurityExecutor INSTANCE = new SecurityExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "security-executor");
        t.setDaemon(true);
        return t;
    });

    private SecurityExecutor() {
    }

    public static SecurityExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
