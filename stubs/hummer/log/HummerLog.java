package hummer.log;

/**
 * Stand-in for the Hummer JS engine's log (an engine, not in this app): where script log lines go.
 */
public final class HummerLog {

    private HummerLog() {
    }

    public interface Printer {
        void print(int level, String message);
    }
}
