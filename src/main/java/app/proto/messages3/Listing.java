/*
 * Immutable protobuf message carrying an optional index, name and summary, none of them required.
 * The Builder collects values through public fields or setters. build() passes it to the
 * constructor, which copies the three fields and hands the builder to setBuilder. equals and
 * hashCode work over the same three fields, with the hash cached after first use.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Listing extends Message {

  public static final String   DEFAULT_NAME     = "";
  public static final String   DEFAULT_SUMMARY  = "";
  /**
   * Index defaults to 0 for readers, but the message itself holds null when unset. A null index
   * and an explicit 0 therefore make unequal messages.
   */
  public static final Integer  DEFAULT_INDEX    = 0;

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer  index;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String   name;

  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String   summary;

  /**
   * Constructor.
   * 
   * @param index
   * @param name
   * @param summary
   */
  public Listing(
      Integer index,
      String name,
      String summary) {

    this.index    = index;
    this.name     = name;
    this.summary  = summary;
  }

  /**
   * Constructor.
   * 
   * @param builder The builder instance.
   */
  public Listing(Builder builder) {

    this(builder.index, builder.name, builder.summary);
    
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
    if (!(object instanceof Listing)) {
      return false;
    }
    Listing other = (Listing) object;
    return equals(index, other.index)
        && equals(name, other.name)
        && equals(summary, other.summary);
  }

  /**
   *
   * @see Object#hashCode()
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Index is hashed first, so index 3 with name and summary null gives (3 * 37 + 0) * 37 + 0 =
      // 4107.
      result = index != null ? index.hashCode() : 0;
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (summary != null ? summary.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Listing> {

    public Integer  index;
    public String   name;
    public String   summary;

    public Builder() {
    }

    /**
     * A null message yields an empty builder, the same as the no-argument constructor.
     */
    public Builder(Listing message) {

      super(message);

      if (message == null) {
        return;
      }

      this.index    = message.index;
      this.name     = message.name;
      this.summary  = message.summary;
    }

    /**
     *
     * @param index
     * @return This builder.
     * @see Listing#index
     */
    public Builder setIndex(final Integer index) {
      this.index = index;
      return this;
    }

    /**
     *
     * @param name
     * @return This builder.
     * @see Listing#name
     */
    public Builder setName(final String name) {
      this.name = name;
      return this;
    }

    /**
     *
     * @param summary
     * @return This builder.
     * @see Listing#summary
     */
    public Builder setSummary(final String summary) {
      this.summary = summary;
      return this;
    }

    /**
    *
    * @see Message.Builder#build()
    */
    @Override
   public Listing build() {
     
     // There is no required-field check, since every field is optional. An empty builder yields a
     // message with all three fields null.
     return new Listing(this);
   }
  }
}
