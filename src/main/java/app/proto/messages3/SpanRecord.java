/*
 * Immutable protocol buffer message of six optional fields: four signed 32-bit integers (tags 1 to
 * 4) and two strings (tags 5 and 6). The nested Builder collects them, and build() constructs the
 * message with no check, since no field is REQUIRED. equals and hashCode cover all six in tag
 * order, with the hash cached after the first call.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SpanRecord extends Message {

  /**
   * Not applied here; unset fields stay null and readers substitute these defaults.
   */
  public static final Integer DEFAULT_START_X = 0;
  public static final Integer DEFAULT_START_Y = 0;
  public static final Integer DEFAULT_END_X = 0;
  public static final Integer DEFAULT_END_Y = 0;

  public static final String DEFAULT_LABEL = "";
  public static final String DEFAULT_COLOR = "";

  /**
   * INT32 is signed, so negative values are kept as given.
   */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer startX;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer startY;

  @ProtoField(tag = 3, type = Datatype.INT32)
  public final Integer endX;

  @ProtoField(tag = 4, type = Datatype.INT32)
  public final Integer endY;

  @ProtoField(tag = 5, type = Datatype.STRING)
  public final String label;

  @ProtoField(tag = 6, type = Datatype.STRING)
  public final String color;

  public SpanRecord(Builder builder) {
    this(builder.startX, builder.startY, builder.endX, builder.endY, builder.label, builder.color);
    setBuilder(builder);
  }

  /**
   * Any argument may be null, meaning the field is absent.
   */
  public SpanRecord(Integer startX, Integer startY, Integer endX, Integer endY,
      String label, String color) {
    this.startX = startX;
    this.startY = startY;
    this.endX = endX;
    this.endY = endY;
    this.label = label;
    this.color = color;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SpanRecord)) return false;
    SpanRecord other = (SpanRecord) o;
    // The inherited helper treats two nulls as equal, so two messages with nothing set are equal.
    return equals(startX, other.startX)
        && equals(startY, other.startY)
        && equals(endX, other.endX)
        && equals(endY, other.endY)
        && equals(label, other.label)
        && equals(color, other.color);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: startX 1 with all other fields null gives 1 times 37 to the fifth power,
      // 69343957; null fields count as 0.
      result = startX != null ? startX.hashCode() : 0;
      result = result * 37 + (startY != null ? startY.hashCode() : 0);
      result = result * 37 + (endX != null ? endX.hashCode() : 0);
      result = result * 37 + (endY != null ? endY.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (color != null ? color.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SpanRecord> {

    public Integer startX;
    public Integer startY;
    public Integer endX;
    public Integer endY;
    public String label;
    public String color;

    public Builder() {
    }

    /**
     * A null message leaves all six fields null.
     */
    public Builder(SpanRecord message) {
      super(message);
      if (message == null) return;
      this.startX = message.startX;
      this.startY = message.startY;
      this.endX = message.endX;
      this.endY = message.endY;
      this.label = message.label;
      this.color = message.color;
    }

    /**
     * Setters store the value, null included, and return this for chaining.
     */
    public Builder setStartX(Integer startX) {
      this.startX = startX;
      return this;
    }

    public Builder setStartY(Integer startY) {
      this.startY = startY;
      return this;
    }

    public Builder setEndX(Integer endX) {
      this.endX = endX;
      return this;
    }

    public Builder setEndY(Integer endY) {
      this.endY = endY;
      return this;
    }

    public Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    public Builder setColor(String color) {
      this.color = color;
      return this;
    }

    @Override
    public SpanRecord build() {
      // An all-null Builder still yields a message, equal to any other message with every field
      // unset.
      return new SpanRecord(this);
    }
  }
}
