/*
 * Defines an immutable protobuf message for one event: a required unsigned 64-bit timestamp, a
 * required byte payload, three required 32-bit integers and two optional unsigned 64-bit values.
 * Callers fill the Builder and call build, which checks the five REQUIRED fields before the
 * private constructor passes every builder field to the public one. The public constructor checks
 * nothing, so it can yield instances with null required fields. Equality compares all seven
 * fields, and the hash mixes them in declaration order and caches the result.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class TraceEvent extends Message {

  /**
   * Defaults for each field; the class never substitutes them, so an unset start or end stays null
   * rather than 0.
   */
  public static final Long DEFAULT_TIMESTAMP = 0L;
  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
  public static final Integer DEFAULT_OFFSET = 0;
  public static final Integer DEFAULT_LENGTH = 0;
  public static final Integer DEFAULT_FLAGS = 0;
  public static final Long DEFAULT_START = 0L;
  public static final Long DEFAULT_END = 0L;

  @ProtoField(
      tag = 1,
      type = UINT64,
      label = REQUIRED
  )
  public final Long timestamp;

  @ProtoField(
      tag = 2,
      type = BYTES,
      label = REQUIRED
  )
  public final ByteString payload;

  @ProtoField(
      tag = 3,
      type = INT32,
      label = REQUIRED
  )
  public final Integer offset;

  @ProtoField(
      tag = 4,
      type = INT32,
      label = REQUIRED
  )
  public final Integer length;

  @ProtoField(
      tag = 5,
      type = INT32,
      label = REQUIRED
  )
  public final Integer flags;

  /**
   * start and end are optional: build accepts them unset, and each then counts as 0 in the hash.
   */
  @ProtoField(
      tag = 6,
      type = UINT64
  )
  public final Long start;

  @ProtoField(
      tag = 7,
      type = UINT64
  )
  public final Long end;

  private TraceEvent(Builder builder) {
    // The seven values are passed by position in the order the public constructor declares them,
    // and swapping two of the same type, such as start and end, would still compile.
    this(builder.timestamp, builder.payload, builder.offset, builder.length, builder.flags, builder.start, builder.end);
    setBuilder(builder);
  }

  public TraceEvent(
      Long timestamp,
      ByteString payload,
      Integer offset,
      Integer length,
      Integer flags,
      Long start,
      Long end) {
    this.timestamp = timestamp;
    this.payload = payload;
    this.offset = offset;
    this.length = length;
    this.flags = flags;
    this.start = start;
    this.end = end;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TraceEvent)) return false;
    TraceEvent other = (TraceEvent) o;
    // The && chain stops at the first field that differs, so the timestamp is checked before the
    // payload bytes are compared.
    return equals(timestamp, other.timestamp)
        && equals(payload, other.payload)
        && equals(offset, other.offset)
        && equals(length, other.length)
        && equals(flags, other.flags)
        && equals(start, other.start)
        && equals(end, other.end);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies by 37 and adds the next field's hash, wrapping on int overflow; with
      // timestamp 1 and every other field null, the result 37^6 = 2565726409 wraps to -1729240887.
      result = (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (length != null ? length.hashCode() : 0);
      result = result * 37 + (flags != null ? flags.hashCode() : 0);
      result = result * 37 + (start != null ? start.hashCode() : 0);
      result = result * 37 + (end != null ? end.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TraceEvent> {

    public Long timestamp;

    public ByteString payload;

    public Integer offset;

    public Integer length;

    public Integer flags;

    public Long start;

    public Long end;

    public Builder() {
    }

    public Builder(TraceEvent message) {
      super(message);
      if (message == null) return;
      this.timestamp = message.timestamp;
      this.payload = message.payload;
      this.offset = message.offset;
      this.length = message.length;
      this.flags = message.flags;
      this.start = message.start;
      this.end = message.end;
    }

    public Builder setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder setPayload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    public Builder setOffset(Integer offset) {
      this.offset = offset;
      return this;
    }

    public Builder setLength(Integer length) {
      this.length = length;
      return this;
    }

    public Builder setFlags(Integer flags) {
      this.flags = flags;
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

    @Override
    public TraceEvent build() {
      // If any of the five REQUIRED fields is still null this fails before a message exists, while
      // start and end may stay unset.
      checkRequiredFields();
      return new TraceEvent(this);
    }
  }
}
