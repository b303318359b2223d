/*
 * Packs a required notification type and an optional raw byte payload into a Wire message. A
 * NotificationBuilder collects both values, and build() checks that the type is set. The
 * constructor then copies both values and passes the builder to setBuilder. The two-argument
 * constructor skips that check.
 */
package app.proto.messages;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.didi.map.sdk.proto.passenger.NotifyMsgType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class Notification2 extends Message {

  /**
   * PullNavi and the empty ByteString are defaults only, and the constructors leave an unset field
   * null.
   */
  public static final NotifyMsgType DEFAULT_TYPE = NotifyMsgType.PullNavi;
  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  /**
   * Marked required, so build() fails while the builder's type is null.
   */
  @ProtoField(label = REQUIRED, tag = 1, type = ENUM)
  public final NotifyMsgType type;

  @ProtoField(tag = 2, type = BYTES)
  public final ByteString payload;

  public Notification2(final NotificationBuilder builder) {
    this(builder.type, builder.payload);
    setBuilder(builder);
  }

  public Notification2(final NotifyMsgType type, final ByteString payload) {
    this.type = type;
    this.payload = payload;
  }

  @Override public boolean equals(final Object other) {
    if (other == this) return true;
    if (!(other instanceof Notification2)) return false;
    final Notification2 o = (Notification2) other;
    return equals(type, o.type) && equals(payload, o.payload);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = type != null ? type.hashCode() : 0;
      // Combines the two hashes as type*37+payload, with null counting as 0. Enum hashes are
      // identity based, so the result can differ between runs.
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class NotificationBuilder extends Builder<Notification2> {

    public NotifyMsgType type;
    public ByteString payload;

    public NotificationBuilder() {
    }

    /**
     * Copies both references, and a null message yields an empty builder.
     */
    public NotificationBuilder(final Notification2 message) {
      super(message);
      if (message == null) return;
      this.type = message.type;
      this.payload = message.payload;
    }

    public NotificationBuilder setType(final NotifyMsgType type) {
      this.type = type;
      return this;
    }

    public NotificationBuilder setPayload(final ByteString payload) {
      this.payload = payload;
      return this;
    }

    /**
     * 将Builder转换为该数据结构对应的Model
     */
    @Override public Notification2 build() {
      // Runs before construction, so a missing type throws here instead of yielding a message that
      // breaks the required rule.
      checkRequiredFields();
      return new Notification2(this);
    }
  }
}
