/*
 * Wraps a repeated list of DrawingLayers messages under tag 1 as an immutable Wire message, filled
 * and built through ItemListBuilder.
 */
package app.proto.messages;

import static com.squareup.wire.Message.Label.REPEATED;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ItemList2 extends Message {

  /**
   * Empty default for the repeated field, typed to match items.
   */
  public static final List<DrawingLayers> EMPTY_ITEMS = Collections.emptyList();

  @ProtoField(label = REPEATED, messageType = DrawingLayers.class, tag = 1) public final List<DrawingLayers> items;

  public ItemList2(final ItemListBuilder builder) {
    this(builder.items);
    setBuilder(builder);
  }

  public ItemList2(final List<DrawingLayers> items) {
    this.items = immutableCopyOf(items);
  }

  @Override public boolean equals(final Object other) {
    if (other == this) return true;
    if (!(other instanceof ItemList2)) return false;
    final ItemList2 o = (ItemList2) other;
    return equals(items, o.items);
  }

  @Override public int hashCode() {
    int result = hashCode;
    // A null list hashes as 1 instead of 0. The result is cached in the base class's hashCode
    // field, where 0 marks it as not yet computed.
    return result != 0 ? result : (hashCode = items != null ? items.hashCode() : 1);
  }

  public static final class ItemListBuilder extends Builder<ItemList2> {

    public List<DrawingLayers> items;

    public ItemListBuilder() {
    }

    public ItemListBuilder(final ItemList2 message) {
      super(message);
      if (message == null) return;
      this.items = copyOf(message.items);
    }

    public ItemListBuilder setItems(final List<DrawingLayers> items) {
      // checkForNulls screens the list for null elements before it is stored.
      this.items = checkForNulls(items);
      return this;
    }

    /**
     * 将Builder转换为该数据结构对应的Model
     */
    @Override public ItemList2 build() {
      // No required-field check runs, so items may stay null.
      return new ItemList2(this);
    }
  }
}
