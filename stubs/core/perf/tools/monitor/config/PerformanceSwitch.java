// Stand-in for the maker's performance monitor SDK (its switches): both measurements stay off until the app turns them on.
package core.perf.tools.monitor.config;

public final class PerformanceSwitch {

    public static volatile boolean launchSpeedEnabled;
    public static volatile boolean pageSpeedEnabled;

    private PerformanceSwitch() {
    }
}
