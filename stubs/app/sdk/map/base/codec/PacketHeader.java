// Stand-in for the map SDK's text codec of route label packets (names carried in route sections).
package app.sdk.map.base.codec;

public final class PacketHeader {
    private PacketHeader() {
    }

    /** The text as a section's name: trimmed, null as empty. */
    public static String encodeText(String text) {
        return text == null ? "" : text.trim();
    }

    /** A section's name as shown on the route label: empty names show nothing. */
    public static String toDisplayName(String name) {
        return name == null || name.trim().isEmpty() ? null : name.trim();
    }
}
