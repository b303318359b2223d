/*
 * String keys for pay request parameters, kept in one place so every caller uses the same
 * spelling.
 */
package e.g.w0.pay.params;

@Deprecated
public class PayParamKeys {

    public static final String TOKEN = "token";
    public static final String TERMINAL_ID = "terminal_id";
    public static final String BIND_TYPE = "bind_type";
    public static final String ALIPAY_USER_ID = "alipay_user_id";
    public static final String CHANNEL_ID = "channel_id";
    public static final String PLAN_ID = "plan_id";
    public static final String PRODUCT_LINE = "product_line";
    public static final String POLLING_TIMES = "polling_times";
    public static final String VERSION = "version";
    /**
     * Unlike the constant's name, the value has no underscore, so use the constant rather than
     * retyping it.
     */
    public static final String APP_VERSION = "appversion";
    public static final String SUUID = "suuid";
    public static final String CHANNEL = "channel";
    public static final String DATATYPE = "datatype";
    public static final String VCODE = "vcode";
    public static final String SIG = "sig";
    public static final String UUID = "uuid";
    /**
     * Likewise the value is fcityid, with no separator.
     */
    public static final String FCITY_ID = "fcityid";
    public static final String CANCEL = "cancel";

}
