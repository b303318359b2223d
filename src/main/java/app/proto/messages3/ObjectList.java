/*
 * Immutable Wire protobuf message carrying one repeated field of CodeMessage values under tag 1.
 * ObjectList.Builder gathers the list through setItems. build passes that list to the list
 * constructor, which stores it through the base class's immutableCopyOf.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ObjectList extends Message {

  public static final List<CodeMessage> DEFAULT_ITEMS = Collections.emptyList();

  @ProtoField(tag = 1, label = Label.REPEATED, messageType = CodeMessage.class)
  public final List<CodeMessage> items;

  public ObjectList(Builder builder) {
    this(builder.items);
    setBuilder(builder);
  }

  public ObjectList(List<CodeMessage> items) {
    this.items = immutableCopyOf(items);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ObjectList)) return false;
    return equals(items, ((ObjectList) o).items);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list hashes to 1, as an empty list does, which keeps the cached value off 0, the
      // value meaning not yet computed.
      result = items != null ? items.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ObjectList> {

    public List<CodeMessage> items;

    public Builder() {
    }

    public Builder(ObjectList message) {
      super(message);
      // A null message leaves items null, as the no-arg constructor does.
      if (message == null) return;
      this.items = copyOf(message.items);
    }

    public Builder setItems(List<CodeMessage> items) {
      this.items = checkForNulls(items);
      return this;
    }

    @Override
    public ObjectList build() {
      return new ObjectList(this);
    }
  }
}
