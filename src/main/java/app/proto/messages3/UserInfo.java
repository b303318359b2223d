/*
 * Holds a user record as an immutable Wire message: a required username plus an optional nickname,
 * email and age. UserInfoBuilder collects values through chained setters or by copying an existing
 * message. build() rejects a missing username before the constructor copies the four fields.
 * equals and the lazily cached hashCode cover the same four fields.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserInfo extends Message {

  public static final String DEFAULT_USERNAME = "";
  public static final String DEFAULT_NICKNAME = "";
  public static final String DEFAULT_EMAIL = "";
  public static final Integer DEFAULT_AGE = 0;

  /**
   * The only REQUIRED field; build() checks only that it is not null and does not look at its
   * content.
   */
  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String username;

  @ProtoField(tag = 2, type = STRING)
  public final String nickname;

  @ProtoField(tag = 3, type = STRING)
  public final String email;

  @ProtoField(tag = 4, type = INT32)
  public final Integer age;

  public UserInfo(UserInfoBuilder userinfobuilder, Void usermarker) {
    this(userinfobuilder);
  }

  public UserInfo(String s, String s2, String s3, Integer integer) {
    username = s;
    nickname = s2;
    email = s3;
    age = integer;
  }

  /**
   * setBuilder lets the Wire base copy unknown fields held by the builder.
   */
  public UserInfo(UserInfoBuilder b) {
    this(b.username, b.nickname, b.email, b.age);
    setBuilder(b);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this)
      return true;
    if (!(obj instanceof UserInfo))
      return false;
    UserInfo o = (UserInfo) obj;
    return equals(username, o.username) && equals(nickname, o.nickname) && equals(email, o.email) && equals(age, o.age);
  }



  @Override
  public int hashCode() {
    int i = hashCode;
    if (i == 0) {
      // Example: username "ab" (hash 3105) with the other fields null gives 3105, 114885, 4250745,
      // then 157277565.
      i = username == null ? 0 : username.hashCode();
      i = i * 37 + (nickname == null ? 0 : nickname.hashCode());
      i = i * 37 + (email == null ? 0 : email.hashCode());
      i = i * 37 + (age == null ? 0 : age.hashCode());
      hashCode = i;
    }
    return i;
  }

  public static final class UserInfoBuilder extends Message.Builder<UserInfo> {

    public String username;
    public String nickname;
    public String email;
    public Integer age;

    public UserInfoBuilder() {
    }

    /**
     * A null message leaves all four fields null.
     */
    public UserInfoBuilder(UserInfo message) {
      super(message);
      if (message == null)
        return;

      username = message.username;
      nickname = message.nickname;
      email = message.email;
      age = message.age;
    }

    public UserInfoBuilder setUsername(String s) {
      username = s;
      return this;
    }

    public UserInfoBuilder setNickname(String s) {
      nickname = s;
      return this;
    }

    public UserInfoBuilder setEmail(String s) {
      email = s;
      return this;
    }

    public UserInfoBuilder setAge(Integer integer) {
      age = integer;
      return this;
    }

    @Override
    public UserInfo build() {
      // Throws before construction if username is null.
      checkRequiredFields();
      return new UserInfo(this, null);
    }

  }

}
