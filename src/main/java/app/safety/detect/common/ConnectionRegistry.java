package app.safety.detect.common;

import android.content.ServiceConnection;

import java.util.concurrent.ConcurrentHashMap;

/** The service connections the client has bound, so that each is unbound once. */
public final class ConnectionRegistry {
    public static final Object lock = new Object();
    public static volatile ConnectionRegistry instance;

    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();
}
