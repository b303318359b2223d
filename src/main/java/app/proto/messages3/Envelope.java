/*
 * Defines a protobuf message that pairs a required nested message header with a required unsigned
 * 64-bit version. The Builder's build checks that both are set before it calls the private
 * constructor; the public constructor does no such check and can produce an instance with null
 * fields.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Envelope extends Message {

  public static final Long DEFAULT_VERSION = 0L;

  @ProtoField(
      tag = 1,
      label = REQUIRED
  )
  public final CodeMessage header;

  /**
   * UINT64 values are held in a signed Long, so versions above Long.MAX_VALUE read as negative;
   * the largest unsigned value, 2^64 - 1, appears as -1L.
   */
  @ProtoField(
      tag = 2,
      type = UINT64,
      label = REQUIRED
  )
  public final Long version;

  private Envelope(Builder builder) {
    this(builder.header, builder.version);
    setBuilder(builder);
  }

  public Envelope(CodeMessage header, Long version) {
    this.header = header;
    this.version = version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Envelope)) return false;
    Envelope other = (Envelope) o;
    return equals(header, other.header)
        && equals(version, other.version);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Combines the two field hashes as header * 37 + version, with null counting as 0; for
      // example, a null header and version 5 give 0 * 37 + 5 = 5.
      result = (header != null ? header.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Envelope> {

    public CodeMessage header;

    public Long version;

    public Builder() {
    }

    public Builder(Envelope message) {
      super(message);
      if (message == null) return;
      this.header = message.header;
      this.version = message.version;
    }

    public Builder setHeader(CodeMessage header) {
      this.header = header;
      return this;
    }

    public Builder setVersion(Long version) {
      this.version = version;
      return this;
    }

    @Override
    public Envelope build() {
      checkRequiredFields();
      return new Envelope(this);
    }
  }
}
