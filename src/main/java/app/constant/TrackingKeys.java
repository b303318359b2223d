/*
 * Event names for analytics tracking on the wallet screens, grouped by area: a switch dialog, the
 * assets section, the information-flow cards, icons and coupons. Going by the existing comments,
 * names ending in _sw record a view being shown and names ending in _ck record a click. The class
 * only holds the strings. Callers pass them to a tracker, so each value here is the exact event
 * name recorded.
 */
package app.constant;

public class TrackingKeys {

    /**
     * The freepmtpsw events use their own prefix rather than the finance_wallet prefix used below.
     * There is one view event, followed by three click events.
     */
    public static final String FREEPMT_VIEW_SWITCH = "freepmtpsw_view_sw";
    public static final String FREEPMT_ACCEPT_CLICK = "freepmtpsw_accept_ck";
    public static final String FREEPMT_REFUSE_CLICK = "freepmtpsw_refuse_ck";
    public static final String FREEPMT_PAYM_CLICK = "freepmtpsw_paym_ck";

    /**
     * 点击隐藏、显示余额按钮
     */
    public static final String ASSETS_HIDE_CLICK = "finance_wallet_assets_hide_ck";

    /**
     * 点击资产区的"更多"按钮
     */
    public static final String ASSETS_MORE_CLICK = "finance_wallet_assets_more_ck";


    /**
     * 生物识别开关
     */
    public static final String BIOPEN_SWITCH_VIEW = "finance_wallet_biopen_sw";


    /**
     * 点击支付方式
     */
    public static final String PAYMENT_METHOD_CLICK = "finance_wallet_payment_method_ck";


    /**
     * 账户安全
     */
    public static final String ACCOUNT_SECURITY_SWITCH = "finance_wallet_account_security_sw";

    /**
     *点击账户安全
     */
    public static final String ACCOUNT_SECURITY_CLICK = "finance_wallet_account_security_ck";

    /**
     *点击账户余额区域
     */
    public static final String ASSETS_BALANCE_CLICK = "finance_wallet_assets_balance_ck";


    /**
     *钱包余额区域展示
     */
    public static final String ASSETS_BALANCE_SWITCH = "finance_wallet_assets_balance_sw";


    /**
     * 钱包-营销区域展示
     */
    public static final String ASSETS_PREFERENTIAL_SWITCH = "finance_wallet_assets_preferential_sw";

    /**
     * 营销区域点击事件
     */
    public static final String ASSETS_PREFERENTIAL_CLICK = "finance_wallet_assets_preferential_ck";

    /**
     * 资产其他区域展示
     */
    public static final String ASSETS_OTHERPAGE_SWITCH = "finance_wallet_assets_otherpage_sw";

    /**
     * 优惠券点击事件
     */
    public static final String ASSETS_COUPON_CLICK = "finance_wallet_assets_coupon_ck";

    /**
     * 旅游卡点击事件
     */
    public static final String ASSETS_TRAVELCARD_CLICK  = "finance_wallet_assets_travailcard_ck";

    /**
     * 折扣卡片展现
     */
    public static final String ASSETS_DISCOUNT_SWITCH  = "finance_wallet_assets_discount_sw";

    /**
     * 折扣卡片点击事件
     */
    public static final String ASSETS_DISCOUNT_CLICK  = "finance_wallet_assets_discount_ck";

    /**
     * 积分区域点击事件
     */
    public static final String ASSETS_POINT_CLICK = "finance_wallet_assets_point_ck";


    /**
     * 卡片类信息流展现
     */
    public static final String OPERATE_BANNER_SWITCH = "finance_wallet_operate_banner_sw";

    /**
     * 卡片类信息流点击
     */
    public static final String OPERATE_BANNER_CLICK = "fiance_wallet_operate_banner_ck";

    /**
     * 贷款类信息流展现
     */
    public static final String FINANCE_LOAN_SWITCH = "finance_wallet_finance_loan_sw";

    /**
     * 贷款类信息流点击
     */
    public static final String FINANCE_LOAN_CLICK = "finance_wallet_finance_loan_ck";

    /**
     * 理财类信息流展现
     */
    public static final String FINANCE_MONEY_SWITCH = "finance_wallet_finance_money_sw";

    /**
     * 理财类信息流点击
     */
    public static final String FINANCE_MONEY_CLICK = "finance_wallet_finance_money_ck";

    /**
     * icon展现、点击
     */
    public static final String FINANCE_ICON_SWITCH = "finance_wallet_finance_icon_sw";
    /**
     * Click counterpart of the icon view event above. The single doc comment covers both.
     */
    public static final String FINANCE_ICON_CLICK = "finance_wallet_finance_icon_ck";

    /**
     * 优惠券列表展现
     */
    public static final String COUPON_LIST_SWITCH = "finance_wallet_coupon_list_sw";

    /**
     * 优惠券详情展现、点击
     */
    public static final String COUPON_DETAIL_SWITCH = "finance_wallet_coupon_detail_sw";
    /**
     * Click counterpart of the coupon detail view event. The doc comment above covers both.
     */
    public static final String COUPON_DETAIL_CLICK = "finance_wallet_coupon_detail_ck";
}
