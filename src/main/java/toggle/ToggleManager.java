package toggle;

/** The remote toggle client as the diagnosis entry reads it: one config, backed by the shared config centre. */
public final class ToggleManager {
    private static final ToggleManager INSTANCE = new ToggleManager();
    private final ToggleConfig config = new ToggleConfig();

    public static ToggleManager getInstance() {
        return INSTANCE;
    }

    public ToggleConfig getConfig() {
        return config;
    }
}
