/*
 * Wraps a repeated list of Event2 messages as an immutable Wire protobuf message; EventListBuilder
 * collects the list and build() passes it to the constructor, which stores the result of
 * immutableCopyOf.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class EventList extends Message {

	public static final List<Event2> DEFAULT_ITEMS = Collections.emptyList();

	@ProtoField(tag = 1, messageType = Event2.class, label = REPEATED)
	public final List<Event2> items;

	public EventList(List<Event2> items) {

		items = immutableCopyOf(items);
		this.items = items;
	}

	public EventList(EventListBuilder builder) {

		this(builder.items);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if(obj == this) {
			return true;
		}
		if(!(obj instanceof EventList)) {
			return false;
		}
		EventList o = (EventList) obj;
		return equals(items, o.items);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if(result == 0) {
			// A missing list falls back to 1, the same hash an empty list gives, so null and empty
			// items hash alike.
			result = items != null ? items.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class EventListBuilder extends Message.Builder<EventList> {

		public List<Event2> items;

		public EventListBuilder() {
		}

		public EventListBuilder(EventList message) {

			super(message);
			if(message == null) {
				return;
			}
			// Fills the builder from the message's items through copyOf; a null message leaves
			// items unset.
			items = copyOf(message.items);
		}

		public EventListBuilder setItems(List<Event2> items) {

			// checkForNulls rejects a list containing a null element, so every stored item can be
			// compared and hashed.
			this.items = checkForNulls(items);
			return this;
		}

		@Override
		public EventList build() {

			return new EventList(this);
		}
	}
}
