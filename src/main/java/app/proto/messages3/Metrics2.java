/*
 * Wire protobuf message with four optional fields under tags 1 to 4: a CameraRotation kind, two
 * int32 counts and a float ratio. Metrics2.Builder collects them through chained setters, and
 * build constructs the message without any required-field check, so any field may be null.
 * Equality compares all four fields, and the hash combines them in tag order.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Metrics2 extends Message {

  public static final Integer DEFAULT_KIND_NUMBER = 0;
  public static final Float DEFAULT_RATIO = 0F;
  /**
   * DEFAULT_COUNT takes its value from DEFAULT_KIND_NUMBER, so both are 0. The constructors never
   * apply either one, so unset fields stay null.
   */
  public static final Integer DEFAULT_COUNT = DEFAULT_KIND_NUMBER;

  @ProtoField(tag = 1)
  public final CameraRotation kind;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer count;

  @ProtoField(tag = 3, type = Datatype.FLOAT)
  public final Float ratio;

  @ProtoField(tag = 4, type = Datatype.INT32)
  public final Integer total;

  public Metrics2(Builder builder) {
    this(builder.kind, builder.count, builder.ratio, builder.total);
    // setBuilder has to follow the delegating this(...) call, because Java requires that call to
    // be the first statement.
    setBuilder(builder);
  }

  public Metrics2(CameraRotation kind, Integer count, Float ratio, Integer total) {
    this.kind = kind;
    this.count = count;
    this.ratio = ratio;
    this.total = total;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Metrics2)) return false;
    Metrics2 other = (Metrics2) o;
    return equals(kind, other.kind)
        && equals(count, other.count)
        && equals(ratio, other.ratio)
        && equals(total, other.total);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = kind != null ? kind.hashCode() : 0;
      // For example, with kind null, count 2, and ratio and total null, the running value goes 0,
      // then 2, then 74, then 2738. A null field adds 0 at its step.
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (ratio != null ? ratio.hashCode() : 0);
      result = result * 37 + (total != null ? total.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Metrics2> {

    public CameraRotation kind;
    public Integer count;
    public Float ratio;
    public Integer total;

    public Builder() {
    }

    public Builder(Metrics2 message) {
      super(message);
      if (message == null) return;
      this.kind = message.kind;
      this.count = message.count;
      this.ratio = message.ratio;
      this.total = message.total;
    }

    public Builder setKind(CameraRotation value) {
      this.kind = value;
      return this;
    }

    public Builder setCount(Integer value) {
      this.count = value;
      return this;
    }

    public Builder setRatio(Float value) {
      this.ratio = value;
      return this;
    }

    public Builder setTotal(Integer value) {
      this.total = value;
      return this;
    }

    @Override
    public Metrics2 build() {
      return new Metrics2(this);
    }
  }
}
