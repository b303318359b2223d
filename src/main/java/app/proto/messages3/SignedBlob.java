/*
 * Wire message carrying a named byte payload with a checksum and a version. All four fields are
 * REQUIRED, on tags 1, 3, 4 and 5, with tag 2 unassigned. The class only stores and compares the
 * bytes: nothing here computes a checksum from data or compares one against the other, so any
 * pairing a caller builds is kept as given. build() requires all four fields before the builder
 * constructor runs.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SignedBlob extends Message {
  public static final String DEFAULT_NAME = "";

  public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

  /**
   * DEFAULT_CHECKSUM is the same ByteString.EMPTY instance as DEFAULT_DATA, and neither is applied
   * to unset fields.
   */
  public static final ByteString DEFAULT_CHECKSUM = DEFAULT_DATA;

  public static final Integer DEFAULT_VERSION = 0;

  /** Name field */
  @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String name;

  /** Data field */
  @ProtoField(tag = 3, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
  public final ByteString data;

  /** Checksum field */
  @ProtoField(tag = 4, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
  public final ByteString checksum;

  /** Version field */
  @ProtoField(tag = 5, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
  public final Integer version;

  public SignedBlob(String name, ByteString data, ByteString checksum, Integer version) {
    this.name = name;
    this.data = data;
    this.checksum = checksum;
    this.version = version;
  }

  public SignedBlob(SignedBlobBuilder builder) {
    this(builder.name, builder.data, builder.checksum, builder.version);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SignedBlob)) return false;
    SignedBlob o = (SignedBlob)other;
    // ByteString equality is by content, so two blobs with equal bytes in data and checksum
    // compare equal even when they hold different ByteString objects.
    return equals(name, o.name)
        && equals(data, o.data)
        && equals(checksum, o.checksum)
        && equals(version, o.version);
  }

  @Override
  public int hashCode() {
    // Combines name, data, checksum and version with the usual multiply-by-37 steps and caches the
    // result. data and checksum contribute their content-based ByteString hashes.
    int result = hashCode;
    if (result == 0) {
      result = name != null ? name.hashCode() : 0;
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (checksum != null ? checksum.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class SignedBlobBuilder extends Message.Builder<SignedBlob> {
    public String name;

    public ByteString data;

    public ByteString checksum;

    public Integer version;

    public SignedBlobBuilder() {
    }

    public SignedBlobBuilder(SignedBlob message) {
      super(message);
      if (message == null) return;
      // The ByteString references are shared with the source message, not copied. okio ByteString
      // is immutable, so sharing cannot change either message.
      this.name = message.name;
      this.data = message.data;
      this.checksum = message.checksum;
      this.version = message.version;
    }

    /**
     * Name field
     */
    public SignedBlobBuilder setName(String name) {
      this.name = name;
      return this;
    }

    /**
     * Data field
     */
    public SignedBlobBuilder setData(ByteString data) {
      this.data = data;
      return this;
    }

    /**
     * Checksum field
     */
    public SignedBlobBuilder setChecksum(ByteString checksum) {
      this.checksum = checksum;
      return this;
    }

    /**
     * Version field
     */
    public SignedBlobBuilder setVersion(Integer version) {
      this.version = version;
      return this;
    }

    @Override
    public SignedBlob build() {
      checkRequiredFields();
      return new SignedBlob(this);
    }
  }
}
