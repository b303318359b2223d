/*
 * Plain data holders for the order query result. Every nested bean is Serializable too, so the
 * whole order can be put into a Bundle or an Intent extra as one object. Wallets are grouped under
 * each pay method in payMethodInfoList.
 */
package com.garmetro.finance.dcep.net.response;

import java.io.Serializable;
import java.util.List;

/** The digital-currency order as the pay SDK's order query returns it (fields the pay screens read). */
public class DcepOrderInfo implements Serializable {
    public TitleInfoBean titleInfo;
    public OrderInfoBean orderInfo;
    public MerchantInfoBean merchantInfo;
    public PollingInfoBean pollingInfo;
    public List<PayMethodInfoBean> payMethodInfoList;

    public static class TitleInfoBean implements Serializable {
        public String icon;
    }

    public static class OrderInfoBean implements Serializable {
        public String subject;
        public String amount;
        public int orderStatus;
        public int securityType;
    }

    public static class MerchantInfoBean implements Serializable {
        public int merchantStatus;
    }

    public static class PollingInfoBean implements Serializable {
        /**
         * Both polling values are held as text, so any numeric use needs a parse first.
         */
        public String pollingTimes;
        public String pollingInterval;
    }

    public static class PayMethodInfoBean implements Serializable {
        public String payMethod;
        /**
         * The wallets of one pay method; PayWalletInfoInfoBean is also the row type the wallet
         * choice page lists.
         */
        public List<PayWalletInfoInfoBean> walletInfoList;
    }

    public static class PayWalletInfoInfoBean implements Serializable {
        /**
         * The id the wallet choice page compares with its pay_method_id argument to mark the
         * selected row.
         */
        public String bindedWalletId;
        public String bankCode;
        public String walletName;
        public String icon;
        public int status;
        public int defaultSelected;
    }
}
