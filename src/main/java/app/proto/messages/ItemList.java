/*
 * Wire message wrapping one repeated field of PageRequest2 messages at tag 1, built directly or
 * through its Builder and compared by the value of that list.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ItemList extends Message {

	public static final List<PageRequest2> DEFAULT_ITEMS = Collections.emptyList();

	@ProtoField(label = Message.Label.REPEATED, messageType = PageRequest2.class, tag = 1)
	public final List<PageRequest2> items;

	private ItemList(Builder builder) {
		this(builder.items);
		setBuilder(builder);
	}

	public ItemList(List<PageRequest2> items) {
		this.items = immutableCopyOf(items);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof ItemList)) return false;
		ItemList o = (ItemList)other;
		return equals(items, o.items);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// A null list yields 1, the same value an empty list hashes to under the List contract, so
		// an empty ItemList caches 1 instead of recomputing its hash.
		return result != 0 ? result : (hashCode = items != null ? items.hashCode() : 1);
	}

	public static final class Builder extends Message.Builder<ItemList> {

		public List<PageRequest2> items;

		public Builder() {
		}

		public Builder(ItemList message) {
			super(message);
			if (message == null) return;
			this.items = copyOf(message.items);
		}

		public Builder setItems(List<PageRequest2> items) {
			// A list containing a null element is refused here, and build() has no required-field
			// check, so leaving the list unset is still accepted.
			this.items = checkForNulls(items);
			return this;
		}

		@Override
		public ItemList build() {
			return new ItemList(this);
		}
	}
}
