package app.fusion.webclient;

/** A web screen that shows the engine's debug log lines. */
public interface DebugLogView {
    void updateUI(String action, Object... params);
}
