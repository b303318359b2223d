/*
 * Decides which item in a list shows a red dot by comparing item timestamps with the last
 * timestamp saved in shared preferences under a given key. checkRedPoint clears every item's dot
 * flag. It then marks at most one item, the one with the newest positive timestamp strictly above
 * the saved value, and tags that item with the key. markRedPoint wraps a single item into a list
 * for the same check. saveRedPointValue stores a timestamp under the key, so items whose
 * timestamps are not newer than the saved value get no dot afterwards.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.wallet.china.wallet.entity.BaseItem;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import payment.base.util.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RedPointUtil {

    public static final String PAY_KEY = "wallet_redpoint_pay";// pay
    public static final String DISCOUNT_KEY = "wallet_redpoint_discount";// 优惠券

    public static Logger logger = LoggerFactory.getLogger("WalletRedpointUtil");

    /**
     * 检查单个项是否需要显示小红点
     * @param context 保存sharePrefences用
     * @param itemkey 打点参数key
     * @param baseItem 被检查项，为空时不处理
     */
    public static void markRedPoint(Context context, String itemkey, BaseItem baseItem) {
        if (baseItem == null)
            return;

        // The single item is wrapped in a list so it goes through the same rule as a full list.
        List<BaseItem> itemList = new ArrayList<>(Arrays.asList(baseItem));
        checkRedPoint(context, itemkey, itemList);
    }

    /**
     * 标注列表中需要显示小红点的条目, 取时间戳比sp中保存的值更新的最近一项
     * @param context 保存sharePrefences用
     * @param itemkey  小红点sp key
     * @param itemList 被检查项
     */
    public static void checkRedPoint(Context context, String itemkey, List<BaseItem> itemList) {
        // A null context, an empty key, or a null or empty list returns without changing any
        // item's flag.
        if (context == null || TextUtils.isEmpty(itemkey) || itemList == null || itemList.isEmpty())
            return;

        String value = SpUtil.getString(context, itemkey, null);// 读取上次保存的时间戳
        logger.info("checkRedPoint itemList=" + itemList);
        logger.debug("checkRedPoint value=" + value);

        // A missing or unparsable stored value leaves the baseline at 0, so any positive timestamp
        // can win.
        Long oldtime = Long.valueOf(0);

        if (!TextUtils.isEmpty(value)) {
            try {
                oldtime = Long.parseLong(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        BaseItem markItem = null;
        // Example: with 100 saved and items timestamped 90, 150 and 120, the value 150 beats 100
        // and raises the baseline, and 120 does not beat 150. Only the 150 item is marked. Ties
        // keep the earlier item because the comparison is strict.
        for (BaseItem param : itemList) {// 先清除再打点
            param.setShowPoint(false);
            // 取最近一个时间打点
            if (param.getTimestamp() == null)
                continue;

            try {
                Long newTime = param.getTimestamp().longValue();
                if (newTime > 0 && newTime > oldtime) {
                    markItem = param;
                    oldtime = newTime;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        logger.debug("checkRedPoint redItem=" + markItem);

        // If no item beats the baseline, every item stays cleared and none carries the key.
        if (markItem != null) {
            markItem.setShowPoint(true);
            markItem.setRedpointKey(itemkey);
        }
    }

    /**
     * 保存当前小红点的value数据放入sp
     * @param context 保存sharePrefences用
     * @param itemkey  小红点sp key
     * @param object 此次的时间戳
     */
    public static void saveRedPointValue(Context context, String itemkey, Long object) {
        if (context == null || TextUtils.isEmpty(itemkey) || object == null)
            return;
        // The timestamp is stored as text, which checkRedPoint reads back as a string and parses
        // to a long.
        SpUtil.putString(context, itemkey, String.valueOf(object));// 保存key对应的object键值
    }

}
