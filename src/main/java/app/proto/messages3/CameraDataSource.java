/*
 * Immutable protobuf message with a required 32-bit code, optional 32-bit flags and an optional
 * byte payload, built through the nested Builder. Callers fill the builder's public fields or
 * setters. build() then checks that code is set and passes the builder to the constructor, which
 * copies the three values and hands the builder to setBuilder. equals and hashCode compare and
 * hash the same three fields, and the hash is cached after first use.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class CameraDataSource extends Message {

  /**
   * Neither constructor applies these DEFAULT_ constants, so an unset field stays null and readers
   * must fall back on these values themselves.
   */
  public static final Integer     DEFAULT_CODE     = 0;
  public static final Integer     DEFAULT_FLAGS    = 0;
  public static final ByteString  DEFAULT_PAYLOAD  = ByteString.EMPTY;

  @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
  public final Integer     code;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer     flags;

  @ProtoField(tag = 3, type = Datatype.BYTES)
  public final ByteString  payload;

  /**
   * Constructor.
   * 
   * @param code
   * @param flags
   * @param payload
   */
  public CameraDataSource(
      Integer code,
      Integer flags,
      ByteString payload) {

    this.code     = code;
    this.flags    = flags;
    this.payload  = payload;
  }

  /**
   * Constructor.
   * 
   * @param builder The builder instance.
   */
  public CameraDataSource(Builder builder) {

    this(builder.code, builder.flags, builder.payload);
    
    setBuilder(builder);
  }
  
  /**
   * 
   * @see Object#equals(Object)
   */
  @Override
  public boolean equals(
        final Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof CameraDataSource)) {
      return false;
    }
    CameraDataSource other = (CameraDataSource) object;
    return equals(code, other.code)
        && equals(flags, other.flags)
        && equals(payload, other.payload);
  }

  /**
   *
   * @see Object#hashCode()
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // With code 1, flags 2 and payload null the hash is (1 * 37 + 2) * 37 + 0 = 1443. A result
      // of 0 looks the same as not yet cached, so it is recomputed on each call.
      result = code != null ? code.hashCode() : 0;
      result = result * 37 + (flags != null ? flags.hashCode() : 0);
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CameraDataSource> {

    public Integer     code;
    public Integer     flags;
    public ByteString  payload;

    public Builder() {
    }

    public Builder(CameraDataSource message) {

      super(message);

      if (message == null) {
        return;
      }

      this.code     = message.code;
      this.flags    = message.flags;
      this.payload  = message.payload;
    }

    /**
     *
     * @param code
     * @return This builder.
     * @see CameraDataSource#code
     */
    public Builder setCode(final Integer code) {
      this.code = code;
      return this;
    }

    /**
     *
     * @param flags
     * @return This builder.
     * @see CameraDataSource#flags
     */
    public Builder setFlags(final Integer flags) {
      this.flags = flags;
      return this;
    }

    /**
     *
     * @param payload
     * @return This builder.
     * @see CameraDataSource#payload
     */
    public Builder setPayload(final ByteString payload) {
      this.payload = payload;
      return this;
    }

    /**
    *
    * @see Message.Builder#build()
    */
    @Override
   public CameraDataSource build() {
     
     // Throws if code is still null, so a message built here always carries its required field.
     // The field-by-field constructor does no such check.
     checkRequiredFields();

     return new CameraDataSource(this);
   }
  }
}
