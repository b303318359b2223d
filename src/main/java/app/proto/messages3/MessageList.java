/*
 * Immutable protobuf message that wraps a single repeated field of Metrics items under tag 1, with
 * a Builder that assembles the list before construction.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class MessageList extends Message {

  public static final List<Metrics> DEFAULT_ITEMS = Collections.emptyList();

  @ProtoField(
      label = REPEATED,
      tag = 1,
      messageType = Metrics.class
  )
  public final List<Metrics> items;

  @Override
  public boolean equals(Object object) {
    if (object == this) return true;
    if (!(object instanceof MessageList)) return false;
    MessageList o = (MessageList) object;
    return equals(items, o.items);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A null list hashes to 1, and an empty list also hashes to 1 under the List contract. The two
    // cases therefore collide in hash even though equals tells them apart.
    return (result != 0) ? result :
        (hashCode = items != null ? items.hashCode() : 1);
  }

  public MessageList(List<Metrics> items) {
    this.items = immutableCopyOf(items);
  }

  private MessageList(Builder builder) {
    this(builder.items);
    setBuilder(builder);
  }

  public static final class Builder extends Message.Builder<MessageList> {

    public List<Metrics> items;

    public Builder() {
    }

    public Builder(MessageList message) {
      super(message);
      if (message == null) return;
      this.items = copyOf(message.items);
    }

    public Builder setItems(List<Metrics> items) {
      // Rejects a list holding null elements. Assigning the public items field directly skips
      // this.
      this.items = checkForNulls(items);
      return this;
    }

    @Override
    public MessageList build() {
      // No checkRequiredFields call: the only field is repeated, so nothing is required and an
      // empty builder still builds.
      return new MessageList(this);
    }
  }
}
