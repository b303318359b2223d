/*
 * Immutable Wire protobuf message holding one repeated field of StopRecord entries under tag 1.
 * Callers fill an ItemList3.Builder through setItems and call build, which hands the builder's
 * list to the list constructor. Equality and hashing use only that list, and the hash is cached in
 * the base class field after it is first computed.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ItemList3 extends Message {

  public static final List<StopRecord> DEFAULT_ITEMS = Collections.emptyList();

  @ProtoField(tag = 1, label = Label.REPEATED, messageType = StopRecord.class)
  public final List<StopRecord> items;

  public ItemList3(Builder builder) {
    this(builder.items);
    setBuilder(builder);
  }

  public ItemList3(List<StopRecord> items) {
    this.items = immutableCopyOf(items);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ItemList3)) return false;
    return equals(items, ((ItemList3) o).items);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list hashes to 1, the same as an empty list, which keeps it off 0, the value that
      // marks the cache as not yet computed.
      result = items != null ? items.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ItemList3> {

    public List<StopRecord> items;

    public Builder() {
    }

    public Builder(ItemList3 message) {
      super(message);
      if (message == null) return;
      this.items = copyOf(message.items);
    }

    public Builder setItems(List<StopRecord> items) {
      this.items = checkForNulls(items);
      return this;
    }

    @Override
    public ItemList3 build() {
      return new ItemList3(this);
    }
  }
}
