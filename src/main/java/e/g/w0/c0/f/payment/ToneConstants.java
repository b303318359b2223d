/*
 * Holds event-name string constants in two parallel groups of four, each with one _sw key followed
 * by open, suc and close _ck keys.
 */
package e.g.w0.c0.f.payment;

@Deprecated
public class ToneConstants {
    public static final String FCALL_OPENPAY_SW          = "tone_p_x_fcall_openpay_sw";
    public static final String OPENPAY_OPEN_CK           = "tone_p_x_openpay_open_ck";
    public static final String OPENPAY_SUC_CK            = "tone_p_x_openpay_suc_ck";
    public static final String OPENPAY_CLOSE_CK          = "tone_p_x_openpay_close_ck";
    /**
     * This group mirrors the one above, with mm inserted before openpay.
     */
    public static final String FCALL_MMOPENPAY_SW        = "tone_p_x_fcall_mmopenpay_sw";
    public static final String MMOPENPAY_OPEN_CK         = "tone_p_x_mmopenpay_open_ck";
    public static final String MMOPENPAY_SUC_CK          = "tone_p_x_mmopenpay_suc_ck";
    public static final String MMOPENPAY_CLOSE_CK        = "tone_p_x_mmopenpay_close_ck";
}
