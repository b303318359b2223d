/*
 * Defines Ref2, which carries a single optional int32 count under tag 1 and is built through the
 * nested RefBuilder.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Ref2 extends Message {

  public static final Integer DEFAULT_COUNT = 0;

  @ProtoField(
      tag = 1,
      type = Datatype.INT32
  )
  public final Integer count;

  private Ref2(RefBuilder builder) {
    this(builder.count);
    setBuilder(builder);
  }

  public Ref2(Integer count) {
    this.count = count;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Ref2)) return false;
    Ref2 o = (Ref2) other;
    return equals(count, o.count);
  }

  @Override
  public int hashCode() {
    // The hash is the count's own Integer hash, so count 5 gives 5. A null count or a count of 0
    // gives 0, which is recomputed each time because 0 also marks the cache as empty.
    int result = hashCode;
    if (result == 0) {
      result = count != null ? count.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class RefBuilder extends Message.Builder<Ref2> {

    public Integer count;

    public RefBuilder() {
    }

    public RefBuilder(Ref2 message) {
      super(message);
      // A null source leaves count null.
      if (message == null) return;
      this.count = message.count;
    }

    public RefBuilder setCount(Integer count) {
      this.count = count;
      return this;
    }

    @Override
    public Ref2 build() {
      return new Ref2(this);
    }
  }
}
