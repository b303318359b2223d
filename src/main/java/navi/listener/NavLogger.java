package navi.listener;

/** Where the vendor-neutral navigation writes its log lines. */
public interface NavLogger {
}
