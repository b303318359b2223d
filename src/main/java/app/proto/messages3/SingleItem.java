/*
 * Wire protobuf message wrapping exactly one required CodeMessage under tag 1, built through
 * SingleItem.Builder.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SingleItem extends Message {

  @ProtoField(tag = 1, label = Label.REQUIRED)
  public final CodeMessage item;

  public SingleItem(Builder builder) {
    this(builder.item);
    setBuilder(builder);
  }

  /**
   * This constructor stores item as given and does no required-field check; only Builder.build
   * runs that check.
   */
  public SingleItem(CodeMessage item) {
    this.item = item;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SingleItem)) return false;
    return equals(item, ((SingleItem) o).item);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = item != null ? item.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SingleItem> {

    public CodeMessage item;

    public Builder() {
    }

    public Builder(SingleItem message) {
      super(message);
      if (message == null) return;
      this.item = message.item;
    }

    public Builder setItem(CodeMessage item) {
      this.item = item;
      return this;
    }

    @Override
    public SingleItem build() {
      // checkRequiredFields runs before construction, so a builder with no item set fails here
      // instead of producing a message that lacks its required field.
      checkRequiredFields();
      return new SingleItem(this);
    }
  }
}
