/*
 * Holds one immutable Wire message with two required strings, a repeated string list and optional
 * bytes. Callers fill a Builder and call build, which checks the REQUIRED fields before the
 * constructor takes the values across. Equality and hashing compare all four fields, and because
 * every field is final the hash can be cached in the inherited hashCode field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class ContentBlock extends Message {
    public static final String    DEFAULT_NAME = "";
    public static final String    DEFAULT_VERSION = "";
    /**
     * None of the DEFAULT_ constants are applied by the constructors, so an unset field stays null
     * in the message and readers must fall back to these values themselves.
     */
    public static final List<String>    DEFAULT_TAGS = Collections.emptyList();
    public static final ByteString    DEFAULT_PAYLOAD = ByteString.EMPTY;
    
    
    @ProtoField(tag = 1, type=Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String name;
    
    @ProtoField(tag = 2, type=Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String version;
    
    @ProtoField(tag = 3, type=Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> tags;
    
    @ProtoField(tag = 4, type=Message.Datatype.BYTES, label = Message.Label.OPTIONAL)
    public final ByteString payload;
    
    /** Creates the message from the builder's fields. */
    public ContentBlock(final Builder builder){
        this(builder.name, builder.version, builder.tags, builder.payload);
        // setBuilder can only follow the this(...) call, because Java requires the delegating
        // constructor call to be the first statement.
        setBuilder(builder);
    }
    
    public ContentBlock(final String name, final String version, final List<String> tags, final ByteString payload){
        super();
        this.name = name;
        this.version = version;
        // Only the list passes through Message.immutableCopyOf; the scalar fields are stored
        // exactly as given.
        this.tags = Message.immutableCopyOf(tags);
        this.payload = payload;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ContentBlock)) return false;
        final ContentBlock other = (ContentBlock)o;
        return equals(this.name, other.name) && equals(this.version, other.version) && equals(this.tags, other.tags) && equals(this.payload, other.payload);
    }

    @Override
    public int hashCode() {
        int hash = this.hashCode;
        // A stored 0 means the hash has not been computed yet, so a message whose fields really
        // hash to 0 recomputes it on every call; a null tags list contributes 1 rather than 0.
        if (hash == 0) {
             hash = (this.name != null ? this.name.hashCode() : 0);
             hash = hash * 37 + (this.version != null ? this.version.hashCode() : 0);
             hash = hash * 37 + (this.tags != null ? this.tags.hashCode() : 1);
             hash = hash * 37 + (this.payload != null ? this.payload.hashCode() : 0);
            this.hashCode = hash;
        }
        return hash;
    }
    
    public static final class Builder extends Message.Builder<ContentBlock> {

        public String name;

        public String version;

        public List<String> tags;

        public ByteString payload;
        
        public Builder(){
            super();
        }
        
        public Builder(final ContentBlock message){
            super(message);
            if(message == null) {
                return;
            }
            this.name = message.name;
            this.version = message.version;
            // The list is taken through Message.copyOf, while the scalar fields are shared as they
            // are.
            this.tags = Message.copyOf(message.tags);
            this.payload = message.payload;
        }

        public Builder setName(final String name){
            this.name = name;
            return this;
        }
        
        public Builder setVersion(final String version){
            this.version = version;
            return this;
        }
        
        public Builder setTags(final List<String> tags){
            // checkForNulls screens the list's elements for nulls before the list is kept.
            this.tags = Message.Builder.checkForNulls(tags);
            return this;
        }
        
        public Builder setPayload(final ByteString payload){
            this.payload = payload;
            return this;
        }

        public ContentBlock build() {
            // Runs first so that a builder still missing name or version fails here instead of
            // yielding a message without them.
            checkRequiredFields();
            return new ContentBlock(this);
        }
    }
}
