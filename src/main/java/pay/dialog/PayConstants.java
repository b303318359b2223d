/*
 * Holds constants only: numeric codes, string keys for dialog and payment values, short channel
 * tags, three state numbers and an app package name. The values 101 and 150 also appear as
 * literals in SignPresenter's switches, which do not read these fields.
 */
package pay.dialog;

/**
 * Payment constants.
 */
@Deprecated
public class PayConstants {

    public static final int CODE_101 = 101;
    public static final int CODE_127 = 127;
    public static final int CODE_128 = 128;
    public static final int CODE_150 = 150;

    public static final String DIALOG_TITLE_KEY = "DIALOG_TITLE";
    public static final String DIALOG_SUBTITLE_KEY = "DIALOG_SUBTITLE";
    public static final String DIALOG_BUTTON_TEXT_KEY = "DIALOG_BUTTON_TEXT";

    public static final String AMOUNT_KEY = "AMOUNT";
    public static final String CASH_KEY = "CASH";
    public static final String CARD_TYPE_KEY = "CARD_TYPE";
    public static final String PRODUCT_ID_KEY = "PRODUCT_ID";
    public static final String PRODUCT_LINE_KEY = "PRODUCT_LINE";
    public static final String PROJECT_NAME_KEY = "PROJECT_NAME";
    /**
     * Unlike the upper-case keys around them, these two values are lower-case, so lookups must
     * match that case exactly.
     */
    public static final String SOURCE_KEY = "source";
    public static final String OPTION_KEY = "option";
    public static final String DIDI_TAG = "didi";
    public static final String NO1_TAG = "no1";
    public static final String ALIPAY_TAG = "alipay";
    public static final String WE_TAG = "we";

    public static final String DIALOG_TYPE_KEY = "DIALOG_TYPE";

    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    /**
     * Same string as SignPresenter.ALIPAY_PACKAGE, but a separate field, so changing one does not
     * change the other.
     */
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

}
