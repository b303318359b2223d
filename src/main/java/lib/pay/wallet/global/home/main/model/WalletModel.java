package lib.pay.wallet.global.home.main.model;

import java.util.List;

import shared.core.payment.wallet.global.view.model.PayMethodModel;

/**
 * The global wallet page: its balance, pay-method and promotion sections, as the section views show them and the
 * page's handler acts on their items (made from the wallet's entries answer by WalletModelConverter).
 */
public class WalletModel {
    public BalanceSection balanceSection;
    public PayMethodSection payMethodSection;
    public PromotionSection promotionSection;

    public static class BalanceSection {
        public String title;
        public String symbol;
        public String value;
        /** 1: the amount can be tapped (valueUrl). */
        public int valueState;
        public String valueUrl;
        public String tips;
        public String helpUrl;
        public String bannerImage;
        public String bannerLink;
        public List<BalanceEntry> entries;
    }

    /** A shortcut under the balance: its type (topup, refill, discount) says how its page opens. */
    public static class BalanceEntry {
        public String type;
        public String label;
        public String url;
        public String iconUrl;
        public String tipText;
        /** 1: enabled. */
        public int enabledState;
    }

    public static class PayMethodSection {
        public String title;
        public String helpTip;
        public AddPay addPay;
        public List<PayMethod> methods;
    }

    public static class AddPay {
        public String title;
        public String desc;
        /** The pay methods that can be added. */
        public PayMethodModel.Section target;
    }

    /** A linked pay method: a card (150), PayPal (182), another channel (183, 153, 154) or enterprise (152). */
    public static class PayMethod {
        public int channelId;
        public String name;
        public String desc;
        public int descDisabled;
        public String iconUrl;
        public String url;
        public String cardNo;
        public String cardIndex;
        public String expiryDate;
        /** 1: the card waits for its verification. */
        public int verifyStatus;
        /** 1: signed. */
        public int signStatus;
        public String email;
    }

    public static class PromotionSection {
        public String title;
        public List<Promotion> promotions;
    }

    public static class Promotion {
        public String title;
        public String desc;
        public String iconUrl;
        public String url;
    }
}
