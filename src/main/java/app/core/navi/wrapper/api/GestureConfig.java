package app.core.navi.wrapper.api;

import configcenter.ConfigItem;

/**
 * How the guidance engine is set up when it starts: the app version and debug flag it reports with, the DNS service
 * it resolves hosts with, the voice play mode, whether the driver is in Dolphin mode, and the accident-bubble switch.
 */
public class GestureConfig {
    /** Where the engine keeps its brief voice data (copied from the asset navi/brief_small.dat). */
    public static final String DEFAULT_MAP_PATH = System.getProperty("java.io.tmpdir") + "/navi_brief_small.dat";

    public String appVersion = "";
    public boolean debug;
    public String httpDnsUrl = "";
    public int voicePlayMode;
    public boolean dolphin;
    public ConfigItem accidentOption;

    /** The app version the engine reports with. */
    public String getSceneType() {
        return appVersion;
    }

    /** Whether the engine runs in debug mode. */
    public boolean getLanguageId() {
        return debug;
    }

    /** The DNS service the engine resolves its hosts with. */
    public String getVoiceType() {
        return httpDnsUrl;
    }

    public int getVoicePlayMode() {
        return voicePlayMode;
    }

    public boolean isDolphin() {
        return dolphin;
    }

    public ConfigItem getAccidentOption() {
        return accidentOption;
    }
}
