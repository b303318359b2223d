/*
 * Wraps one repeated field of RouteSection messages as an immutable protobuf message with no
 * required fields, so build constructs it without any check.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RouteSectionList extends Message {

  public static final List<RouteSection> DEFAULT_SECTIONS = Collections.emptyList();
  @ProtoField(
      tag = 1,
      messageType = RouteSection.class,
      label = Message.Label.REPEATED
  )
  public final List<RouteSection> sections;

  public RouteSectionList(List<RouteSection> sections) {
    this.sections = immutableCopyOf(sections);
  }

  public RouteSectionList(Builder builder) {
    this(builder.sections);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof RouteSectionList)) {
      return false;
    }
    RouteSectionList o = (RouteSectionList) other;
    return equals(sections, o.sections);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // With a single field, the hash is just the list's hash. Null counts as 1, which matches the
      // List contract's value for an empty list, so an unset list and an empty list both hash to
      // 1.
      result = sections != null ? sections.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RouteSectionList> {

    public List<RouteSection> sections;

    public Builder() {
    }

    public Builder(RouteSectionList message) {
      super(message);
      if (message == null) return;
      this.sections = copyOf(message.sections);
    }

    public Builder setSections(List<RouteSection> sections) {
      this.sections = checkForNulls(sections);
      return this;
    }

    @Override
    public RouteSectionList build() {
      // No required-field check runs here, so even an empty builder yields a message.
      return new RouteSectionList(this);
    }
  }
}
