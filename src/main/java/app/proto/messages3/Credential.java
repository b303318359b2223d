/*
 * Carries a required string and an unsigned 32-bit count, plus an optional unsigned 64-bit value
 * and a flag, as an immutable Wire message. Values go into a Builder, build checks that token and
 * retryCount are present, and the constructor stores all four unchanged. equals and the cached
 * hashCode then compare every field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Credential extends Message {
    public static final String    DEFAULT_TOKEN = "";
    /**
     * These defaults are constants for readers of unset fields; nothing here substitutes them for
     * nulls.
     */
    public static final Integer    DEFAULT_RETRY_COUNT = 0;
    public static final Long    DEFAULT_EXPIRE_TIME = 0L;
    public static final Boolean    DEFAULT_ENABLED = Boolean.FALSE;
    
    
    @ProtoField(tag = 1, type=Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String token;
    
    /**
     * UINT32 and UINT64 are unsigned on the wire but held in signed Integer and Long, so values
     * above the signed maximum show up as negative numbers in Java.
     */
    @ProtoField(tag = 2, type=Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer retryCount;
    
    @ProtoField(tag = 3, type=Message.Datatype.UINT64, label = Message.Label.OPTIONAL)
    public final Long expireTime;
    
    @ProtoField(tag = 4, type=Message.Datatype.BOOL, label = Message.Label.OPTIONAL)
    public final Boolean enabled;
    
    /** Creates the message from the builder's fields. */
    public Credential(final Builder builder){
        this(builder.token, builder.retryCount, builder.expireTime, builder.enabled);
        // setBuilder must come after this(...), which Java requires to be the first statement of
        // the constructor.
        setBuilder(builder);
    }
    
    public Credential(final String token, final Integer retryCount, final Long expireTime, final Boolean enabled){
        super();
        this.token = token;
        this.retryCount = retryCount;
        this.expireTime = expireTime;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Credential)) return false;
        final Credential other = (Credential)o;
        return equals(this.token, other.token) && equals(this.retryCount, other.retryCount) && equals(this.expireTime, other.expireTime) && equals(this.enabled, other.enabled);
    }

    @Override
    public int hashCode() {
        int hash = this.hashCode;
        // The result is cached in the inherited hashCode field. For example, token null,
        // retryCount 2 and the rest null give ((0*37+2)*37+0)*37+0 = 2738. A result of 0 is never
        // cached and is recomputed each time.
        if (hash == 0) {
             hash = (this.token != null ? this.token.hashCode() : 0);
             hash = hash * 37 + (this.retryCount != null ? this.retryCount.hashCode() : 0);
             hash = hash * 37 + (this.expireTime != null ? this.expireTime.hashCode() : 0);
             hash = hash * 37 + (this.enabled != null ? this.enabled.hashCode() : 0);
            this.hashCode = hash;
        }
        return hash;
    }
    
    public static final class Builder extends Message.Builder<Credential> {

        public String token;

        public Integer retryCount;

        public Long expireTime;

        public Boolean enabled;
        
        public Builder(){
            super();
        }
        
        public Builder(final Credential message){
            super(message);
            // A null message leaves every field null, the same as the no-argument constructor.
            if(message == null) {
                return;
            }
            this.token = message.token;
            this.retryCount = message.retryCount;
            this.expireTime = message.expireTime;
            this.enabled = message.enabled;
        }

        public Builder setToken(final String token){
            this.token = token;
            return this;
        }
        
        public Builder setRetryCount(final Integer retryCount){
            this.retryCount = retryCount;
            return this;
        }
        
        public Builder setExpireTime(final Long expireTime){
            this.expireTime = expireTime;
            return this;
        }
        
        public Builder setEnabled(final Boolean enabled){
            this.enabled = enabled;
            return this;
        }

        public Credential build() {
            // Fails the build when token or retryCount is still null; expireTime and enabled may
            // stay unset.
            checkRequiredFields();
            return new Credential(this);
        }
    }
}
