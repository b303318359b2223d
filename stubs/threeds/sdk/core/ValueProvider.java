// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): an enum constant's protocol value.
package threeds.sdk.core;

public interface ValueProvider {
    Object getValue();
}
