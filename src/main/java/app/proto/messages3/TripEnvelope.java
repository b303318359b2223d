/*
 * Holds an immutable Wire message pairing a REQUIRED CodeMessage header with an optional
 * Credential. The nested builder checks that the header is set before constructing. equals and the
 * cached hashCode defer to both nested messages' own implementations.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TripEnvelope
  extends Message
{
  /**
   * Has no DEFAULT constant; as a REQUIRED nested message, it must be set before build().
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=1)
  public final CodeMessage header;
  @ProtoField(tag=2)
  public final Credential metadata;
  
  private TripEnvelope(TripEnvelopeBuilder paramTripEnvelopeBuilder)
  {
    this(paramTripEnvelopeBuilder.header, paramTripEnvelopeBuilder.metadata);
    setBuilder(paramTripEnvelopeBuilder);
  }
  
  /**
   * The public constructor runs no check, so it can produce an envelope with a null header that
   * build() would reject.
   */
  public TripEnvelope(CodeMessage paramCodeMessage, Credential paramCredential)
  {
    this.header = paramCodeMessage;
    this.metadata = paramCredential;
  }
  
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof TripEnvelope)) {
      return false;
    }
    paramObject = (TripEnvelope)paramObject;
    return (!equals(this.header, ((TripEnvelope)paramObject).header)) || (!equals(this.metadata, ((TripEnvelope)paramObject).metadata)) ? false : true;
  }
  
  /**
   * Computes headerHash * 37 + metadataHash, with null counting 0. For example, a header hashing
   * to 2 and no metadata gives 74.
   */
  public int hashCode()
  {
    int i = this.hashCode;
    int j = i;
    if (i == 0)
    {
      if (this.header != null) {
        i = this.header.hashCode();
      } else {
        i = 0;
      }
      j = i * 37;
      if (this.metadata != null) {
        i = this.metadata.hashCode();
      } else {
        i = 0;
      }
      this.hashCode = (j + i);
      j = this.hashCode;
    }
    return j;
  }
  
  public static final class TripEnvelopeBuilder
    extends Message.Builder<TripEnvelope>
  {
    public CodeMessage header;
    public Credential metadata;
    
    public TripEnvelopeBuilder() {}
    
    public TripEnvelopeBuilder(TripEnvelope paramTripEnvelope)
    {
      super(paramTripEnvelope);
      if (paramTripEnvelope == null) {
        return;
      }
      this.header = paramTripEnvelope.header;
      this.metadata = paramTripEnvelope.metadata;
    }
    
    public TripEnvelope build()
    {
      // Rejects a builder whose header is still null; metadata may be absent.
      checkRequiredFields();
      return new TripEnvelope(this);
    }
    
    public TripEnvelopeBuilder setHeader(CodeMessage paramCodeMessage)
    {
      this.header = paramCodeMessage;
      return this;
    }
    
    public TripEnvelopeBuilder setMetadata(Credential paramCredential)
    {
      this.metadata = paramCredential;
      return this;
    }
  }
}
