/*
 * Describes a route plan as a Wire message with five required fields and one optional Settings2 at
 * tag 6. The required fields are a step count, a start and end LocationInfo, an index and a
 * priority. Callers fill a RoutePlanBuilder and call build(), which rejects the builder if any
 * required field is null. The constructor then copies all six values and hands the builder to
 * setBuilder. The six-argument constructor can be called directly and then performs no such check.
 */
package app.proto.messages;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RoutePlan extends Message {

  /**
   * The three integer defaults chain to one another, so all are 0. None is applied by the
   * constructors, which keep unset fields null.
   */
  public static final Integer DEFAULT_STEP_COUNT = 0;
  public static final Integer DEFAULT_INDEX = RoutePlan.DEFAULT_STEP_COUNT;
  public static final Integer DEFAULT_PRIORITY = RoutePlan.DEFAULT_INDEX;

  /**
   * The REQUIRED label is what checkRequiredFields reads in build(), so removing it from any of
   * these five fields drops that field from the check.
   */
  @ProtoField(label = REQUIRED, tag = 1, type = INT32)
  public final Integer stepCount;

  @ProtoField(label = REQUIRED, tag = 2)
  public final LocationInfo start;

  @ProtoField(label = REQUIRED, tag = 3, type = INT32)
  public final Integer index;

  @ProtoField(label = REQUIRED, tag = 4)
  public final LocationInfo end;

  @ProtoField(label = REQUIRED, tag = 5, type = INT32)
  public final Integer priority;

  /**
   * Optional, so extra may be null even on a built message.
   */
  @ProtoField(tag = 6)
  public final Settings2 extra;

  public RoutePlan(final RoutePlanBuilder builder) {
    this(builder.stepCount, builder.start, builder.index, builder.end, builder.priority, builder.extra);
    setBuilder(builder);
  }

  public RoutePlan(final Integer stepCount, final LocationInfo start, final Integer index, final LocationInfo end,
       final Integer priority, final Settings2 extra) {
    this.stepCount = stepCount;
    this.start = start;
    this.index = index;
    this.end = end;
    this.priority = priority;
    this.extra = extra;
  }

  @Override public boolean equals(final Object other) {
    if (other == this) return true;
    if (!(other instanceof RoutePlan)) return false;
    final RoutePlan o = (RoutePlan) other;
    // Compares the fields in declaration order and stops at the first mismatch, and a null field
    // matches only null.
    return equals(stepCount, o.stepCount) && equals(start, o.start) && equals(index, o.index) && equals(end, o.end)
        && equals(priority, o.priority) && equals(extra, o.extra);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Folds in each field with result*37+hash, counting null as 0. For example, stepCount=3 and
      // index=1 with all other fields null give 3, 111, 4108, 151996, 5623852 and finally
      // 208082524.
      result = stepCount != null ? stepCount.hashCode() : 0;
      result = result * 37 + (start != null ? start.hashCode() : 0);
      result = result * 37 + (index != null ? index.hashCode() : 0);
      result = result * 37 + (end != null ? end.hashCode() : 0);
      result = result * 37 + (priority != null ? priority.hashCode() : 0);
      result = result * 37 + (extra != null ? extra.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class RoutePlanBuilder extends Builder<RoutePlan> {

    public Integer stepCount;
    public LocationInfo start;
    public Integer index;
    public LocationInfo end;
    public Integer priority;
    public Settings2 extra;

    public RoutePlanBuilder() {
    }

    /**
     * Copies all six references so a built plan can be edited into a new one, and null yields an
     * empty builder.
     */
    public RoutePlanBuilder(final RoutePlan message) {
      super(message);
      if (message == null) return;
      this.stepCount = message.stepCount;
      this.start = message.start;
      this.index = message.index;
      this.end = message.end;
      this.priority = message.priority;
      this.extra = message.extra;
    }

    public RoutePlanBuilder setStepCount(final Integer stepCount) {
      this.stepCount = stepCount;
      return this;
    }

    public RoutePlanBuilder setStart(final LocationInfo start) {
      this.start = start;
      return this;
    }

    public RoutePlanBuilder setIndex(final Integer index) {
      this.index = index;
      return this;
    }

    public RoutePlanBuilder setEnd(final LocationInfo end) {
      this.end = end;
      return this;
    }

    public RoutePlanBuilder setPriority(final Integer priority) {
      this.priority = priority;
      return this;
    }

    public RoutePlanBuilder setExtra(final Settings2 extra) {
      this.extra = extra;
      return this;
    }

    /**
     * 将Builder转换为该数据结构对应的Model
     */
    @Override public RoutePlan build() {
      // Throws before construction when stepCount, start, index, end or priority is null; extra is
      // not checked.
      checkRequiredFields();
      return new RoutePlan(this);
    }
  }
}
