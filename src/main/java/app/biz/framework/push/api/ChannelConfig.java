package app.biz.framework.push.api;

/** The remote settings of the vendor push channels ("third_push"): whether they may start. */
public class ChannelConfig {
    private final boolean enabled;

    public ChannelConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAllowed() {
        return enabled;
    }
}
