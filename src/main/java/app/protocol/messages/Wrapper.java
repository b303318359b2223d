/*
 * Wrapper is an immutable Wire message carrying one optional Header; WrapperBuilder sets it, and
 * build() constructs the message without a required-field check.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Wrapper extends Message {
  @ProtoField(tag = 1)
  public final Header header;
  
  public boolean equals(Object other) {
    if (other == this)
      return true; 
    if (!(other instanceof Wrapper))
      return false; 
    return equals(this.header, ((Wrapper)other).header);
  }
  
  public int hashCode() {
    int j;
    int i = this.hashCode;
    // The hash is just the header's hash, or 0 when the header is absent, stored in the inherited
    // cache. A result of 0 looks uncomputed, so it is recomputed on each call.
    if (i == 0) {
      if (this.header != null) {
        j = this.header.hashCode();
      } else {
        j = 0;
      } 
      this.hashCode = j;
    } else {
      j = i;
    } 
    return j;
  }
  
  public Wrapper(Header header) {
    this.header = header;
  }
  
  public Wrapper(WrapperBuilder builder) {
    this(builder.header);
    setBuilder(builder);
  }
  
  public static final class WrapperBuilder extends Message.Builder<Wrapper> {
    public Header header;
    
    public WrapperBuilder() {}
    
    public WrapperBuilder(Wrapper wrapper) {
      super(wrapper);
      if (wrapper == null)
        return; 
      this.header = wrapper.header;
    }
    
    public Wrapper build() {
      return new Wrapper(this);
    }
    
    public WrapperBuilder setHeader(Header header) {
      this.header = header;
      return this;
    }
  }
}
