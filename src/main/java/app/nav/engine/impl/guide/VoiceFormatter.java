package app.nav.engine.impl.guide;

/**
 * Names a voice prompt's type as the TTS side takes it.
 */
public final class VoiceFormatter {

    private VoiceFormatter() {
    }

    /** The type as text: "voice_" and its number (0 a plain prompt). */
    public static String format(int voiceType) {
        return "voice_" + voiceType;
    }
}
