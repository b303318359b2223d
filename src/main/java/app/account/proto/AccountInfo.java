/*
 * Wire protobuf message for a logged-in account: user id, phone, token, uid, nickname, avatar URL
 * and an optional status. Instances are immutable. The nested Builder collects values through
 * chained setters, and build() checks the required fields before passing itself to the builder
 * constructor, which copies the values in. equals and hashCode both cover all seven fields, and
 * the hash is cached after the first computation.
 */
package app.account.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AccountInfo extends Message {

  /**
   * Zero and empty-string defaults, one per field, with DEFAULT_USER_ID_VALUE as a boxed Long
   * matching the userId field type.
   */
  public static final long DEFAULT_USER_ID = 0L;
  public static final String DEFAULT_PHONE = "";
  public static final String DEFAULT_TOKEN = "";
  public static final String DEFAULT_UID = "";
  public static final String DEFAULT_NICKNAME = "";
  public static final String DEFAULT_AVATAR_URL = "";
  public static final Long DEFAULT_USER_ID_VALUE = Long.valueOf(0);
  public static final Integer DEFAULT_STATUS = Integer.valueOf(0);

  /**
   * Tags 1 to 6 carry Label.REQUIRED, while status at tag 7 has no label and may be absent; the
   * tag numbers identify fields on the wire, so renumbering breaks reading data already encoded.
   */
  @ProtoField(tag = 1, label = Label.REQUIRED, type = Datatype.UINT64)
  public final Long userId;

  @ProtoField(tag = 2, label = Label.REQUIRED, type = Datatype.STRING)
  public final String phone;

  @ProtoField(tag = 3, label = Label.REQUIRED, type = Datatype.STRING)
  public final String token;

  @ProtoField(tag = 4, label = Label.REQUIRED, type = Datatype.STRING)
  public final String uid;

  @ProtoField(tag = 5, label = Label.REQUIRED, type = Datatype.STRING)
  public final String nickname;

  @ProtoField(tag = 6, label = Label.REQUIRED, type = Datatype.STRING)
  public final String avatarUrl;

  @ProtoField(tag = 7, type = Datatype.INT32)
  public final Integer status;

  /**
   * Path used by Builder.build(); the seven values are copied by the other constructor, then the
   * builder is handed to the Message base through setBuilder.
   */
  public AccountInfo(Builder builder) {
    this(builder.userId, builder.phone, builder.token, builder.uid, builder.nickname,
        builder.avatarUrl, builder.status);
    setBuilder(builder);
  }

  /**
   * Creates a new {@link AccountInfo} from the specified parameters.
   *
   * @param userId the userId {@link Builder#userId userId}
   * @param nickname the nickname {@link Builder#nickname nickname}
   * @param avatarUrl the avatarUrl {@link Builder#avatarUrl avatarUrl}
   */
  public AccountInfo(Long userId, String phone, String token, String uid, String nickname, String avatarUrl,
      Integer status) {
    // No checks here, so nulls are accepted for every field; only Builder.build() enforces the
    // required ones.
    this.userId = userId;
    this.phone = phone;
    this.token = token;
    this.uid = uid;
    this.nickname = nickname;
    this.avatarUrl = avatarUrl;
    this.status = status;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AccountInfo)) return false;
    AccountInfo o = (AccountInfo)other;
    // All seven fields must match, each compared through the two-argument equals helper inherited
    // from Message.
    return equals(userId, o.userId)
        && equals(phone, o.phone)
        && equals(token, o.token)
        && equals(uid, o.uid)
        && equals(nickname, o.nickname)
        && equals(avatarUrl, o.avatarUrl)
        && equals(status, o.status);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; each step
    // multiplies by 37 and wraps on overflow. If every field is null, the result stays 0 and is
    // recomputed on each call, which still gives the same value.
    int result = hashCode;
    if (result == 0) {
      result = userId != null ? userId.hashCode() : 0;
      result = result * 37 + (phone != null ? phone.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (avatarUrl != null ? avatarUrl.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable counterpart of AccountInfo; fields may be assigned directly or through setters that
   * return this for chaining.
   */
  public static final class Builder extends Message.Builder<AccountInfo> {

    public Long userId;

    public String phone;

    public String token;
    public String uid;

    public String nickname;

    public String avatarUrl;

    public Integer status;

    public Builder() {
    }

    /**
     * A null message leaves every field null, giving the same result as the empty constructor.
     */
    public Builder(AccountInfo message) {
      super(message);
      if (message == null) return;
      this.userId = message.userId;
      this.phone = message.phone;
      this.token = message.token;
      this.uid = message.uid;
      this.nickname = message.nickname;
      this.avatarUrl = message.avatarUrl;
      this.status = message.status;
    }

    /**
     * Setters do no validation; a null stays in place until build() checks it.
     */
    public Builder setToken(String token) {
      this.token = token;
      return this;
    }

    /**
     * 用户id
     */
    public Builder setUserId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder setStatus(Integer status) {
      this.status = status;
      return this;
    }

    public Builder setUid(String uid) {
      this.uid = uid;
      return this;
    }
    public Builder setPhone(String phone) {
      this.phone = phone;
      return this;
    }

    /**
     * 昵称
     */
    public Builder setNickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    /**
     * 头像
     */
    public Builder setAvatarUrl(String avatarUrl) {
      this.avatarUrl = avatarUrl;
      return this;
    }

    @Override
    public AccountInfo build() {
      // Fails when any of userId, phone, token, uid, nickname or avatarUrl is still null, while
      // status may stay null.
      checkRequiredFields();
      return new AccountInfo(this);
    }
  }
}
