package toggle;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import configcenter.ConfigCenter;

/** Toggles by name from the shared config centre (configcenter.ConfigCenter); a toggle it has not sent is off. */
public final class ToggleConfig {

    public Toggle getToggle(String name) {
        return new Toggle(name, ConfigCenter.getToggle(name).isEnabled());
    }

    public static final class Toggle {
        private final String name;
        private final boolean enabled;

        Toggle(String name, boolean enabled) {
            this.name = name;
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /** Reports that the app acted on this toggle (an exposure event). */
        public void markUsed() {
            Map<String, Object> attrs = new HashMap<>();
            attrs.put("toggle", name);
            attrs.put("allow", enabled ? 1 : 0);
            Omega.trackEvent("toggle_used", attrs);
        }
    }
}
