/*
 * Protobuf message with one repeated field of IntPair messages under tag 1. ValueListBuilder
 * collects the list, and build() hands it to the constructor, which stores it through
 * immutableCopyOf. There are no required fields, so build() does no validation.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class ValueList extends Message {

  public static final List<IntPair> DEFAULT_VALUES = Collections.<IntPair>emptyList();

  @ProtoField(tag = 1, messageType = IntPair.class, label = REPEATED)
  public final List<IntPair> values;

  public ValueList(List<IntPair> values) {
    this.values = immutableCopyOf(values);
  }

  private ValueList(ValueListBuilder builder) {
    this(builder.values);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ValueList)) return false;
    return equals(values, ((ValueList) other).values);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Caches the list's hash in the inherited field. A null list gives 1, as an empty list does,
    // so both hash to 1.
    return result != 0 ? result : (hashCode = values != null ? values.hashCode() : 1);
  }

  public static final class ValueListBuilder extends Message.Builder<ValueList> {

    public List<IntPair> values;

    public ValueListBuilder() {
    }

    public ValueListBuilder(ValueList message) {
      super(message);
      if (message == null) return;
      this.values = copyOf(message.values);
    }

    public ValueListBuilder setValues(List<IntPair> values) {
      // checkForNulls screens the list for null elements before storing it.
      this.values = checkForNulls(values);
      return this;
    }

    @Override
    public ValueList build() {
      return new ValueList(this);
    }
  }
}
