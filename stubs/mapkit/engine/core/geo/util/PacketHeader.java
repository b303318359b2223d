package mapkit.engine.core.geo.util;

/**
 * Stand-in for the vendor map engine's road-name codec. The stand-in engine draws no road names and keeps
 * them as plain text, so encoding hands the text on as it is.
 */
public final class PacketHeader {
    private PacketHeader() {
    }

    public static String encode(String text) {
        return text == null ? "" : text;
    }
}
