/*
 * Defines an immutable protobuf message that pairs two required integers, first and second, with a
 * repeated list of LocationInfo messages; ItemList2 holds lists of these groups. The Builder
 * collects the fields, build checks the required ones, and the constructor wraps items with
 * immutableCopyOf. equals and hashCode use all three fields.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ItemGroup extends Message {

	public static final Integer DEFAULT_FIRST = 0;
	public static final Integer DEFAULT_SECOND = 0;
	public static final List<LocationInfo> DEFAULT_ITEMS = Collections
			.emptyList();
	@ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
	public final Integer first;
	@ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
	public final Integer second;
	@ProtoField(label = Message.Label.REPEATED, messageType = LocationInfo.class, tag = 3)
	public final List<LocationInfo> items;

	public ItemGroup(Builder builder) {
		this(builder.first, builder.second, builder.items);
		setBuilder(builder);
	}

	public ItemGroup(Integer first, Integer second,
			List<LocationInfo> items) {
		this.first = first;
		this.second = second;
		this.items = Message.immutableCopyOf(items);
	}

	public boolean equals(Object other) {
		boolean bool = true;
		if (other == this)
			return bool;
		if (!(other instanceof ItemGroup))
			return false;
		ItemGroup that = (ItemGroup) other;
		// All three fields must match, and the && chain stops at the first mismatch.
		if (!((equals(this.first, that.first))
				&& (equals(this.second, that.second))
				&& (equals(this.items, that.items))))
			bool = false;
		return bool;
	}

	// Computed once and cached; a null list contributes 1, other null fields 0.
	public int hashCode() {
		// i holds the hash of second on its own, so a null second adds 0, while j builds the
		// result in the same field order as the other classes.
		int i = 0;
		int j = this.hashCode;
		if (j == 0) {
			if (this.first != null)
				j = this.first.hashCode();
			j *= 37;
			if (this.second != null)
				i = this.second.hashCode();
			// For example, first 1, second 2 and an empty items list give 37, then (37 + 2) * 37 =
			// 1443, then 1444, because an empty List hashes to 1, the same amount a null list
			// adds.
			j = (j + i) * 37;
			if (this.items != null)
				j += this.items.hashCode();
			else
				j += 1;
			this.hashCode = j;
		}
		return j;
	}

	public static final class Builder extends Message.Builder<ItemGroup> {
		public Integer first;
		public Integer second;
		public List<LocationInfo> items;

		public Builder() {
		}

		public Builder(ItemGroup message) {
			super(message);
			if (message == null)
				return;
			this.first = message.first;
			this.second = message.second;
			this.items = Message.copyOf(message.items);
		}

		public ItemGroup build() {
			// first and second are REQUIRED; items may be left unset.
			checkRequiredFields();
			return new ItemGroup(this);
		}

		public Builder setSecond(Integer value) {
			this.second = value;
			return this;
		}

		public Builder setFirst(Integer value) {
			this.first = value;
			return this;
		}

		public Builder setItems(List<LocationInfo> list) {
			this.items = Message.Builder.checkForNulls(list);
			return this;
		}
	}
}
