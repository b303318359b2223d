/*
 * Response type for the wallet entries query: WalletEntriesApi's callback receives it, and
 * EntryActionHandler checks code and message and passes the whole object to WalletModelConverter.
 * Nested classes group the sections of the payload: wallet with its cards, settings and footer,
 * the entry list, a banner group and a notice section. Every field is public and mutable, and any
 * field the response leaves out keeps its Java default of null, 0 or false.
 */
package app.wallet.entries;

import java.util.List;

public class EntriesResponse {
    /**
     * STATUS_OK equals the code 0 that EntryActionHandler treats as success.
     */
    public static final short STATUS_OK = 0;
    public static final short STATUS_PENDING = 1;
    public static final short STATUS_FAILED = 2;

    public static final short STATUS_CLOSED = 3;
    public static final short STATUS_EXPIRED = 4;

    public static final short TYPE_DEFAULT = 1;

    /**
     * The handler compares code against a literal 0. Any other value makes it show message as a
     * toast.
     */
    public int code;
    public String message;
    /**
     * Checked for null before its wallet is read. A response with code 0 but no data still goes to
     * the converter.
     */
    public EntriesData data;

    /**
     * Each section reference may be null when the response omits it.
     */
    public static class EntriesData {
        public String id;
        public Wallet wallet;
        public EntryList entryList;
        public Group group;
        public Section section;
    }

    public static class Group {
        public String id;
        public String title;
        public String subtitle;
        public String icon;
        public List<Banner2> banners;
    }

    public static class Banner2 {
        public int type;
        public String url;
        public String title;
        public String subtitle;
        public String image;
    }

    public static class Section {
        public String id;
        public String title;
        public String subtitle;
        public List<Notice> notices;
    }

    public static class Notice {
        public int type;
        public String title;
        public String content;
        public String url;
        public String linkText;
    }

    public static class Wallet {
        public String type;
        public String title;
        public String message;
        public Settings2 settings;
        public Footer footer;
        public List<Card> cards;
    }

    public static class Footer {
        public String url;
        public String text;
    }

    public static class Settings2 {
        public int type;
        public String title;
        public String url;
        public String icon;
        public String hint;
        public String linkText;
        public String tip;
        public boolean enabled;
        public int index;
    }

    public static class EntryList {
        public String title;
        public String subtitle;
        public String note;
        public List<Entry> entries;
    }

    public static class Entry {
        public int type;
        public String cardNo;
        public String cardName;
        public String expiryDate;
        public String cardBrand;
        public int verify;
        public String email;
        public String cardIndex;
        public int action;
        public String messageCode;
    }

    /**
     * A card's link state and channel; here channelId is held as a String.
     */
    public static class Link {
        public int state;
        public String channelId;
    }
    public static class Card {
        public String title;
        public String subtitle;
        public String icon;
        public String url;
        public String tip;
        public boolean selected;

        public Link link;
    }
}
