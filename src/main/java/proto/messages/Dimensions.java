/*
 * Holds an immutable Wire protobuf message of seven numbered fields, five marked REQUIRED and
 * start and end optional, plus a mutable Builder that gathers the values. Builder.build() runs
 * checkRequiredFields and then the private constructor, which hands every value to the public
 * all-fields constructor and attaches the builder with setBuilder. equals compares all seven
 * fields in declaration order. hashCode folds them into one int, which it caches in the inherited
 * hashCode field.
 */
package proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Dimensions extends Message {

  /**
   * No constructor here applies the DEFAULT_ constants, so an unset field stays null; callers that
   * want the protobuf default must read these constants themselves.
   */
  public static final Long DEFAULT_TOTAL = 0L;
  public static final ByteString DEFAULT_CHECKSUM = ByteString.EMPTY;
  public static final Integer DEFAULT_WIDTH = 0;
  /**
   * DEFAULT_HEIGHT and DEFAULT_DEPTH chain from DEFAULT_WIDTH, so all three are 0, and changing
   * DEFAULT_WIDTH changes the other two as well.
   */
  public static final Integer DEFAULT_HEIGHT = DEFAULT_WIDTH;
  public static final Integer DEFAULT_DEPTH = DEFAULT_HEIGHT;
  /**
   * DEFAULT_START and DEFAULT_END chain from DEFAULT_TOTAL in the same way, so all three are 0L.
   */
  public static final Long DEFAULT_START = DEFAULT_TOTAL;
  public static final Long DEFAULT_END = DEFAULT_START;

  /**
   * Tags 1 to 7 fix the wire encoding, so renumbering a field would break reading data written
   * with the old tags. A UINT64 value is held in a signed Long, so values above Long.MAX_VALUE
   * appear negative in Java.
   */
  @ProtoField(tag = 1, type = UINT64, label = REQUIRED)
  public final Long total;

  @ProtoField(tag = 2, type = BYTES, label = REQUIRED)
  public final ByteString checksum;

  @ProtoField(tag = 3, type = INT32, label = REQUIRED)
  public final Integer width;

  @ProtoField(tag = 4, type = INT32, label = REQUIRED)
  public final Integer height;

  @ProtoField(tag = 5, type = INT32, label = REQUIRED)
  public final Integer depth;

  /**
   * start and end carry no REQUIRED label, so build() accepts a builder where they are null.
   */
  @ProtoField(tag = 6, type = UINT64)
  public final Long start;

  @ProtoField(tag = 7, type = UINT64)
  public final Long end;

  private Dimensions(Builder builder) {
    this(builder.total, builder.checksum, builder.width, builder.height, builder.depth, builder.start, builder.end);
    setBuilder(builder);
  }

  /**
   * This constructor skips checkRequiredFields, so called directly it can create a message whose
   * required fields are null.
   */
  public Dimensions(Long total, ByteString checksum, Integer width, Integer height, Integer depth, Long start, Long end) {
    this.total = total;
    this.checksum = checksum;
    this.width = width;
    this.height = height;
    this.depth = depth;
    this.start = start;
    this.end = end;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Dimensions)) return false;
    Dimensions o = (Dimensions) other;
    return equals(total, o.total)
        && equals(checksum, o.checksum)
        && equals(width, o.width)
        && equals(height, o.height)
        && equals(depth, o.depth)
        && equals(start, o.start)
        && equals(end, o.end);
  }

  /**
   * A cached value of zero means "not yet computed", so a message whose hash really is 0 is
   * recomputed on every call. Each field is folded in as result * 37 plus its hash, with a null
   * field counting as 0.
   */
  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = total != null ? total.hashCode() : 0;
      result = result * 37 + (checksum != null ? checksum.hashCode() : 0);
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      result = result * 37 + (depth != null ? depth.hashCode() : 0);
      result = result * 37 + (start != null ? start.hashCode() : 0);
      result = result * 37 + (end != null ? end.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Dimensions> {

    public Long total;
    public ByteString checksum;
    public Integer width;
    public Integer height;
    public Integer depth;
    public Long start;
    public Long end;

    public Builder() {
    }

    public Builder(Dimensions message) {
      super(message);
      // A null message leaves every field null, the same state the no-argument constructor gives.
      if (message == null) return;
      this.total = message.total;
      this.checksum = message.checksum;
      this.width = message.width;
      this.height = message.height;
      this.depth = message.depth;
      this.start = message.start;
      this.end = message.end;
    }

    public Builder setTotal(Long total) {
      this.total = total;
      return this;
    }

    public Builder setChecksum(ByteString checksum) {
      this.checksum = checksum;
      return this;
    }

    public Builder setWidth(Integer width) {
      this.width = width;
      return this;
    }

    public Builder setHeight(Integer height) {
      this.height = height;
      return this;
    }

    public Builder setDepth(Integer depth) {
      this.depth = depth;
      return this;
    }

    public Builder setStart(Long start) {
      this.start = start;
      return this;
    }

    public Builder setEnd(Long end) {
      this.end = end;
      return this;
    }

    /**
     * checkRequiredFields runs before construction, so a builder missing any of total, checksum,
     * width, height or depth fails here and no message is created.
     */
    @Override public Dimensions build() {
      checkRequiredFields();
      return new Dimensions(this);
    }
  }
}
