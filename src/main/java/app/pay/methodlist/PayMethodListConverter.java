/*
 * Turns a pay method list parameter into the items a pay method page shows. buildPayMethodPage
 * walks the infos in order. It sends channel 150 to buildCardItems, which gives a parent item plus
 * one child per card, and every other channel to buildItem. resolveStatus, resolveItemType and
 * isAvailableFor derive sign status, item type and sufficiency from the channel and the entrance.
 * After the loop, a selected channel 120 item marks the items whose combineTag it does not allow
 * as conflicting. PayMethodPageHelper reuses resolveItemType.
 */
package app.pay.methodlist;

import com.didi.sdk.global.DidiGlobalPayMethodListData;

import app.pay.estimation.PayEstimationSwitch;
import payment.method.model.PayMethodItem;
import payment.method.model.PayMethodList;

import java.util.ArrayList;
import java.util.List;

public class PayMethodListConverter {

    /**
     * Returns null when the param or its list is null or empty. Otherwise the items keep the input
     * order, with each card channel expanded in place.
     */
    public static PayMethodList buildPayMethodPage(DidiGlobalPayMethodListData.PayMethodListParam param) {
        if (param == null || param.list == null || param.list.size() <= 0) {
            return null;
        }
        PayMethodList payMethodList = new PayMethodList();
        payMethodList.items = new ArrayList<>();
        List<DidiGlobalPayMethodListData.PayMethodInfo> infos = param.list;
        // Holds the last channel 120 item built, so a later duplicate 120 entry replaces an
        // earlier one for the conflict check.
        PayMethodItem szzItem = null;
        for (int i = 0; i < infos.size(); i++) {
            DidiGlobalPayMethodListData.PayMethodInfo info = infos.get(i);
            switch (info.channelId) {
                case 120:
                    szzItem = buildItem(infos.get(i), param.from);
                    payMethodList.items.add(szzItem);
                    break;
                case 150://Card pay
                    payMethodList.items.addAll(buildCardItems(infos.get(i), param.from));
                    break;
                default:
                    payMethodList.items.add(buildItem(infos.get(i), param.from));
                    break;
            }
        }
        //120 渠道已选中时，不能与其组合的其他渠道标记冲突
        if (szzItem != null && szzItem.selected) {
            for (PayMethodItem item : payMethodList.items) {
                // The comparison is by channel, so every other item with channel 120 is skipped as
                // well.
                if (szzItem.channelId == item.channelId) {
                    //跳过自身
                    continue;
                }
                // A null allowedCombineTags marks nothing. Otherwise every item whose combineTag
                // is absent from that list gets conflictStatus 2.
                if (szzItem.allowedCombineTags != null && !szzItem.allowedCombineTags.contains(item.combineTag)) {
                    //不允许组合支付的item
                    item.conflictStatus = 2;
                }
            }
        }
        return payMethodList;
    }

    /**
     * Returns an empty list for null info. Otherwise the parent comes first, followed by one child
     * per card in cardList order.
     */
    public static List<PayMethodItem> buildCardItems(DidiGlobalPayMethodListData.PayMethodInfo info, DidiGlobalPayMethodListData.Entrance from) {
        List<PayMethodItem> items = new ArrayList<>();
        if (info == null) {
            return items;
        }
        //fill parent item
        PayMethodItem parentItem = new PayMethodItem();
        // The parent is fixed to channel 150, itemType 2 and signStatus 0, whatever channelId the
        // info carries.
        parentItem.channelId = 150;
        parentItem.itemType = 2;
        parentItem.iconUrl = info.iconUrl;
        parentItem.title = info.title;
        parentItem.subTitle = info.subTitle;
        parentItem.signStatus = 0;
        parentItem.allowedCombineTags.addAll(info.allowedCombineTags);
        parentItem.combineTag = info.combineTag;
        parentItem.sufficient = isAvailableFor(info, from);
        items.add(parentItem);
        //fill child item
        if (info.cardList != null && info.cardList.size() > 0) {
            for (DidiGlobalPayMethodListData.CardInfo card : info.cardList) {
                PayMethodItem child = new PayMethodItem();
                child.channelId = 150;
                child.iconUrl = card.iconUrl;
                child.title = card.cardNo;
                child.subTitle = card.cardDesc;
                child.cardIndex = card.cardIndex;
                // cardStatus 1 gives signStatus 2, itemType 2 and an invalid mark. Any other value
                // gives signStatus 1 and itemType 1.
                child.signStatus = card.cardStatus == 1 ? 2 : 1;
                child.itemType = child.signStatus == 2 ? 2 : 1;
                child.discount = info.discount;//card child item 沿用 parent 的 discount
                child.selected = card.isSelected;
                child.enabled = info.isEnabled;
                child.allowedCombineTags.addAll(info.allowedCombineTags);
                child.combineTag = info.combineTag;
                child.sufficient = isAvailableFor(info, from);
                if (child.signStatus != 1) {
                    child.cardInvalidStatus = 1;
                }
                items.add(child);
            }
        } else {
            //如果孩子没有卡，父组件上面带折扣
            parentItem.discount = info.discount;
        }
        return items;
    }

    public static PayMethodItem buildItem(DidiGlobalPayMethodListData.PayMethodInfo info, DidiGlobalPayMethodListData.Entrance from) {
        PayMethodItem item = new PayMethodItem();
        item.channelId = info.channelId;
        item.iconUrl = info.iconUrl;
        item.title = info.title;
        item.subTitle = info.subTitle;
        item.info = info.info;
        item.discount = info.discount;
        item.signStatus = resolveStatus(item.channelId, info.isSigned, from);
        item.itemType = resolveItemType(item.channelId, item.signStatus, from);
        item.selected = info.isSelected;
        item.enabled = info.isEnabled;
        item.allowedCombineTags.addAll(info.allowedCombineTags);
        item.combineTag = info.combineTag;
        item.sufficient = isAvailableFor(info, from);
        return item;
    }

    /**
     * Channel 120 gets 3 from the estimation entrance, 2 from the sidebar and 1 otherwise. Other
     * channels get 1 when signType is 1 and 2 otherwise; for example, an unsigned channel 121 item
     * (signType 0) gets 2.
     */
    public static int resolveItemType(int channel_id, int signType, DidiGlobalPayMethodListData.Entrance from) {
        if (channel_id == 120) {
            if (from == DidiGlobalPayMethodListData.Entrance.FROM_PAY_ESTIMATION) {
                return 3;
            } else if (from == DidiGlobalPayMethodListData.Entrance.FROM_SIDEBAR) {
                return 2;
            }
        } else {
            return signType == 1 ? 1 : 2;
        }
        return 1;
    }

    /**
     * Only the estimation entrance uses the info's isSufficient flag. Every other entrance, null
     * included, reports sufficient.
     */
    public static boolean isAvailableFor(DidiGlobalPayMethodListData.PayMethodInfo info, DidiGlobalPayMethodListData.Entrance from) {
        if (from != DidiGlobalPayMethodListData.Entrance.FROM_PAY_ESTIMATION) {
            return true;
        }
        return info.isSufficient;
    }

    /**
     * Returns 1 for signed and 0 for unsigned. For example, channel 121 from the estimation
     * entrance with isSign true but the switch off gives 0, while channel 153 gives 1 even when
     * isSign is false.
     */
    public static int resolveStatus(int channelId, boolean isSign, DidiGlobalPayMethodListData.Entrance from) {
        boolean isSignVisual = isSign;
        //从估价页进入时，121 渠道的签约态取开关的值
        if (from == DidiGlobalPayMethodListData.Entrance.FROM_PAY_ESTIMATION) {
            if (channelId == 121) {
                isSignVisual = PayEstimationSwitch.isOn();
            }
        }
        //153、154 渠道始终视为已签约
        boolean bool = isSignVisual || channelId == 153 || channelId == 154;
        return bool ? 1 : 0;
    }
}
