/*
 * Immutable Wire message pairing a nested CodeMessage credential with an unsigned 64-bit expiry,
 * both required. Callers fill a CredentialRefBuilder through chained setters and call build(),
 * which checks both fields before the constructor copies them; the two-argument constructor skips
 * that check. equals and hashCode cover both fields, and the hash is cached in the inherited
 * hashCode field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * <h4>Protocol Buffer Definitions</h4>
 * <p>
 * <pre>
 * message CredentialRef
 * {
 *     required        CodeMessage    credential  =  1;
 *     required        uint64         expiry      =  2   [default = 0];
 * }
 * </pre>
 * </p>
 */
public final class CredentialRef extends Message {
  public static final Long DEFAULT_EXPIRY = 0L;
  @ProtoField(tag = 1, label = REQUIRED)
  public final CodeMessage credential;
  /**
   * Held in a signed Long, so a wire value above Long.MAX_VALUE reads as negative; 2^64-1 appears
   * as -1.
   */
  @ProtoField(tag = 2, label = REQUIRED, type = UINT64)
  public final Long expiry;

  public static final class CredentialRefBuilder extends Message.Builder<CredentialRef> {
    public CodeMessage credential;
    public Long expiry;

    public CredentialRefBuilder() {
    }

    /**
     * super(ref) carries the source's unknown fields over; a null ref leaves an empty builder.
     */
    public CredentialRefBuilder(CredentialRef ref) {
      super(ref);
      if (ref == null) {
        return;
      }
      this.credential = ref.credential;
      this.expiry = ref.expiry;
    }

    public CredentialRefBuilder setCredential(CodeMessage credential) {
      this.credential = credential;
      return this;
    }

    public CredentialRefBuilder setExpiry(Long expiry) {
      this.expiry = expiry;
      return this;
    }

    @Override
    public CredentialRef build() {
      // Throws IllegalStateException when credential or expiry is still null.
      checkRequiredFields();
      return new CredentialRef(this);
    }
  }

  public CredentialRef(CredentialRefBuilder builder) {
    this(builder.credential, builder.expiry);
    setBuilder(builder);
  }

  public CredentialRef(CodeMessage credential, Long expiry) {
    this.credential = credential;
    this.expiry = expiry;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CredentialRef)) {
      return false;
    }
    CredentialRef other = (CredentialRef) o;
    return equals(credential, other.credential)
        && equals(expiry, other.expiry);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: credential null and expiry 5 gives 0, then 0*37+5 = 5, which is then cached.
      result = credential != null ? credential.hashCode() : 0;
      result = result * 37 + (expiry != null ? expiry.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
}
