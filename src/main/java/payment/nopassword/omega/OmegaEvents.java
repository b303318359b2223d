/*
 * Constant event keys for the tracking SDK on the no-password signing page. SignPresenterImpl
 * sends the same text as SUC_CHECK_EVENT as a literal instead of through this class.
 */
package payment.nopassword.omega;

/**
 * 免密页埋点
 */
@Deprecated
public class OmegaEvents {
    public static final String SWITCH_EVENT = "tone_p_x_wcode_pay_sw";

    public static final String OPEN_CHECK_EVENT = "tone_p_x_wpay_open_ck";

    public static final String NO_CHECK_EVENT = "tone_p_x_wpay_no_ck";

    public static final String TEST_NO_CHECK_EVENT = "tone_p_x_wpay_testno_ck";

    /**
     * 签约成功打点
     */
    public static final String SUC_CHECK_EVENT = "tone_p_x_wpay_suc_ck";
}
