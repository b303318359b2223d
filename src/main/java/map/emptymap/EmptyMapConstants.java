/*
 * Fixed build constants for the empty map adapter: its adapter name, debug off, and a release
 * build type.
 */
package map.emptymap;

public final class EmptyMapConstants {
    public static final String adapterName = "com.didi.common.map.adapter.emptymapadapter";
    public static final boolean debug = false;
    public static final String buildType = "release";
}
