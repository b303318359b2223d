/*
 * Protobuf message with two INT64 values, timestamp and version, and two repeated lists, events of
 * Reference and attachments of Anchor; none of them is required. PayloadBuilder gathers the
 * fields, and build() constructs without validation. The constructor passes both lists through
 * immutableCopyOf and stores the scalar values as given. Document3 holds one of these as its body
 * field.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REPEATED;

public final class Payload extends Message {

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final List<Reference> DEFAULT_EVENTS = Collections.<Reference>emptyList();

  /**
   * DEFAULT_VERSION aliases DEFAULT_TIMESTAMP, so both are 0L. The constructor does not apply
   * them, so unset fields stay null.
   */
  public static final Long DEFAULT_VERSION = DEFAULT_TIMESTAMP;

  public static final List<Anchor> DEFAULT_ATTACHMENTS = Collections.<Anchor>emptyList();

  @ProtoField(tag = 1, type = INT64)
  public final Long timestamp;

  @ProtoField(tag = 2, messageType = Reference.class, label = REPEATED)
  public final List<Reference> events;

  @ProtoField(tag = 3, type = INT64)
  public final Long version;

  @ProtoField(tag = 4, messageType = Anchor.class, label = REPEATED)
  public final List<Anchor> attachments;

  public Payload(Long timestamp, List<Reference> events, Long version, List<Anchor> attachments) {
    this.timestamp = timestamp;
    this.events = immutableCopyOf(events);
    this.version = version;
    this.attachments = immutableCopyOf(attachments);
  }

  private Payload(PayloadBuilder builder) {
    this(builder.timestamp, builder.events, builder.version, builder.attachments);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Payload)) return false;
    Payload o = (Payload) other;
    return equals(timestamp, o.timestamp)
        && equals(events, o.events)
        && equals(version, o.version)
        && equals(attachments, o.attachments);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Scalars contribute 0 when null, and lists contribute 1, the empty-list hash. For timestamp
      // 5, null events, version 2 and null attachments the steps are 5, then 5 * 37 + 1 = 186,
      // then 186 * 37 + 2 = 6884, then 6884 * 37 + 1 = 254709. The result is cached unless it is
      // 0.
      result = timestamp != null ? timestamp.hashCode() : 0;
      result = result * 37 + (events != null ? events.hashCode() : 1);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (attachments != null ? attachments.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class PayloadBuilder extends Message.Builder<Payload> {

    public Long timestamp;

    public List<Reference> events;

    public Long version;

    public List<Anchor> attachments;

    public PayloadBuilder() {
    }

    /**
     * Seeds an editable builder from a message, with both lists going through copyOf. A null
     * message leaves all fields null.
     */
    public PayloadBuilder(Payload message) {
      super(message);
      if (message == null) return;
      this.timestamp = message.timestamp;
      this.events = copyOf(message.events);
      this.version = message.version;
      this.attachments = copyOf(message.attachments);
    }

    public PayloadBuilder setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public PayloadBuilder setEvents(List<Reference> events) {
      this.events = checkForNulls(events);
      return this;
    }

    public PayloadBuilder setVersion(Long version) {
      this.version = version;
      return this;
    }

    public PayloadBuilder setAttachments(List<Anchor> attachments) {
      this.attachments = checkForNulls(attachments);
      return this;
    }

    @Override
    public Payload build() {
      // Payload declares no REQUIRED fields, so build() goes straight to the constructor.
      return new Payload(this);
    }
  }
}
