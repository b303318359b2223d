/*
 * Holds DetailedRecord entries as its one repeated protobuf field. The message is built either
 * through the public constructor or through LayerListBuilder, whose build forwards the list to
 * that constructor and registers the builder with the Wire base.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Immutable wrapper around a single repeated DetailedRecord list (tag 1) with no required fields.
 */
public final class LayerList extends Message {

  public static final List<DetailedRecord> DEFAULT_ITEMS = Collections.emptyList();
  @ProtoField(tag = 1, messageType = DetailedRecord.class, label = Message.Label.REPEATED)
  public final List<DetailedRecord> items;
  
  public LayerList(List<DetailedRecord> items) {
    this.items = Message.immutableCopyOf(items);
  }
  
  private LayerList(LayerListBuilder builder) {
    this(builder.items);
    setBuilder(builder);
  }
  
  public boolean equals(Object other) {
    if(other == this) return true;
      if(!(other instanceof LayerList)) return false;
        LayerList o = (LayerList)other;
          return equals(items, o.items);
  }
  
  /**
   * The single list's hash is the whole result. A null list and an empty one both give 1, and the
   * cached value 0 means not yet computed.
   */
  public int hashCode() {
    int result = hashCode;
    if(result == 0)
        hashCode = result = items != null ? items.hashCode() : 1;

    return result;
  }

  public static final class LayerListBuilder extends Message.Builder<LayerList> {
    public List<DetailedRecord> items;
    
    public LayerListBuilder() {}
    
    /**
     * A null message leaves items null. Otherwise the list is copied with copyOf.
     */
    public LayerListBuilder(LayerList message) {
      super(message);
      if(message == null) return;
        this.items = copyOf(message.items);
    }
    
    public LayerList.LayerListBuilder setItems(List<DetailedRecord> stats) {
      this.items = checkForNulls(stats);
      return this;
    }
    
    /**
     * There are no required fields to check, so build constructs directly.
     */
    public LayerList build() {
      return new LayerList(this);
    }
  }
}
