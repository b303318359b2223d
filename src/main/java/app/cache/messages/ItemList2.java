/*
 * Defines an immutable protobuf message whose only field is a repeated list of ItemGroup messages.
 * It is built through a Builder and is compared and hashed by that list alone.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ItemList2 extends Message {

	public static final List<ItemGroup> DEFAULT_ITEMS = Collections.emptyList();
	@ProtoField(label = Message.Label.REPEATED, messageType = ItemGroup.class, tag = 1)
	public final List<ItemGroup> items;

	public ItemList2(Builder builder) {
		this(builder.items);
		setBuilder(builder);
	}

	public ItemList2(List<ItemGroup> items) {
		this.items = Message.immutableCopyOf(items);
	}

	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ItemList2))
			return false;
		// Equality depends only on the items lists.
		return equals(this.items, ((ItemList2) other).items);
	}

	// Computed once and cached; a null list hashes to 1.
	public int hashCode() {
		int i = this.hashCode;
		if (i == 0) {
			// An empty List also hashes to 1, so an empty items list and a null one give the same
			// hash.
			if (this.items == null) {
				i = 1;
			} else {
				i = this.items.hashCode();
			}
			this.hashCode = i;
		}

		return i;
	}

	public static final class Builder extends Message.Builder<ItemList2> {
		public List<ItemGroup> items;

		public Builder() {
		}

		public Builder(ItemList2 message) {
			super(message);
			if (message == null)
				return;
			this.items = Message.copyOf(message.items);
		}

		public ItemList2 build() {
			// No field is REQUIRED, so build skips the required-field check and an unset items
			// list is allowed.
			return new ItemList2(this);
		}

		public Builder setItems(List<ItemGroup> list) {
			this.items = Message.Builder.checkForNulls(list);
			return this;
		}
	}
}
