package lib.infra.config.toggle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remote feature toggles by name. A toggle that the remote config has not turned on is off; setToggle records what the
 * config delivered.
 */
public class ConfigCenter {

    private static final Map<String, Boolean> TOGGLES = new ConcurrentHashMap<>();

    public static Toggle getToggle(String name) {
        return new Toggle(name, Boolean.TRUE.equals(TOGGLES.get(name)));
    }

    /** The toggle, or one that gives defaultValue when the remote config has not set it. */
    public static Toggle getToggle(String name, boolean defaultValue) {
        Boolean allow = TOGGLES.get(name);
        return new Toggle(name, allow == null ? defaultValue : allow);
    }

    public static boolean isSet(String name) {
        return TOGGLES.containsKey(name);
    }

    public static void setToggle(String name, boolean allow) {
        TOGGLES.put(name, allow);
    }

    public static final class Toggle {
        private final String name;
        private final boolean allow;

        Toggle(String name, boolean allow) {
            this.name = name;
            this.allow = allow;
        }

        public String getName() {
            return name;
        }

        public boolean allow() {
            return allow;
        }

        public boolean isEnabled() {
            return allow;
        }
    }
}
