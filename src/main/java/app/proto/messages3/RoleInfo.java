/*
 * Immutable protobuf message with five fields: a required name string (tag 1), an optional OldRole
 * enum (tag 2), a required bytes payload (tag 3), an optional bytes extra (tag 4) and an optional
 * 32-bit version (tag 5). Values go either straight into the public constructor, which takes null
 * for any field, or through the Builder. The Builder's build() demands name and payload and lets
 * the other three stay null. equals and hashCode cover all five fields in declaration order.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.OldRole;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RoleInfo extends Message {

  public static final String DEFAULT_NAME = "";

  public static final OldRole DEFAULT_ROLE = OldRole.OldUnknown;

  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  /**
   * Aliases DEFAULT_PAYLOAD, so both are ByteString.EMPTY. It depends on DEFAULT_PAYLOAD being
   * initialized first, which its position above guarantees.
   */
  public static final ByteString DEFAULT_EXTRA = RoleInfo.DEFAULT_PAYLOAD;

  public static final Integer DEFAULT_VERSION = 0;

  @ProtoField(
      label = REQUIRED,
      tag = 1,
      type = STRING
  )
  public final String name;

  /**
   * No label, so the field is optional and may still be null after build().
   */
  @ProtoField(
      tag = 2,
      type = ENUM
  )
  public final OldRole role;

  @ProtoField(
      label = REQUIRED,
      tag = 3,
      type = BYTES
  )
  public final ByteString payload;

  @ProtoField(
      tag = 4,
      type = BYTES
  )
  public final ByteString extra;

  @ProtoField(
      tag = 5,
      type = INT32
  )
  public final Integer version;

  @Override
  public boolean equals(Object object) {
    if (object == this) return true;
    if (!(object instanceof RoleInfo)) return false;
    RoleInfo o = (RoleInfo) object;
    return equals(name, o.name)
        && equals(role, o.role)
        && equals(payload, o.payload)
        && equals(extra, o.extra)
        && equals(version, o.version);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Each null field adds 0. If name and payload each hash to 1 and the rest are null, the fold
    // is (((1*37+0)*37+1)*37+0)*37+0 = 1875530.
    return (result != 0) ? result :
        (hashCode = ((((name != null ? name.hashCode() : 0) * 37
        + (role != null ? role.hashCode() : 0)) * 37
        + (payload != null ? payload.hashCode() : 0)) * 37
        + (extra != null ? extra.hashCode() : 0)) * 37
        + (version != null ? version.hashCode() : 0));
  }

  public RoleInfo(String name, OldRole role, ByteString payload, ByteString extra,
      Integer version) {
    this.name = name;
    this.role = role;
    this.payload = payload;
    this.extra = extra;
    this.version = version;
  }

  private RoleInfo(Builder builder) {
    this(builder.name, builder.role, builder.payload, builder.extra, builder.version);
    setBuilder(builder);
  }

  public static final class Builder extends Message.Builder<RoleInfo> {

    public String name;

    public OldRole role;

    public ByteString payload;

    public ByteString extra;

    public Integer version;

    public Builder() {
    }

    public Builder(RoleInfo message) {
      super(message);
      // A null source leaves every builder field null, so build() then throws until name and
      // payload are set.
      if (message == null) return;
      this.name = message.name;
      this.role = message.role;
      this.payload = message.payload;
      this.extra = message.extra;
      this.version = message.version;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setRole(OldRole role) {
      this.role = role;
      return this;
    }

    public Builder setPayload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    public Builder setExtra(ByteString extra) {
      this.extra = extra;
      return this;
    }

    public Builder setVersion(Integer version) {
      this.version = version;
      return this;
    }

    @Override
    public RoleInfo build() {
      // Throws when name or payload is null. Role, extra and version are not checked.
      checkRequiredFields();
      return new RoleInfo(this);
    }
  }
}
