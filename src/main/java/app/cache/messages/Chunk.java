/*
 * Immutable protobuf message with an optional LocationInfo range, an int32 count and an int64
 * offset, all of which may be null. The Builder's setters chain, and its build() passes the three
 * fields to the private constructor; equals compares all three and hashCode caches a combination
 * of them.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Chunk extends Message {

  public static final Integer DEFAULT_COUNT = 0;
  public static final Long DEFAULT_OFFSET = 0L;

  @ProtoField(tag = 1)
  public final LocationInfo range;

  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer count;

  @ProtoField(tag = 3, type = Message.Datatype.INT64)
  public final Long offset;

  public Chunk(LocationInfo range, Integer count, Long offset) {
    this.range  = range;
    this.count  = count;
    this.offset = offset;
  }

  private Chunk(Builder builder) {
    this(builder.range, builder.count, builder.offset);
    // Attaches the builder's unknown fields to the new message after the declared fields are set.
    setBuilder(builder);
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Chunk)) return false;
    Chunk o = (Chunk) other;
    return equals(range, o.range)
        && equals(count, o.count)
        && equals(offset, o.offset);
  }

  /**
   * Folds field hashes in tag order with multiplier 37, null counting as 0; e.g. range null, count
   * 5, offset 7L gives 0, then 5, then 5*37+7 = 192, cached for later calls.
   */
  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = range != null ? range.hashCode() : 0;
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Chunk> {

    public LocationInfo range;

    public Integer count;

    public Long offset;

    public Builder() {
    }

    public Builder(Chunk message) {
      super(message);
      if (message == null) return;
      this.range  = message.range;
      this.count  = message.count;
      this.offset = message.offset;
    }

    public Builder setRange(LocationInfo range) {
      this.range = range;
      return this;
    }

    public Builder setCount(Integer count) {
      this.count = count;
      return this;
    }

    public Builder setOffset(Long offset) {
      this.offset = offset;
      return this;
    }

    @Override
    public Chunk build() {
      return new Chunk(this);
    }
  }
}
