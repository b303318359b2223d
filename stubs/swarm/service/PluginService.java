package swarm.service;

import java.util.List;

/** Stand-in for the plugin host's plugin service: the plugins loaded, by name and version. */
public interface PluginService {

    List<PluginInfo> getPlugins();

    final class PluginInfo {
        public String name;
        public String version;
    }
}
