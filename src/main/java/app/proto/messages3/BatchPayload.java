/*
 * Wire message pairing a REQUIRED INT32 version on tag 1 with a repeated string list on tag 2 and
 * optional bytes on tag 3. The builder collects values, and build() runs the required-field check
 * before forwarding to the three-argument constructor. That constructor stores items through
 * immutableCopyOf, while version and payload are stored as given. equals and hashCode cover all
 * three fields.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class BatchPayload extends Message {
  public static final Integer DEFAULT_VERSION = 0;

  public static final List<String> DEFAULT_ITEMS = Collections.emptyList();

  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  /** Version field */
  @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
  public final Integer version;

  /** Items field */
  @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
  public final List<String> items;

  /** Payload field */
  @ProtoField(tag = 3, type = Message.Datatype.BYTES)
  public final ByteString payload;

  public BatchPayload(Integer version, List<String> items, ByteString payload) {
    this.version = version;
    this.items = immutableCopyOf(items);
    this.payload = payload;
  }

  public BatchPayload(BatchPayloadBuilder builder) {
    this(builder.version, builder.items, builder.payload);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BatchPayload)) return false;
    BatchPayload o = (BatchPayload)other;
    // Lists compare element by element in order, and okio ByteString payloads compare by content.
    return equals(version, o.version)
        && equals(items, o.items)
        && equals(payload, o.payload);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = version != null ? version.hashCode() : 0;
      // Unlike the other fields, a null items list contributes 1 rather than 0. A non-null list
      // uses List.hashCode, so element order changes the result.
      result = result * 37 + (items != null ? items.hashCode() : 1);
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class BatchPayloadBuilder extends Message.Builder<BatchPayload> {
    public Integer version;

    public List<String> items;

    public ByteString payload;

    public BatchPayloadBuilder() {
    }

    public BatchPayloadBuilder(BatchPayload message) {
      super(message);
      if (message == null) return;
      this.version = message.version;
      // The message's list goes through copyOf before the builder keeps it, while the version and
      // payload references are taken as they are.
      this.items = copyOf(message.items);
      this.payload = message.payload;
    }

    /**
     * Version field
     */
    public BatchPayloadBuilder setVersion(Integer version) {
      this.version = version;
      return this;
    }

    /**
     * Items field
     */
    public BatchPayloadBuilder setItems(List<String> items) {
      // The builder keeps whatever checkForNulls returns, and the constructor later passes that
      // value through immutableCopyOf.
      this.items = checkForNulls(items);
      return this;
    }

    /**
     * Payload field
     */
    public BatchPayloadBuilder setPayload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    @Override
    public BatchPayload build() {
      checkRequiredFields();
      return new BatchPayload(this);
    }
  }
}
