/*
 * Immutable Wire protobuf message carrying an int64 id (tag 1) and an int32 code (tag 2). The
 * nested Builder gathers values through chained setters. Its build() passes them to the private
 * constructor, which fills the fields through the public one and then carries over the builder's
 * unknown fields.
 */
package app.telemetry;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Event2 extends Message {

  public static final Long DEFAULT_ID = 0L;
  public static final Integer DEFAULT_CODE = 0;

  
  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long id;

  
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer code;

  private Event2(Builder builder) {
    this(builder.id, builder.code);
    setBuilder(builder);
  }

  public Event2(Long id, Integer code) {
    super();
    this.id = id;
    this.code = code;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof Event2)) return false;
    Event2 o = (Event2) obj;
    return equals(id, o.id)
        && equals(code, o.code);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A cached value of 0 means the hash is not yet computed. For id 1 and code 2 the hash is
    // 1*37+2 = 39, and it is stored. A hash that works out to exactly 0 is recomputed on every
    // call.
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (code != null ? code.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Event2> {

    public Long id;
    public Integer code;

    public Builder() {
      super();
    }

    public Builder(Event2 message) {
      super(message);
      // A null message gives a builder whose fields are both null.
      if (message == null) return;
      this.id = message.id;
      this.code = message.code;
    }

    public Builder setId(Long id) {
      this.id = id;
      return this;
    }

    public Builder setCode(Integer code) {
      this.code = code;
      return this;
    }

    @Override
    public Event2 build() {
      return new Event2(this);
    }
  }
}
