/*
 * Holds one preference key string in a public static field that any code can reassign.
 */
package app.wallet.prefs;

public class ToneConfig {

    public static String toneKey = "tone_p_x_pc_wl_sw";

}
