package app.info;

/** System facts a push provider may give; the push modules read none of them yet. */
public interface SystemInfo {
}
