/*
 * Holds the data of one row on the payment-method page as public mutable fields. The fields are
 * filled elsewhere and read by the presenters, which branch on channelId and status to pick the
 * flow a tap opens. The nested classes group int constants, and CardStateType values are what
 * status is compared against.
 */
package payment.method.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashSet;
import java.util.Set;

/**
 *
 * 支付方式页面的item信息：与支付方式有关的所有内容
 */
public class PayMethodItem {

    //item对应的CashType
    public int channelId;

    //显示名
    public String displayName;

    //显示副文案
    public String subtitle;

    //图标资源url
    public String logo;

    //网页协议
    public String url;

    public String icon;

    /**cardindex**/
    public String cardIndex;

    public String cardNo;

    public String expiryDate;

    // the channel's value (a balance, say)
    public String info;

    public int hotPointFlag;

    // 1: the card no longer works
    public int cardInvalidStatus;

    public Set<Integer> selectedIds = new HashSet<>();

    public int bindType = 2;

    public int count = 0;

    public int total = 0;

    /**
     * Compared against CardStateType: PENDING leads to verification, ACTIVE to delete or unsign,
     * INACTIVE to adding a card. It defaults to 0, which is INACTIVE.
     */
    public int status = 0;

    public boolean isSelected = false;

    //是否是默认支付方式
    public boolean isDefault;

    public int index;

    public boolean isLoading = false;

    //whether the item of pay method is visible or not
    public boolean isVisible = true;

    public static class CardActionType {

        public static final int ADD = 0;

        public static final int DELETE = 1;

        public static final int VERIFY = 2;
    }

    public static class CardStateType {
        public static final int INACTIVE = 0;
        public static final int ACTIVE = 1;
        public static final int PENDING = 2;
    }

    public static class CardSourceType {

        public static final int FIRST = 1;

        public static final int SECOND = 2;

        public static final int THIRD = 3;

    }

    /**
     * SOURCE retention means the marker is dropped at compile time and only tags parameters in
     * source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface ParamAnnotation {
    }
}
