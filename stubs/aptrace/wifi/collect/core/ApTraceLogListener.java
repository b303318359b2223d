// Stand-in for the Wi-Fi access-point trace SDK's log callback (outside SDK, not served).
package aptrace.wifi.collect.core;

public interface ApTraceLogListener {
    void log(String log);
}
