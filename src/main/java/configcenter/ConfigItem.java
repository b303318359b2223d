package configcenter;

import org.json.JSONObject;

/**
 * One toggle of the config centre: its name, whether it is on for this user, and its parameters. A toggle the
 * back-end did not send is off, with no parameters, so callers fall back to their own defaults.
 */
public class ConfigItem {

    private final String name;
    private final boolean allow;
    private final boolean valid;
    private final ApolloConfig config;

    public ConfigItem(String name, boolean allow, JSONObject params, boolean valid) {
        this.name = name;
        this.allow = allow;
        this.valid = valid;
        this.config = new ApolloConfig(params);
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return allow;
    }

    public boolean allow() {
        return allow;
    }

    public boolean isAllowed() {
        return allow;
    }

    public boolean isAvailable() {
        return allow;
    }

    /** True when the back-end sent this toggle. */
    public boolean isValid() {
        return valid;
    }

    public boolean exists() {
        return valid;
    }

    public ApolloConfig getData() {
        return config;
    }

    public ApolloConfig getConfig() {
        return config;
    }

    public ApolloConfig getExperiment() {
        return config;
    }

    public ApolloConfig getResult() {
        return config;
    }

    public ApolloConfig getParams() {
        return config;
    }

    public ApolloConfig getApolloConfig() {
        return config;
    }

    public ApolloConfig getValues() {
        return config;
    }

    public ApolloConfig getValue() {
        return config;
    }
}
