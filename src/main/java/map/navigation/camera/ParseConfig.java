package map.navigation.camera;

public class ParseConfig {

    /**
     * This is volatile so that a write on one thread is visible to reads on others.
     */
    public volatile static int version;

    /** The pass-point mode the guidance engine runs in. */
    public volatile static int passNavMode;
}
