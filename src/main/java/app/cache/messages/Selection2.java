/*
 * Immutable protobuf message pairing a required LocationInfo range with two packed int32 lists,
 * indexes and values. The constructor stores read-only copies of both lists; the Builder takes
 * fresh copies when seeded from a message and rejects null elements in its setters, and build()
 * checks that range is set. Equality and the cached hash compare the lists element by element.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Selection2 extends Message {

  public static final List<Integer> DEFAULT_INDEXES = Collections.emptyList();
  public static final List<Integer> DEFAULT_VALUES  = Collections.emptyList();

  @ProtoField(label = Message.Label.REQUIRED, tag = 1)
  public final LocationInfo range;

  @ProtoField(label = Message.Label.PACKED, tag = 2, type = Message.Datatype.INT32)
  public final List<Integer> indexes;

  @ProtoField(label = Message.Label.PACKED, tag = 3, type = Message.Datatype.INT32)
  public final List<Integer> values;

  public Selection2(LocationInfo range, List<Integer> indexes, List<Integer> values) {
    this.range   = range;
    // The copies keep the message independent of later changes to the caller's list.
    this.indexes = immutableCopyOf(indexes);
    this.values  = immutableCopyOf(values);
  }

  private Selection2(Builder builder) {
    this(builder.range, builder.indexes, builder.values);
    setBuilder(builder);
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Selection2)) return false;
    Selection2 o = (Selection2) other;
    return equals(range, o.range)
        && equals(indexes, o.indexes)
        && equals(values, o.values);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = range != null ? range.hashCode() : 0;
      // A null list counts as 1, the same as an empty list's hash, so range null with two empty
      // lists gives 0, then 1, then 1*37+1 = 38.
      result = result * 37 + (indexes != null ? indexes.hashCode() : 1);
      result = result * 37 + (values != null ? values.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Selection2> {

    public LocationInfo range;

    public List<Integer> indexes;

    public List<Integer> values;

    public Builder() {
    }

    public Builder(Selection2 message) {
      super(message);
      if (message == null) return;
      this.range   = message.range;
      // Fresh copies, so editing the builder's lists cannot alter the source message.
      this.indexes = copyOf(message.indexes);
      this.values  = copyOf(message.values);
    }

    public Builder setRange(LocationInfo range) {
      this.range = range;
      return this;
    }

    public Builder setIndexes(List<Integer> indexes) {
      // Fails on a list containing a null element, so no null element reaches the packed field.
      this.indexes = checkForNulls(indexes);
      return this;
    }

    public Builder setValues(List<Integer> values) {
      this.values = checkForNulls(values);
      return this;
    }

    @Override
    public Selection2 build() {
      checkRequiredFields();
      return new Selection2(this);
    }
  }
}
