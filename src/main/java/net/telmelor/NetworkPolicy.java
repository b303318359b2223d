/*
 * Per-client network switches: which hosts to exclude, whether HTTP DNS is on and whether fallback
 * is allowed. DEFAULT excludes nothing, turns HTTP DNS off and allows fallback, so Rabbit.init
 * installs no URL handler factory.
 */
package net.telmelor;

import java.util.ArrayList;
import java.util.List;

public interface NetworkPolicy {
    List<String> getExcludedHosts();

    boolean isHttpDnsEnabled();

    boolean isFallbackAllowed();

    NetworkPolicy DEFAULT = new NetworkPolicy() {
        @Override
        public List<String> getExcludedHosts() {
            return new ArrayList<>();
        }

        @Override
        public boolean isHttpDnsEnabled() {
            return false;
        }

        @Override
        public boolean isFallbackAllowed() {
            return true;
        }
    };
}
