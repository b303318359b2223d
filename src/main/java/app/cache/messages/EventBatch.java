/*
 * Wraps a repeated list of NavigationEvent messages as one Wire message. The nested Builder
 * collects the list through setItems or from an existing batch, and build passes it to the list
 * constructor, which stores it through immutableCopyOf.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class EventBatch extends Message {

	public static final List<NavigationEvent> DEFAULT_ITEMS = Collections.emptyList();

	@ProtoField(label = Label.REPEATED, messageType = NavigationEvent.class, tag = 1)
	public final List<NavigationEvent> items;

	public EventBatch(List<NavigationEvent> items) {
		this.items = immutableCopyOf(items);
	}

	public EventBatch(Builder builder) {
		this(builder.items);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof EventBatch))
			return false;
		return equals(items, ((EventBatch) obj).items);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list counts as 1, the same value List.hashCode gives an empty list, so both
			// hash alike. The result is kept in the hashCode field so later calls skip the
			// computation.
			result = items != null ? items.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<EventBatch> {

		public List<NavigationEvent> items;

		public Builder() {
		}

		/** Repeated field: 1 */
		public Builder setItems(List<NavigationEvent> items) {
			this.items = checkForNulls(items);
			return this;
		}

		public Builder(EventBatch message) {
			super(message);
			if (message == null)
				return;
			// The list goes through copyOf, so the builder starts from the batch's items. A null
			// message leaves items null.
			this.items = copyOf(message.items);
		}

		@Override
		public EventBatch build() {
			return new EventBatch(this);
		}
	}
}
