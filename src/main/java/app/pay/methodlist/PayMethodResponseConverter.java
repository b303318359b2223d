package app.pay.methodlist;

import com.didi.sdk.global.sign.model.server.PayMethodPageResponse;

import payment.method.model.PayMethodItem;
import payment.method.model.PayMethodList;

import java.util.ArrayList;
import java.util.List;

public class PayMethodResponseConverter {

    /**
     * Returns null when the response has no entries. Entry type 1 fills items, type 24 fills
     * extraItems, and other types are ignored. A repeated type overwrites the earlier one, and
     * items is set only by a type 1 entry.
     */
    public static PayMethodList toPayMethodPage(PayMethodPageResponse r) {
        if (r == null || r.data == null || r.data.allEntries == null || r.data.allEntries.size() == 0) {
            return null;
        }
        PayMethodList payMethodPage = new PayMethodList();
        payMethodPage.title = r.data.title;
        for (PayMethodPageResponse.Entry e : r.data.allEntries) {
            if (e == null) {
                continue;
            }
            if (e.type == 1) {
                payMethodPage.type = e.name;
                payMethodPage.subtitle = e.url;
                payMethodPage.items = convertChannels(e.channels);
            }
            if (e.type == 24) {
                payMethodPage.footer = e.name;
                payMethodPage.extraItems = convertOtherChannels(e.channels);
            }
        }
        return payMethodPage;
    }

    /**
     * Null channels are skipped, and channel 150 expands into several items. Every other channel
     * gives one item with bindType 2; sign_status 1 maps to 1 and any other value to 0.
     */
    public static List<PayMethodItem> convertChannels(List<PayMethodPageResponse.Channel> channels) {
        List<PayMethodItem> list = new ArrayList<>();
        if (channels == null || channels.size() == 0) {
            return list;
        }
        for (PayMethodPageResponse.Channel r : channels) {
            if (r == null) {
                continue;
            }
            if (r.channel_id == 150) {
                // 150 渠道展开为父 item 和卡片子 item
                list.addAll(expandChannel(r));
                continue;
            }
            PayMethodItem item = new PayMethodItem();
            item.channelId = r.channel_id;
            item.bindType = 2;
            item.logo = r.icon_url;
            item.displayName = r.channel_name;
            item.subtitle = r.channel_desc;
            item.info = r.value;
            item.url = r.detail_page_url;
            item.status = r.sign_status == 1 ? 1 : 0;
            item.hotPointFlag = r.hot_point_flag;
            list.add(item);
        }
        return list;
    }

    /**
     * Every item here gets channelId 1000 whatever its source channel, so these items cannot be
     * told apart by channel. status is not assigned.
     */
    public static List<PayMethodItem> convertOtherChannels(List<PayMethodPageResponse.Channel> channels) {
        List<PayMethodItem> list = new ArrayList<>();
        if (channels == null || channels.size() == 0) {
            return list;
        }
        for (PayMethodPageResponse.Channel r : channels) {
            if (r == null) {
                continue;
            }
            PayMethodItem item = new PayMethodItem();
            item.channelId = 1000;
            item.bindType = 2;
            item.logo = r.icon_url;
            item.displayName = r.channel_name;
            item.subtitle = r.channel_desc;
            item.info = r.value;
            item.url = r.detail_page_url;
            list.add(item);
        }
        return list;
    }

    /**
     * The parent has status 0 and no cardIndex, while children carry card_index for matching.
     * card_status 1 gives status 2 and cardInvalidStatus 1; anything else gives status 1.
     * Unlike buildCardItems, bindType is always 2 here.
     */
    public static List<PayMethodItem> expandChannel(PayMethodPageResponse.Channel r) {
        List<PayMethodItem> list = new ArrayList<>();
        if (r == null) {
            return list;
        }
        PayMethodItem item = new PayMethodItem();
        item.channelId = r.channel_id;
        item.bindType = 2;
        item.logo = r.icon_url;
        item.displayName = r.channel_name;
        item.subtitle = r.channel_desc;
        item.info = r.value;
        item.status = 0;
        item.hotPointFlag = r.hot_point_flag;
        list.add(item);
        if (r.channel_sub_values == null || r.channel_sub_values.size() <= 0) {
            return list;
        }
        for (PayMethodPageResponse.ChannelItemInfo info : r.channel_sub_values) {
            item = new PayMethodItem();
            item.channelId = r.channel_id;
            item.bindType = 2;
            item.logo = info.icon_url;
            item.displayName = info.card_no;
            item.subtitle = info.status_desc;
            item.status = info.card_status == 1 ? 2 : 1;
            item.cardIndex = info.card_index;
            item.expiryDate = info.expiry_date;
            if (item.status != 1) {
                item.cardInvalidStatus = 1;
            }
            list.add(item);
        }
        return list;
    }
}
