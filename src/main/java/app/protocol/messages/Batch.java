/*
 * Batch is an immutable Wire protocol message holding one required RoutePoint and two packed int32
 * lists. A Builder collects the fields, build() runs Wire's required-field check, and the
 * Batch(Builder) constructor copies the fields into final members, wrapping both lists with
 * immutableCopyOf. Equality and hashing compare all three fields in tag order.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Batch extends Message {
  public static final List<Integer> DEFAULT_VALUES = Collections.emptyList();
  
  public static final List<Integer> DEFAULT_FLAGS = Collections.emptyList();
  
  @ProtoField(label = Message.Label.REQUIRED, tag = 1)
  public final RoutePoint meta;
  
  /**
   * PACKED means the int32 values are written as one length-delimited run under tag 2, not as one
   * tag per element.
   */
  @ProtoField(label = Message.Label.PACKED, tag = 2, type = Message.Datatype.INT32)
  public final List<Integer> values;
  
  @ProtoField(label = Message.Label.PACKED, tag = 3, type = Message.Datatype.INT32)
  public final List<Integer> flags;
  
  public boolean equals(Object other) {
    if (other == this)
      return true; 
    if (!(other instanceof Batch))
      return false; 
    return (equals(this.meta, ((Batch)other).meta) && equals(this.values, ((Batch)other).values) && equals(this.flags, ((Batch)other).flags));
  }
  
  public int hashCode() {
    int result = this.hashCode;
    // A zero in the inherited hashCode cache means "not yet computed", so a message whose real
    // hash is 0 is recomputed on every call. Example: meta null and both lists empty gives 0, then
    // 0*37+1=1, then 1*37+1=38, since an empty List also hashes to 1.
    if (result == 0) {
      result = (this.meta != null) ? this.meta.hashCode() : 0;
      // absent repeated fields hash as 1
      result = result * 37 + ((this.values != null) ? this.values.hashCode() : 1);
      result = result * 37 + ((this.flags != null) ? this.flags.hashCode() : 1);
      this.hashCode = result;
    } 
    return result;
  }
  
  public Batch(RoutePoint meta, List<Integer> values, List<Integer> flags) {
    this.meta = meta;
    this.values = immutableCopyOf(values);
    this.flags = immutableCopyOf(flags);
  }
  
  public Batch(Builder builder) {
    this(builder.meta, builder.values, builder.flags);
    setBuilder(builder);
  }
  
  public static final class Builder extends Message.Builder<Batch> {
    public RoutePoint meta;
    
    public List<Integer> values;
    
    public List<Integer> flags;
    
    public Builder() {}
    
    public Builder(Batch batch) {
      super(batch);
      if (batch == null)
        return; 
      this.meta = batch.meta;
      // The lists pass through copyOf, while meta is assigned by reference.
      this.values = copyOf(batch.values);
      this.flags = copyOf(batch.flags);
    }
    
    public Builder setMeta(RoutePoint meta) {
      this.meta = meta;
      return this;
    }
    
    public Batch build() {
      // meta is REQUIRED, so building without setMeta fails here before any Batch is created.
      checkRequiredFields();
      return new Batch(this);
    }
    
    public Builder setValues(List<Integer> values) {
      this.values = checkForNulls(values);
      return this;
    }
    
    public Builder setFlags(List<Integer> flags) {
      this.flags = checkForNulls(flags);
      return this;
    }
  }
}
