/*
 * Maps a top-up method detail to a PayMethodItem for display.
 */
package e.g.pay.service.balance.topup;

import com.didi.sdk.global.balance.model.bean.TopUpMethodDetail;

/**
 * 充值方式详情到支付方式模型的转换类
 */
@Deprecated
public class TopUpMethodConverter {
    public static final String BALANCE_TYPE = "Balance";

    /**
     * 转换接口到自定义的模型
     */
    public static PayMethodItem convert(TopUpMethodDetail item) {
        PayMethodItem payMethodItem = new PayMethodItem();
        // A null detail yields a blank PayMethodItem rather than null, so the result is never
        // null. Otherwise type is fixed to 120 and the subtitle is cleared.
        if (item == null) {
            return payMethodItem;
        }
        payMethodItem.type = 120;
        payMethodItem.channelName = item.channelName;
        payMethodItem.channelIcon = item.channelIcon;
        payMethodItem.subtitle = "";
        payMethodItem.discountMainDesc = item.discountMainDesc;
        payMethodItem.discountSubDesc = item.discountSubDesc;
        return payMethodItem;
    }

}
