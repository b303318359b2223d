/*
 * Holds a single shared string key in a mutable static field.
 */
package wallet.config;

@Deprecated
public class WalletConstants {
    public static String toneKey  = "tone_p_x_pc_wl_sw";
}
