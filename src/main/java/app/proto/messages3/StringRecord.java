/*
 * Wire protobuf message with four string fields under tags 1 to 4, of which only first is
 * required. StringRecord.Builder takes each field through a chained setter. build checks that
 * first is set and then passes all four to the field constructor. Equality covers all four fields,
 * and the cached hash folds them in tag order with multiplier 37.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StringRecord extends Message {

  /**
   * The constructors never apply these DEFAULT_ constants, so unset optional fields stay null
   * rather than taking these values.
   */
  public static final String DEFAULT_FIRST = "";
  public static final String DEFAULT_SECOND = "";
  public static final String DEFAULT_THIRD = "";
  public static final String DEFAULT_FOURTH = "";

  @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
  public final String first;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String second;

  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String third;

  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String fourth;

  public StringRecord(Builder builder) {
    this(builder.first, builder.second, builder.third, builder.fourth);
    setBuilder(builder);
  }

  /**
   * Called directly, this constructor does not check that first is present.
   */
  public StringRecord(String first, String second, String third, String fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StringRecord)) return false;
    StringRecord other = (StringRecord) o;
    return equals(first, other.first)
        && equals(second, other.second)
        && equals(third, other.third)
        && equals(fourth, other.fourth);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // For example, first "a" (hash 97) with the other three null gives 97, then 3589, then
      // 132793, then 4913341.
      result = first != null ? first.hashCode() : 0;
      result = result * 37 + (second != null ? second.hashCode() : 0);
      result = result * 37 + (third != null ? third.hashCode() : 0);
      result = result * 37 + (fourth != null ? fourth.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<StringRecord> {

    public String first;
    public String second;
    public String third;
    public String fourth;

    public Builder() {
    }

    public Builder(StringRecord message) {
      super(message);
      // A null message leaves all four fields null, as the no-arg constructor does.
      if (message == null) return;
      this.first = message.first;
      this.second = message.second;
      this.third = message.third;
      this.fourth = message.fourth;
    }

    public Builder setFirst(String value) {
      this.first = value;
      return this;
    }

    public Builder setSecond(String value) {
      this.second = value;
      return this;
    }

    public Builder setThird(String value) {
      this.third = value;
      return this;
    }

    public Builder setFourth(String value) {
      this.fourth = value;
      return this;
    }

    @Override
    public StringRecord build() {
      checkRequiredFields();
      return new StringRecord(this);
    }
  }
}
