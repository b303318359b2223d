/*
 * Merges one pay method item from a server response into a page that is already built.
 * applyResponse converts the response through PayMethodResponseConverter and finds the item
 * matching a channel and card index with equalsIgnoreEmpty. It then either copies that item's
 * signStatus and itemType onto the page's matching item, or fills the item's combine fields from
 * the page and inserts it. applyEstimationSwitch separately refreshes a channel 121 item from the
 * estimation switch. These methods change the page's items list in place.
 */
package app.pay.methodlist;

import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.sign.model.server.PayMethodPageResponse;

import app.pay.estimation.PayEstimationSwitch;
import app.pay.util.TextUtil;
import payment.method.model.PayMethodItem;
import payment.method.model.PayMethodList;

public class PayMethodPageHelper {

    /**
     * 插入 item：放在同渠道的第一个 item 之后，否则追加到末尾
     */
    public static void insertItem(PayMethodList payMethodPage, PayMethodItem item) {
        // For example, with items [150 parent, 150 card A, 121] and a new 150 card, the first
        // match is index 0, so the card goes to index 1, ahead of card A.
        for (int i = 0; i < payMethodPage.items.size(); i++) {
            if (payMethodPage.items.get(i).channelId == item.channelId) {
                payMethodPage.items.add(i + 1, item);
                return;
            }
        }
        payMethodPage.items.add(item);
    }

    /**
     * Copies combineTag, allowedCombineTags and sufficient from the first page item with the same
     * channel. If there is none, those fields stay as the item had them.
     */
    public static void fillFromExisting(PayMethodItem item, PayMethodList payMethodPage) {
        int channelId = item.channelId;
        item.itemType = PayMethodListConverter.resolveItemType(channelId, item.signStatus, DidiGlobalPayMethodListData.Entrance.FROM_PAY_ESTIMATION);
        for (PayMethodItem cItem : payMethodPage.items) {
            if (cItem.channelId == channelId) {
                item.combineTag = cItem.combineTag;
                item.allowedCombineTags.addAll(cItem.allowedCombineTags);
                item.sufficient = cItem.sufficient;
                break;
            }
        }
    }

    /**
     * Only signStatus and itemType are copied. The first match wins, and the page item keeps its
     * other fields.
     */
    public static boolean updateExisting(PayMethodList payMethodPage, int channelId, String cardIndex,PayMethodItem targetItem) {
        for (PayMethodItem cItem : payMethodPage.items) {
            if (cItem.channelId == channelId && equalsIgnoreEmpty(cItem.cardIndex, cardIndex)) {
                cItem.signStatus = targetItem.signStatus;
                cItem.itemType = targetItem.itemType;
                return true;
            }
        }
        return false;
    }

    public static PayMethodItem findItem(PayMethodPageResponse response, int channelId, String cardIndex) {
        // Converts the whole response on each call and searches only items, so extraItems from
        // type 24 entries are never matched.
        PayMethodList tmpPage = PayMethodResponseConverter.toPayMethodPage(response);
        if (tmpPage == null || tmpPage.items == null || tmpPage.items.isEmpty()) {
            return null;
        }
        for (PayMethodItem item : tmpPage.items) {
            if (item.channelId == channelId && equalsIgnoreEmpty(item.cardIndex, cardIndex)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 用响应中匹配的 item 更新列表中已有的 item，没有则插入
     */
    public static boolean applyResponse(PayMethodList payMethodPage, PayMethodPageResponse response, int channelId, String cardIndex) {

        if (response == null || response.data == null || response.data.allEntries == null || response.data.allEntries.size() == 0) {
            return false;
        }

        PayMethodItem item = findItem(response, channelId, cardIndex);
        if (item == null) {
            return false;
        }

        // itemType is recomputed for the estimation entrance before the item is used for either
        // the update or the insert.
        item.itemType = PayMethodListConverter.resolveItemType(channelId, item.signStatus, DidiGlobalPayMethodListData.Entrance.FROM_PAY_ESTIMATION);
        if (!updateExisting(payMethodPage, channelId, cardIndex, item)) {
            fillFromExisting(item, payMethodPage);
            insertItem(payMethodPage, item);
        }
        return true;
    }

    /**
     * Strings that TextUtil.isEmpty treats as empty match each other. Non-empty strings compare
     * ignoring case, so "ab" equals "AB".
     */
    public static boolean equalsIgnoreEmpty(String a, String b) {
        if (TextUtil.isEmpty(a)) {
            return TextUtil.isEmpty(b);
        } else if (TextUtil.isEmpty(b)) {
            return false;
        }
        return a.equalsIgnoreCase(b);
    }

    public static boolean applyEstimationSwitch(PayMethodList payMethodPage, int channelId, String cardIndex) {
        for (PayMethodItem item : payMethodPage.items) {
            // Skips items with another channel or card index, and skips every item when channelId
            // is not 121, so any other channel returns false.
            if (item.channelId != channelId || !equalsIgnoreEmpty(cardIndex, item.cardIndex) || channelId != 121) {
                continue;
            }
            boolean newStatus = PayEstimationSwitch.isOn();
            if (newStatus) {
                item.signStatus = 1;
                item.itemType = PayMethodListConverter.resolveItemType(channelId, item.signStatus, DidiGlobalPayMethodListData.Entrance.FROM_PAY_ESTIMATION);
                return true;
            }
            // With the switch off, scanning stops at the first match and that item's status is
            // left unchanged.
            break;
        }
        return false;
    }
}
