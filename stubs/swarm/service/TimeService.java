package swarm.service;

/** Stand-in for the plugin host's time service: the offset of the server's clock from the device's. */
public interface TimeService {
    long getTimeOffset();
}
