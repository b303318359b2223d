/*
 * Immutable protobuf message that pairs a required nested CodeMessage header (tag 1) with a
 * repeated list of RelationRecord entries (tag 2). The public constructor and the builder path
 * both store the list through immutableCopyOf. build() insists only on the header.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class HeaderedList extends Message {

  public static final List<RelationRecord> DEFAULT_ENTRIES = Collections.emptyList();

  @ProtoField(
      label = REQUIRED,
      tag = 1
  )
  public final CodeMessage header;

  @ProtoField(
      label = REPEATED,
      tag = 2,
      messageType = RelationRecord.class
  )
  public final List<RelationRecord> entries;

  @Override
  public boolean equals(Object object) {
    if (object == this) return true;
    if (!(object instanceof HeaderedList)) return false;
    HeaderedList o = (HeaderedList) object;
    return equals(header, o.header)
        && equals(entries, o.entries);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    return (result != 0) ? result :
        (hashCode = (header != null ? header.hashCode() : 0) * 37
        + (entries != null ? entries.hashCode() : 1));
  }

  public HeaderedList(CodeMessage header, List<RelationRecord> entries) {
    this.header = header;
    this.entries = immutableCopyOf(entries);
  }

  private HeaderedList(Builder builder) {
    this(builder.header, builder.entries);
    setBuilder(builder);
  }

  public static final class Builder extends Message.Builder<HeaderedList> {

    public CodeMessage header;

    public List<RelationRecord> entries;

    public Builder() {
    }

    public Builder(HeaderedList message) {
      super(message);
      if (message == null) return;
      this.header = message.header;
      this.entries = copyOf(message.entries);
    }

    public Builder setHeader(CodeMessage header) {
      this.header = header;
      return this;
    }

    public Builder setEntries(List<RelationRecord> entries) {
      // checkForNulls screens the list for null elements when it is set, not at build time.
      // Assigning the public entries field directly skips that check.
      this.entries = checkForNulls(entries);
      return this;
    }

    @Override
    public HeaderedList build() {
      // Entries are repeated and not checked here, so only a missing header makes this throw.
      checkRequiredFields();
      return new HeaderedList(this);
    }
  }
}
