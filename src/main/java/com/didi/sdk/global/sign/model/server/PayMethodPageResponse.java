package com.didi.sdk.global.sign.model.server;

import com.didi.sdk.fastframe.entity.RpcBase;

import java.util.List;

/**
 * The wallet's answer to all_entries/query: the page title and its groups of channels.
 */
public class PayMethodPageResponse extends RpcBase {

    public Data data;

    public static class Data {
        public String title;
        public List<Entry> allEntries;
    }

    /** A group: type 1 the pay methods, 24 the other entries. */
    public static class Entry {
        public int type;
        public String name;
        public String url;
        public List<Channel> channels;
    }

    public static class Channel {
        public int channel_id;
        public String icon_url;
        public String channel_name;
        public String channel_desc;
        public String value;
        public String detail_page_url;
        public int sign_status;
        public int hot_point_flag;
        public List<ChannelItemInfo> channel_sub_values;
    }

    /** A linked card of a card channel. */
    public static class ChannelItemInfo {
        public String icon_url;
        public String card_no;
        public String status_desc;
        public int card_status;
        public String card_index;
        public String expiry_date;
    }
}
