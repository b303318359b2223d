/*
 * Pairs a required title with a repeated list of ChargeItem messages in a Wire protobuf message.
 * ItemListBuilder gathers both fields, build() checks that the title is present, and the
 * constructor stores an immutable copy of the list, so the built message cannot change afterwards.
 * Equality and the cached hash cover both fields.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ItemList2 extends Message {

    public static final String DEFAULT_TITLE = "";
    public static final List<ChargeItem> DEFAULT_ITEMS = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String title;

    @ProtoField(tag = 2, messageType = ChargeItem.class, label = Label.REPEATED)
    public final List<ChargeItem> items;

    public ItemList2(ItemListBuilder builder) {
        this(builder.title, builder.items);
        setBuilder(builder);
    }

    public ItemList2(String title, List<ChargeItem> items) {
        this.title = title;
        // Because the list is copied here, later changes to the caller's or builder's list do not
        // reach this message.
        this.items = immutableCopyOf(items);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ItemList2)) {
            return false;
        }
        ItemList2 other = (ItemList2) obj;
        return equals(title, other.title)
                && equals(items, other.items);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = title != null ? title.hashCode() : 0;
            // A null list adds 1, the same as an empty list's hash. With title "a" (hash 97), both
            // cases give 97 * 37 + 1 = 3590.
            result = result * 37 + (items != null ? items.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class ItemListBuilder extends Builder<ItemList2> {

        public String title;

        public List<ChargeItem> items;

        public ItemListBuilder() {
        }

        public ItemListBuilder(ItemList2 message) {
            super(message);
            if (message == null) {
                return;
            }
            this.title = message.title;
            this.items = copyOf(message.items);
        }

        public ItemListBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ItemListBuilder setItems(List<ChargeItem> items) {
            // Rejects a list holding null elements when it is set, not later when the message is
            // built or encoded.
            this.items = checkForNulls(items);
            return this;
        }

        @Override
        public ItemList2 build() {
            checkRequiredFields();
            return new ItemList2(this);
        }
    }

}
