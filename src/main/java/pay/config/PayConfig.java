/*
 * Shared constants for the verification flow: mini program ids and page paths, channel and action
 * codes that handleAction switches on, the server's login-expired code, and the negative
 * client-side error codes that listeners receive.
 */
package pay.config;

public class PayConfig {

    public static final String miniProgramId = "YOUR_MINI_PROGRAM_ID";
    public static final String checkPayPagePath = "pages/wallet/checkPay";
    public static final String miniProgramPackage = "com.didi.mini.passenger";

    public static final String fallbackMiniProgramId = "YOUR_FALLBACK_MINI_PROGRAM_ID";

    public static final int channelWechatCode = 127;
    public static final int channelAlipayCode = 128;

    public static final String wxChannel = "wx";
    public static final String zfbChannel = "zfb";

    /**
     * Both add-card codes open the same add-card flow and are passed on as its channel id.
     */
    public static final int addCardCode = 0x96;
    public static final int addCardCodeAlt = 0xC0;

    /**
     * Sent to listeners through onVerifySuccess when the user closes.
     */
    public static final int closeCode = 0x99;

    /**
     * @see pay.common.CommonParams#handleLoginExpired(android.content.Context)
     */
    public static final int loginExpiredCode = 101;


    // ----- 支付相关错误码 -----

    public static final int errGeneric = -1;
    public static final int errCancel = -2;
    public static final int errNetwork = -3;
    public static final int errIdentityMismatch = -4;
    public static final int errSystem = -5;
    // ----- 支付相关错误码 -----
}
