/*
 * Pairs a nested PushMessage2 with an unsigned 64-bit count in an immutable Wire message, and both
 * fields are REQUIRED. The builder collects the two values and build checks them. Equality and
 * hashing defer to the nested message's own equals and hashCode.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ItemRef extends Message {
    public static final Long    DEFAULT_COUNT = 0L;
    
    
    /**
     * Type MESSAGE makes this a nested message held by reference, and the Builder's copy
     * constructor shares that same object.
     */
    @ProtoField(tag = 1, type=Message.Datatype.MESSAGE, label = Message.Label.REQUIRED)
    public final PushMessage2 item;
    
    @ProtoField(tag = 2, type=Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long count;
    
    /** Creates the message from the builder's fields. */
    public ItemRef(final Builder builder){
        this(builder.item, builder.count);
        setBuilder(builder);
    }
    
    public ItemRef(final PushMessage2 item, final Long count){
        super();
        this.item = item;
        this.count = count;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ItemRef)) return false;
        final ItemRef other = (ItemRef)o;
        return equals(this.item, other.item) && equals(this.count, other.count);
    }

    @Override
    public int hashCode() {
        int hash = this.hashCode;
        if (hash == 0) {
             hash = (this.item != null ? this.item.hashCode() : 0);
             // With item null and count 5, the hash is 0*37 + Long.hashCode(5) = 5.
             hash = hash * 37 + (this.count != null ? this.count.hashCode() : 0);
            this.hashCode = hash;
        }
        return hash;
    }
    
    public static final class Builder extends Message.Builder<ItemRef> {

        public PushMessage2 item;

        public Long count;
        
        public Builder(){
            super();
        }
        
        public Builder(final ItemRef message){
            super(message);
            if(message == null) {
                return;
            }
            this.item = message.item;
            this.count = message.count;
        }

        public Builder setItem(final PushMessage2 item){
            this.item = item;
            return this;
        }
        
        public Builder setCount(final Long count){
            this.count = count;
            return this;
        }

        public ItemRef build() {
            // Fails while item or count is null; a count of 0 is a set value, not a missing one.
            checkRequiredFields();
            return new ItemRef(this);
        }
    }
}
