/*
 * Wraps a repeated list of unsigned 64-bit ids as an immutable Wire message with no required
 * fields. The builder's list is checked for null elements when it is set, and the constructor
 * hands it to Message.immutableCopyOf. equals and hashCode depend on the list alone.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class IdList extends Message {
    public static final List<Long>    DEFAULT_IDS = Collections.emptyList();
    
    
    @ProtoField(tag = 1, type=Message.Datatype.UINT64, label = Message.Label.REPEATED)
    public final List<Long> ids;
    
    /** Creates the message from the builder's fields. */
    public IdList(final Builder builder){
        this(builder.ids);
        setBuilder(builder);
    }
    
    public IdList(final List<Long> ids){
        super();
        this.ids = Message.immutableCopyOf(ids);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof IdList)) return false;
        final IdList other = (IdList)o;
        return equals(this.ids, other.ids);
    }

    @Override
    public int hashCode() {
        int hash = this.hashCode;
        if (hash == 0) {
             // A null list hashes to 1; otherwise the list's own hash is used, and an empty List
             // also hashes to 1 under the java.util.List contract. A result of 0 is not cached.
             hash = (this.ids != null ? this.ids.hashCode() : 1);
            this.hashCode = hash;
        }
        return hash;
    }
    
    public static final class Builder extends Message.Builder<IdList> {

        public List<Long> ids;
        
        public Builder(){
            super();
        }
        
        public Builder(final IdList message){
            super(message);
            if(message == null) {
                return;
            }
            this.ids = Message.copyOf(message.ids);
        }

        public Builder setIds(final List<Long> ids){
            this.ids = Message.Builder.checkForNulls(ids);
            return this;
        }

        public IdList build() {
            // No field is REQUIRED, so build skips checkRequiredFields and accepts an unset list.
            return new IdList(this);
        }
    }
}
