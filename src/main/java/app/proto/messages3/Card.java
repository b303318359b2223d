/*
 * Represents an immutable card message with four strings, two int32 numbers and two nested message
 * fields, tagged 1 to 8 for the Wire protobuf runtime. The nested Builder gathers values, and
 * build() passes it to the private constructor. That constructor assigns every field and hands the
 * builder to the base Message. equals and hashCode cover all eight fields in the same order, and
 * they reach into image and link through those types' own equals and hashCode.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Card extends Message {

    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUBTITLE = "";
    public static final String DEFAULT_BODY = "";
    public static final String DEFAULT_URL = "";
    /**
     * Numeric defaults are boxed zeros. Like the string defaults, the constructors never apply
     * them, so an unset count or priority stays null.
     */
    public static final Integer DEFAULT_COUNT = 0;
    public static final Integer DEFAULT_PRIORITY = 0;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String title;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String subtitle;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String body;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String url;
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer count;
    @ProtoField(tag = 6)
    public final AddressInfo image;
    @ProtoField(tag = 7)
    public final CardLink link;
    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer priority;

    /**
     * image and link are stored by reference, so the built card shares those nested message
     * objects with the builder that held them.
     */
    private Card(Builder builder) {
        this(builder.title, builder.subtitle, builder.body, builder.url, builder.count, builder.image, builder.link, builder.priority);
        setBuilder(builder);
    }

    public Card(String title, String subtitle, String body, String url, Integer count, AddressInfo image, CardLink link, Integer priority) {
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.url = url;
        this.count = count;
        this.image = image;
        this.link = link;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Card)) return false;
        Card o2 = (Card) o;
        // Two cards match only when every field is equal, and the nested image and link are judged
        // by their own equals methods.
        return equals(title, o2.title)
                && equals(subtitle, o2.subtitle)
                && equals(body, o2.body)
                && equals(url, o2.url)
                && equals(count, o2.count)
                && equals(image, o2.image)
                && equals(link, o2.link)
                && equals(priority, o2.priority);
    }

    @Override
    public int hashCode() {
        // For a card whose only set field is count 3, hash stays 0 through title, subtitle, body
        // and url and becomes 3 at count. It then becomes 3*37=111 after image, 111*37=4107 after
        // link and 4107*37=151959 after priority. A result of 0 is cached but counts as
        // uncomputed.
        int result = hashCode;
        if (result == 0) {
            int hash = title != null ? title.hashCode() : 0;
            hash = hash * 37 + (subtitle != null ? subtitle.hashCode() : 0);
            hash = hash * 37 + (body != null ? body.hashCode() : 0);
            hash = hash * 37 + (url != null ? url.hashCode() : 0);
            hash = hash * 37 + (count != null ? count.hashCode() : 0);
            hash = hash * 37 + (image != null ? image.hashCode() : 0);
            hash = hash * 37 + (link != null ? link.hashCode() : 0);
            hash = hash * 37 + (priority != null ? priority.hashCode() : 0);
            hashCode = result = hash;
        }
        return result;
    }

    /**
     * Setters store values unchecked and return this for chaining. With no required field, build
     * never rejects a builder.
     */
    public static final class Builder extends Message.Builder<Card> {

        public String title;
        public String subtitle;
        public String body;
        public String url;
        public Integer count;
        public AddressInfo image;
        public CardLink link;
        public Integer priority;

        public Builder() {
        }

        /**
         * Copies all eight fields, including the image and link references, from an existing card.
         * A null card leaves the builder empty.
         */
        public Builder(Card message) {
            super(message);
            if (message == null) return;
            this.title = message.title;
            this.subtitle = message.subtitle;
            this.body = message.body;
            this.url = message.url;
            this.count = message.count;
            this.image = message.image;
            this.link = message.link;
            this.priority = message.priority;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setCount(Integer count) {
            this.count = count;
            return this;
        }

        public Builder setImage(AddressInfo image) {
            this.image = image;
            return this;
        }

        public Builder setLink(CardLink link) {
            this.link = link;
            return this;
        }

        public Builder setPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public Card build() {
            return new Card(this);
        }
    }
}
