/*
 * Immutable protobuf message holding a required CodeMessage anchor and a required start and end,
 * both unsigned 64-bit values. Values go into the Builder, and build() checks that all three are
 * set. The constructor copies them and passes the builder to setBuilder. equals and hashCode cover
 * the same three fields, with the hash cached after first use.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Range3 extends Message {

  public static final Long  DEFAULT_START  = 0L;
  public static final Long  DEFAULT_END    = 0L;

  /**
   * With no type attribute, the anchor is encoded as an embedded CodeMessage.
   */
  @ProtoField(label = Label.REQUIRED, tag = 1)
  public final CodeMessage  anchor;

  /**
   * UINT64 values live in a signed Long, so a value above Long.MAX_VALUE reads as negative and
   * ordering needs Long.compareUnsigned rather than <. Nothing makes start come before end.
   */
  @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT64)
  public final Long  start;

  @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.UINT64)
  public final Long  end;

  /**
   * Constructor.
   * 
   * @param anchor
   * @param start
   * @param end
   */
  public Range3(
      CodeMessage anchor,
      Long start,
      Long end) {

    this.anchor  = anchor;
    this.start   = start;
    this.end     = end;
  }

  /**
   * Constructor.
   * 
   * @param builder The builder instance.
   */
  public Range3(Builder builder) {

    this(builder.anchor, builder.start, builder.end);
    
    setBuilder(builder);
  }
  
  /**
   * 
   * @see Object#equals(Object)
   */
  @Override
  public boolean equals(
        final Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof Range3)) {
      return false;
    }
    Range3 other = (Range3) object;
    return equals(anchor, other.anchor)
        && equals(start, other.start)
        && equals(end, other.end);
  }

  /**
   *
   * @see Object#hashCode()
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = anchor != null ? anchor.hashCode() : 0;
      // With start 5, end 9 and a null anchor the hash is (0 * 37 + 5) * 37 + 9 = 194.
      result = result * 37 + (start != null ? start.hashCode() : 0);
      result = result * 37 + (end != null ? end.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Range3> {

    public CodeMessage  anchor;
    public Long  start;
    public Long  end;

    public Builder() {
    }

    public Builder(Range3 message) {

      super(message);

      if (message == null) {
        return;
      }

      this.anchor  = message.anchor;
      this.start   = message.start;
      this.end     = message.end;
    }

    /**
     *
     * @param anchor
     * @return This builder.
     * @see Range3#anchor
     */
    public Builder setAnchor(final CodeMessage anchor) {
      this.anchor = anchor;
      return this;
    }

    /**
     *
     * @param start
     * @return This builder.
     * @see Range3#start
     */
    public Builder setStart(final Long start) {
      this.start = start;
      return this;
    }

    /**
     *
     * @param end
     * @return This builder.
     * @see Range3#end
     */
    public Builder setEnd(final Long end) {
      this.end = end;
      return this;
    }

    /**
    *
    * @see Message.Builder#build()
    */
    @Override
   public Range3 build() {
     
     // Throws unless anchor, start and end are all non-null. The three-argument constructor skips
     // this check.
     checkRequiredFields();

     return new Range3(this);
   }
  }
}
