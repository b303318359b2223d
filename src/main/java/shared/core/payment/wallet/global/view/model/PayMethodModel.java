package shared.core.payment.wallet.global.view.model;

import java.util.List;

/** The pay methods the global wallet's add dialog offers. */
public class PayMethodModel {

    public static class Section {
        public String title;
        public List<Entry> entries;
    }

    public static class Entry {
        public int channelId;
        public String name;
        public String description;
        public String iconUrl;
    }
}
