package cysaro.sdk;

import android.content.Context;

/** The face check's settings: the app context, debug switch and the debug user. */
public class CysaRoConfig {

    public Context appContext;
    public boolean enabled;
    public String userId;

    public static class Builder {
        private final CysaRoConfig c = new CysaRoConfig();

        public Builder withAppContext(Context v) { c.appContext = v; return this; }
        public Builder withEnabled(boolean v) { c.enabled = v; return this; }
        public Builder withUserId(String v) { c.userId = v; return this; }
        public CysaRoConfig build() { return c; }
    }
}
