/*
 * Bundles a required CodeMessage header with a repeated list of RelationRecord entries as an
 * immutable Wire message. Values pass through a Builder, where setItems screens the list for null
 * elements. build then checks the header, and the constructor stores the list through
 * Message.immutableCopyOf. Equality and the cached hash combine the header with the whole list.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class PoiList extends Message {
    public static final List<RelationRecord>    DEFAULT_ITEMS = Collections.emptyList();
    
    
    @ProtoField(tag = 1, type=Message.Datatype.MESSAGE, label = Message.Label.REQUIRED)
    public final CodeMessage header;
    
    /**
     * messageType names the element class, which Java's erased generic List type does not carry at
     * runtime.
     */
    @ProtoField(tag = 2, type=Message.Datatype.MESSAGE, label = Message.Label.REPEATED, messageType = RelationRecord.class)
    public final List<RelationRecord> items;
    
    /** Creates the message from the builder's fields. */
    public PoiList(final Builder builder){
        this(builder.header, builder.items);
        setBuilder(builder);
    }
    
    public PoiList(final CodeMessage header, final List<RelationRecord> items){
        super();
        this.header = header;
        this.items = Message.immutableCopyOf(items);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PoiList)) return false;
        final PoiList other = (PoiList)o;
        return equals(this.header, other.header) && equals(this.items, other.items);
    }

    @Override
    public int hashCode() {
        int hash = this.hashCode;
        if (hash == 0) {
             hash = (this.header != null ? this.header.hashCode() : 0);
             // A null items list adds 1 rather than 0. Otherwise the list's own hash is used, and
             // it follows element order, so the same records in another order give a different
             // hash and fail equals.
             hash = hash * 37 + (this.items != null ? this.items.hashCode() : 1);
            this.hashCode = hash;
        }
        return hash;
    }
    
    public static final class Builder extends Message.Builder<PoiList> {

        public CodeMessage header;

        public List<RelationRecord> items;
        
        public Builder(){
            super();
        }
        
        public Builder(final PoiList message){
            super(message);
            if(message == null) {
                return;
            }
            this.header = message.header;
            this.items = Message.copyOf(message.items);
        }

        public Builder setHeader(final CodeMessage header){
            this.header = header;
            return this;
        }
        
        public Builder setItems(final List<RelationRecord> items){
            this.items = Message.Builder.checkForNulls(items);
            return this;
        }

        public PoiList build() {
            // Only header is REQUIRED, so an empty or unset items list passes.
            checkRequiredFields();
            return new PoiList(this);
        }
    }
}
