/*
 * Defines an immutable protobuf message with a required integer id and string name, optional flags
 * and offset integers, and two repeated nested-message lists of Selection2 and NavigationEvent.
 * Builder.build checks the required fields and hands the builder to a constructor that forwards to
 * the all-fields constructor. equals and hashCode cover all six fields in tag order.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class EventItem extends Message {

	public static final String DEFAULT_NAME = "";
	public static final Integer DEFAULT_ID = 0;
	public static final List<Selection2> DEFAULT_ITEMS = Collections
			.emptyList();
	/**
	 * DEFAULT_INDEX and DEFAULT_OFFSET are -1, unlike the zero default of DEFAULT_ID.
	 */
	public static final Integer DEFAULT_INDEX = -1;
	public static final Integer DEFAULT_OFFSET = -1;
	public static final List<NavigationEvent> DEFAULT_EXTRAS = Collections
			.emptyList();
	@ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
	public final Integer id;
	@ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
	public final String name;
	@ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = Selection2.class)
	public final List<Selection2> items;
	/**
	 * Tags 4 and 5 carry no label, so flags and offset are optional and may stay null; hashCode
	 * then adds 0 for them, not the 1 it adds for a null list.
	 */
	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer flags;
	@ProtoField(tag = 5, type = Message.Datatype.INT32)
	public final Integer offset;
	@ProtoField(tag = 6, label = Message.Label.REPEATED, messageType = NavigationEvent.class)
	public final List<NavigationEvent> extras;

	public EventItem(Builder builder) {
		this(builder.id, builder.name, builder.items, builder.flags,
				builder.offset, builder.extras);
		setBuilder(builder);
	}

	/**
	 * The fourth parameter, index, is stored in the flags field, so positional callers must pass
	 * the flags value there.
	 */
	public EventItem(Integer id, String name,
			List<Selection2> items, Integer index,
			Integer offset, List<NavigationEvent> events) {
		this.id = id;
		this.name = name;
		this.items = Message.immutableCopyOf(items);
		this.flags = index;
		this.offset = offset;
		this.extras = Message.immutableCopyOf(events);
	}

	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof EventItem))
			return false;
		EventItem that = (EventItem) other;
		// The fields must match in the order id, name, items, flags, offset, extras, and the first
		// mismatch leaves bool false.
		boolean bool = false;
		if (equals(this.id, that.id))
			if (equals(this.name, that.name))
				if (equals(this.items, that.items))
					if (equals(this.flags, that.flags))
						if (equals(this.offset, that.offset))
							bool = equals(this.extras, that.extras);
		return bool;
	}

	// Computed once and cached; a null list contributes 1, other null fields 0.
	public int hashCode() {
		int i = this.hashCode;
		if (i == 0) {
			i = 0;
			if (this.id != null)
				i = this.id.hashCode();
			// For example, an id of 2 gives i = 2, and then 74 after this step, before the hash of
			// name is added.
			i = 0 + i * 37;
			if (this.name != null)
				i += this.name.hashCode();
			i *= 37;
			if (this.items != null)
				i += this.items.hashCode();
			else
				i += 1;
			i *= 37;
			if (this.flags != null)
				i += this.flags.hashCode();
			i *= 37;
			if (this.offset != null)
				i += this.offset.hashCode();
			i *= 37;
			if (this.extras != null)
				i += this.extras.hashCode();
			else
				i += 1;
			this.hashCode = i;
		}
		return i;
	}

	public static final class Builder extends Message.Builder<EventItem> {
		public Integer id;
		public String name;
		public List<Selection2> items;
		public Integer flags;
		public Integer offset;
		public List<NavigationEvent> extras;

		public Builder() {
		}

		public Builder(EventItem message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.name = message.name;
			this.items = Message.copyOf(message.items);
			this.flags = message.flags;
			this.offset = message.offset;
			this.extras = Message.copyOf(message.extras);
		}

		public EventItem build() {
			// Only id and name are REQUIRED, so build needs just those two; the lists and the
			// optional integers may stay unset.
			checkRequiredFields();
			return new EventItem(this);
		}

		public Builder setOffset(Integer value) {
			this.offset = value;
			return this;
		}

		public Builder setFlags(Integer value) {
			this.flags = value;
			return this;
		}

		public Builder setName(String value) {
			this.name = value;
			return this;
		}

		public Builder setExtras(List<NavigationEvent> list) {
			// Like the other list setter, this passes through checkForNulls, while the integer and
			// string setters store values unchanged.
			this.extras = Message.Builder.checkForNulls(list);
			return this;
		}

		public Builder setId(Integer value) {
			this.id = value;
			return this;
		}

		public Builder setItems(List<Selection2> list) {
			this.items = Message.Builder.checkForNulls(list);
			return this;
		}
	}
}
