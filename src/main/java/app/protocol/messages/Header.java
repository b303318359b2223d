/*
 * Header is an immutable Wire message with three optional fields: a RoutePoint, an int32 count and
 * an int64 timestamp. HeaderBuilder gathers values through chained setters, and build() hands
 * itself to the Header(HeaderBuilder) constructor. No field is required, so build() does no check.
 * The DEFAULT_ constants are not applied here, so an unset field stays null.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Header extends Message {
  public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
  
  public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
  
  @ProtoField(tag = 1)
  public final RoutePoint meta;
  
  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer count;
  
  @ProtoField(tag = 3, type = Message.Datatype.INT64)
  public final Long timestamp;
  
  public boolean equals(Object other) {
    if (other == this)
      return true; 
    if (!(other instanceof Header))
      return false; 
    return (equals(this.meta, ((Header)other).meta) && equals(this.count, ((Header)other).count) && equals(this.timestamp, ((Header)other).timestamp));
  }
  
  public int hashCode() {
    int result = this.hashCode;
    // Example: meta null, count 2 and timestamp null gives 0, then 0*37+2=2, then 2*37+0=74. The
    // result is cached in the inherited hashCode field unless it comes out 0.
    if (result == 0) {
      result = (this.meta != null) ? this.meta.hashCode() : 0;
      result = result * 37 + ((this.count != null) ? this.count.hashCode() : 0);
      result = result * 37 + ((this.timestamp != null) ? this.timestamp.hashCode() : 0);
      this.hashCode = result;
    } 
    return result;
  }
  
  public Header(RoutePoint meta, Integer count, Long timestamp) {
    this.meta = meta;
    this.count = count;
    this.timestamp = timestamp;
  }
  
  public Header(HeaderBuilder builder) {
    this(builder.meta, builder.count, builder.timestamp);
    setBuilder(builder);
  }
  
  public static final class HeaderBuilder extends Message.Builder<Header> {
    public RoutePoint meta;
    
    public Integer count;
    
    public Long timestamp;
    
    public HeaderBuilder() {}
    
    /**
     * Copies the three references from an existing Header so that it can be changed and rebuilt; a
     * null message leaves every field null.
     */
    public HeaderBuilder(Header message) {
      super(message);
      if (message == null)
        return; 
      this.meta = message.meta;
      this.count = message.count;
      this.timestamp = message.timestamp;
    }
    
    public Header build() {
      return new Header(this);
    }
    
    public HeaderBuilder setCount(Integer count) {
      this.count = count;
      return this;
    }
    
    public HeaderBuilder setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    
    public HeaderBuilder setMeta(RoutePoint meta) {
      this.meta = meta;
      return this;
    }
  }
}
