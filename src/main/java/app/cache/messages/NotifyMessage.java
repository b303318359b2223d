/*
 * Wraps a required NotifyMsgType and an optional opaque ByteString payload as an immutable Wire
 * message. It is built through NotifyMessageBuilder, whose build() throws unless type is set. The
 * payload bytes are not parsed anywhere in this class.
 */
package app.cache.messages;

import com.didi.map.sdk.proto.driver.NotifyMsgType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class NotifyMessage extends com.squareup.wire.Message {
  public static final NotifyMsgType DEFAULT_TYPE = NotifyMsgType.PullNavi;
  /**
   * This empty default is never applied. An unset payload stays null, which equals() treats as
   * different from an empty one.
   */
  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  @ProtoField(
      label = Message.Label.REQUIRED,
      tag = 1,
      type = Datatype.ENUM
  )
  public final NotifyMsgType type;
  @ProtoField(
      tag = 2,
      type = Datatype.BYTES
  )
  public final ByteString payload;

  public NotifyMessage(NotifyMessageBuilder builder) {
    this(builder.type, builder.payload);
    setBuilder(builder);
  }

  public NotifyMessage(NotifyMsgType type, ByteString payload) {
    this.type = type;
    this.payload = payload;
  }

  public static final class NotifyMessageBuilder extends Message.Builder<NotifyMessage> {
    public NotifyMsgType type;
    public ByteString payload;

    public NotifyMessageBuilder() {
    }

    public NotifyMessageBuilder(NotifyMessage message) {
      super(message);
      if (message == null) return;
      this.type = message.type;
      this.payload = message.payload;
    }


    @Override
    public NotifyMessage build() {
      checkRequiredFields();
      return new NotifyMessage(this);
    }

    public NotifyMessageBuilder setType(NotifyMsgType type) {
      this.type = type;
      return this;
    }

    public NotifyMessageBuilder setPayload(ByteString payload) {
      this.payload = payload;
      return this;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NotifyMessage)) return false;
    NotifyMessage o = (NotifyMessage) other;
    return equals(type, o.type)
        && equals(payload, o.payload);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      int hashCode = (type != null ? type.hashCode() : 0);
      // Two fields are folded with 37: a type hash t and a payload hash p give t × 37 + p.
      // ByteString hashes by content, so equal bytes give equal hashes.
      hashCode = hashCode * 37 + (payload != null ? payload.hashCode() : 0);
      result = hashCode;
      this.hashCode = result;
    }
    return result;
  }
}
