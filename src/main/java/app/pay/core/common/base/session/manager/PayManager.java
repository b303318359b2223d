package app.pay.core.common.base.session.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pay session's shared values (one session at a time); a pay method clears them when it lets its session go.
 */
public final class PayManager {

    private static final PayManager INSTANCE = new PayManager();

    private final Map<String, Object> session = new ConcurrentHashMap<>();

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        session.clear();
    }
}
