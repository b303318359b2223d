/*
 * Immutable Wire protobuf message holding an int64 id (tag 1) and an int32 level (tag 2). Values
 * set on the nested Builder reach a message only through build(). That goes through the private
 * constructor, which delegates to the public one and then attaches the builder's unknown fields.
 */
package app.telemetry;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Marker extends Message {

  public static final Long DEFAULT_ID = 0L;
  public static final Integer DEFAULT_LEVEL = 0;

  
  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long id;

  
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer level;

  private Marker(Builder builder) {
    this(builder.id, builder.level);
    setBuilder(builder);
  }

  public Marker(Long id, Integer level) {
    super();
    this.id = id;
    this.level = level;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof Marker)) return false;
    Marker o = (Marker) obj;
    // Fields compare with null-aware equality, so two markers with both fields unset are equal.
    return equals(id, o.id)
        && equals(level, o.level);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null field adds 0: id null and level 5 gives 0*37+5 = 5, which is cached in the
      // inherited hashCode field.
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (level != null ? level.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Marker> {

    public Long id;
    public Integer level;

    public Builder() {
      super();
    }

    public Builder(Marker message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.level = message.level;
    }

    public Builder setId(Long id) {
      this.id = id;
      return this;
    }

    public Builder setLevel(Integer level) {
      this.level = level;
      return this;
    }

    @Override
    public Marker build() {
      return new Marker(this);
    }
  }

}
