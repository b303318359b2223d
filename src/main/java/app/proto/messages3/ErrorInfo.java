/*
 * Represents an immutable Wire message with a signed 32-bit code, a string, a signed 64-bit
 * timestamp and an optional detail string, of which the first three are REQUIRED. A Builder
 * gathers the values, build checks the required ones, and the message keeps them unchanged for
 * equals and the cached hashCode.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ErrorInfo extends Message {
    public static final String    DEFAULT_MESSAGE = "";
    public static final String    DEFAULT_DETAIL = "";
    /**
     * The defaults are declared in a different order from the field tags, and the constructors do
     * not fill them in.
     */
    public static final Integer    DEFAULT_CODE = 0;
    public static final Long    DEFAULT_TIMESTAMP = 0L;
    
    
    /**
     * Tag numbers, not field order, identify each value on the wire, so changing a tag breaks
     * compatibility with data already encoded.
     */
    @ProtoField(tag = 1, type=Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer code;
    
    @ProtoField(tag = 2, type=Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String message;
    
    @ProtoField(tag = 3, type=Message.Datatype.INT64, label = Message.Label.REQUIRED)
    public final Long timestamp;
    
    @ProtoField(tag = 4, type=Message.Datatype.STRING, label = Message.Label.OPTIONAL)
    public final String detail;
    
    /** Creates the message from the builder's fields. */
    public ErrorInfo(final Builder builder){
        this(builder.code, builder.message, builder.timestamp, builder.detail);
        setBuilder(builder);
    }
    
    public ErrorInfo(final Integer code, final String message, final Long timestamp, final String detail){
        super();
        this.code = code;
        this.message = message;
        this.timestamp = timestamp;
        this.detail = detail;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ErrorInfo)) return false;
        final ErrorInfo other = (ErrorInfo)o;
        return equals(this.code, other.code) && equals(this.message, other.message) && equals(this.timestamp, other.timestamp) && equals(this.detail, other.detail);
    }

    @Override
    public int hashCode() {
        int hash = this.hashCode;
        // With code 404 and the other fields null, the hash is 404*37*37*37 = 20463812. The field
        // order here sets the multipliers, so reordering the lines changes every hash.
        if (hash == 0) {
             hash = (this.code != null ? this.code.hashCode() : 0);
             hash = hash * 37 + (this.message != null ? this.message.hashCode() : 0);
             hash = hash * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
             hash = hash * 37 + (this.detail != null ? this.detail.hashCode() : 0);
            this.hashCode = hash;
        }
        return hash;
    }
    
    public static final class Builder extends Message.Builder<ErrorInfo> {

        public Integer code;

        public String message;

        public Long timestamp;

        public String detail;
        
        public Builder(){
            super();
        }
        
        public Builder(final ErrorInfo message){
            super(message);
            if(message == null) {
                return;
            }
            this.code = message.code;
            // Here message is the source ErrorInfo, so message.message is that message's text
            // field.
            this.message = message.message;
            this.timestamp = message.timestamp;
            this.detail = message.detail;
        }

        public Builder setCode(final Integer code){
            this.code = code;
            return this;
        }
        
        public Builder setMessage(final String message){
            this.message = message;
            return this;
        }
        
        public Builder setTimestamp(final Long timestamp){
            this.timestamp = timestamp;
            return this;
        }
        
        public Builder setDetail(final String detail){
            this.detail = detail;
            return this;
        }

        public ErrorInfo build() {
            // Stops the build while code, message or timestamp is null; detail may be left unset.
            checkRequiredFields();
            return new ErrorInfo(this);
        }
    }
}
