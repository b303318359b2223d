/*
 * Supplies the integer version that PlatformBridge.registerProvider stores.
 */
package platform.bridge;

public interface VersionProvider {
    int getVersion();
}
