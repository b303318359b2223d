package app.config.center.toggle;

/** One remote switch: on or off, and its parameters. */
public class ConfigItem {

    private final String name;
    private final boolean enabled;
    private final ApolloConfig config;

    public ConfigItem(String name, boolean enabled, ApolloConfig config) {
        this.name = name;
        this.enabled = enabled;
        this.config = config;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ApolloConfig getConfig() {
        return config;
    }
}
