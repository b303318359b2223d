package swarm.core.hotpatch;

/** Stand-in for the plugin host's patch service: the version of the patch in force. */
public interface HotpatchService {
    long getVersion();
}
