/*
 * Holds a push server address, an ip string and an int port, in one process-wide object.
 * getInstance creates that object lazily with double-checked locking, and the getters and setters
 * only read and write plain fields. Values therefore live in memory only: before any setter runs,
 * getIp returns null and getPort returns 0.
 */
package push.address;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

public class PushAddressConfig {

    /**
     * 配置字段和KEY索引:
     * <p>
     * (1) ip: 服务ip
     * (2) port: 服务端口
     */
    public static final String KEY_IP = "ip";
    public static final String KEY_PORT = "port";

    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed object.
     */
    public static volatile PushAddressConfig instance;

    public AtomicBoolean initialized;

    public Context context;

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public String ip;
    public int port;

    public PushAddressConfig(Context context) {
        initialized = new AtomicBoolean(false);
        this.context = context;
    }

    /**
     * Only the first call's context is kept; contexts passed by later callers are ignored.
     */
    public static PushAddressConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (PushAddressConfig.class) {
                if (instance == null) {
                    instance = new PushAddressConfig(context);
                }
            }
        }
        return instance;
    }

    private void initPrefs() {
        if (initialized.compareAndSet(false, true)) {
            prefs = context.getSharedPreferences("push_address", Context.MODE_PRIVATE);
            editor = prefs.edit();
        }
    }

    public void warmUp() {
    }

    public void release() {
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
