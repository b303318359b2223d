/*
 * String identifiers for login-related events, grouped into account management, being kicked
 * offline, a blocked startup, user sign-off and first-install sign-in.
 */
package app.login.config;

public class LoginEventType {
    //账号管理
    public static final String CHANGE_PHONE = "changePhone";
    public static final String DELETE_ACCOUNT = "deleteAccount";

    //被T下线
    public static final String KICK_OFF_BY_SHORT_LINK = "kickOffbyShortLink";
    public static final String KICK_OFF_BY_LONG_LINK = "kickOffbyLongLink";
    public static final String KICK_OFF_BY_WEB = "kickOffbyWeb";
    public static final String KICK_OFF_BY_OTHER = "kickOffbyOther";
    /**
     * The casing here is kickOffBy, while the other kick-off values use kickOffby. Comparisons
     * against these literals are case-sensitive and must match exactly.
     */
    public static final String KICK_OFF_BY_LONG_LINK_TICKET_INVALID = "kickOffByLongLink_TicketInvalid";
    public static final String KICK_OFF_BY_REFUSE_APP_LEGAL = "kickOffByRefuseAppLegal";

    //业务启动阻断
    public static final String MAIN_PROGRESS_BLOCK = "mainProgressBlock";
    //用户主动登出
    public static final String USER_ACTIVE_SIGN_OFF = "userActiveSignOff";
    //首次安装登录
    public static final String FIRST_INSTALL_SIGN_IN = "firstInstallSignIn";
}
