/*
 * Hook for adding entries to a caller's extras map; fillLegacyExtras is deprecated and does
 * nothing unless overridden, and EMPTY adds nothing.
 */
package net.telmelor;

import java.util.HashMap;

public abstract class ExtraProvider {
    public abstract void fillExtras(HashMap<String, Object>apmExtras);

    @Deprecated
    public void fillLegacyExtras(String tag, HashMap<String, Object> apmExtras) {}

    public static ExtraProvider EMPTY = new ExtraProvider() {
        @Override
        public void fillExtras(HashMap<String, Object> apmExtras) {

        }
    };
}
