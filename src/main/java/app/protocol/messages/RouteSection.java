/*
 * Describes one section of a route as an immutable protobuf message: two required int32 indices,
 * fromIndex and toIndex, plus repeated RoutePoint steps and RouteSegment notices. The Builder
 * gathers the values, and build checks that both indices are set. The constructor stores the
 * indices as given and passes both lists through immutableCopyOf.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RouteSection extends Message {

  public static final Integer DEFAULT_FROM_INDEX = 0;
  public static final Integer DEFAULT_TO_INDEX = 0;
  public static final List<RoutePoint> DEFAULT_STEPS = Collections.emptyList();
  public static final List<RouteSegment> DEFAULT_NOTICES = Collections.emptyList();
  @ProtoField(
      tag = 1,
      type = Datatype.INT32,
      label = Message.Label.REQUIRED
  )
  public final Integer fromIndex;
  @ProtoField(
      tag = 2,
      type = Datatype.INT32,
      label = Message.Label.REQUIRED
  )
  public final Integer toIndex;
  @ProtoField(
      tag = 3,
      messageType = RoutePoint.class,
      label = Message.Label.REPEATED
  )
  public final List<RoutePoint> steps;
  @ProtoField(
      tag = 4,
      messageType = RouteSegment.class,
      label = Message.Label.REPEATED
  )
  public final List<RouteSegment> notices;

  public RouteSection(Integer fromIndex, Integer toIndex, List<RoutePoint> steps,
      List<RouteSegment> notices) {
    this.fromIndex = fromIndex;
    this.toIndex = toIndex;
    this.steps = immutableCopyOf(steps);
    this.notices = immutableCopyOf(notices);
  }

  public RouteSection(Builder builder) {
    this(builder.fromIndex, builder.toIndex, builder.steps, builder.notices);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof RouteSection)) {
      return false;
    }
    RouteSection o = (RouteSection) other;
    return equals(fromIndex, o.fromIndex)
        && equals(toIndex, o.toIndex)
        && equals(steps, o.steps)
        && equals(notices, o.notices);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = fromIndex != null ? fromIndex.hashCode() : 0;
      result = result * 37 + (toIndex != null ? toIndex.hashCode() : 0);
      // Example: fromIndex 0, toIndex 4 and two empty lists give ((0 * 37 + 4) * 37 + 1) * 37 + 1
      // = 5514.
      result = result * 37 + (steps != null ? steps.hashCode() : 1);
      result = result * 37 + (notices != null ? notices.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RouteSection> {

    public Integer fromIndex;
    public Integer toIndex;
    public List<RoutePoint> steps;
    public List<RouteSegment> notices;

    public Builder() {
    }

    public Builder(RouteSection message) {
      super(message);
      if (message == null) return;
      this.fromIndex = message.fromIndex;
      this.toIndex = message.toIndex;
      this.steps = copyOf(message.steps);
      this.notices = copyOf(message.notices);
    }

    public Builder setFromIndex(Integer fromIndex) {
      this.fromIndex = fromIndex;
      return this;
    }

    public Builder setToIndex(Integer toIndex) {
      this.toIndex = toIndex;
      return this;
    }

    public Builder setSteps(List<RoutePoint> steps) {
      // Replaces any earlier steps list entirely; no method adds a single step.
      this.steps = checkForNulls(steps);
      return this;
    }

    public Builder setNotices(List<RouteSegment> notices) {
      this.notices = checkForNulls(notices);
      return this;
    }

    @Override
    public RouteSection build() {
      // Throws when fromIndex or toIndex is null; empty or unset steps and notices are accepted.
      checkRequiredFields();
      return new RouteSection(this);
    }
  }
}
