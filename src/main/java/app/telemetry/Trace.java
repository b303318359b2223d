/*
 * Immutable Wire protobuf message for one trace: an int64 id (tag 1) and a repeated list of nested
 * Sample messages (tag 2). Each Sample holds an int32 index, an int64 timestamp and three floats
 * named pitch, yaw and roll. Trace and Sample share one pattern. A Builder gathers values through
 * chained setters, and build() hands them to a private constructor that delegates to the public
 * one and then carries over unknown fields. Each hash is computed once and cached.
 */
package app.telemetry;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Trace extends Message {

  public static final Long DEFAULT_ID = 0L;
  public static final List<Sample> DEFAULT_SAMPLES = Collections.emptyList();

  
  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long id;

  @ProtoField(tag = 2, label = Label.REPEATED, messageType = Sample.class)
  public final List<Sample> samples;

  private Trace(Builder builder) {
    this(builder.id, builder.samples);
    setBuilder(builder);
  }

  public Trace(Long id, List<Sample> samples) {
    super();
    this.id = id;
    // A null samples list becomes an empty unmodifiable one here, so samples is not null after
    // construction.
    this.samples = immutableCopyOf(samples);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof Trace)) return false;
    Trace o = (Trace) obj;
    return equals(id, o.id)
        && equals(samples, o.samples);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      // With id 7 and no samples the hash is 7*37+1 = 260, since an empty list hashes to 1.
      result = result * 37 + (samples != null ? samples.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Trace> {

    public Long id;
    public List<Sample> samples;

    public Builder() {
      super();
    }

    public Builder(Trace message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.samples = copyOf(message.samples);
    }

    public Builder setId(Long id) {
      this.id = id;
      return this;
    }

    public Builder setSamples(List<Sample> samples) {
      // A list containing a null sample makes checkForNulls throw NullPointerException before
      // anything is stored.
      this.samples = checkForNulls(samples);
      return this;
    }

    @Override
    public Trace build() {
      return new Trace(this);
    }
  }

  public final static class Sample extends Message {

    public static final Integer DEFAULT_INDEX = 0;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Float DEFAULT_PITCH = 0.0F;
    /**
     * All three angle defaults are the same 0.0F Float object.
     */
    public static final Float DEFAULT_YAW = DEFAULT_PITCH;
    public static final Float DEFAULT_ROLL = DEFAULT_YAW;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer index;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 3, type = Datatype.FLOAT)
    public final Float pitch;

    @ProtoField(tag = 4, type = Datatype.FLOAT)
    public final Float yaw;

    @ProtoField(tag = 5, type = Datatype.FLOAT)
    public final Float roll;

    private Sample(Builder builder) {
      this(builder.index, builder.timestamp, builder.pitch, builder.yaw, builder.roll);
      setBuilder(builder);
    }

    public Sample(Integer index, Long timestamp, Float pitch, Float yaw, Float roll) {
      super();
      this.index = index;
      this.timestamp = timestamp;
      this.pitch = pitch;
      this.yaw = yaw;
      this.roll = roll;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) return true;
      if (!(obj instanceof Sample)) return false;
      Sample o = (Sample) obj;
      // Floats compare with Float.equals, so NaN equals NaN while 0.0F and -0.0F count as
      // different.
      return equals(index, o.index)
          && equals(timestamp, o.timestamp)
          && equals(pitch, o.pitch)
          && equals(yaw, o.yaw)
          && equals(roll, o.roll);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = index != null ? index.hashCode() : 0;
        result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
        // Float.hashCode hashes the bit pattern, matching that equality. Index 1, timestamp 0 and
        // all angles 0.0F give 1*37*37*37*37 = 1874161.
        result = result * 37 + (pitch != null ? pitch.hashCode() : 0);
        result = result * 37 + (yaw != null ? yaw.hashCode() : 0);
        result = result * 37 + (roll != null ? roll.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<Sample> {

      public Integer index;
      public Long timestamp;
      public Float pitch;
      public Float yaw;
      public Float roll;

      public Builder() {
        super();
      }

      public Builder(Sample message) {
        super(message);
        // A null message leaves every field null, not at its default.
        if (message == null) return;
        this.index = message.index;
        this.timestamp = message.timestamp;
        this.pitch = message.pitch;
        this.yaw = message.yaw;
        this.roll = message.roll;
      }

      public Builder setIndex(Integer index) {
        this.index = index;
        return this;
      }

      public Builder setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
      }

      public Builder setPitch(Float pitch) {
        this.pitch = pitch;
        return this;
      }

      public Builder setYaw(Float yaw) {
        this.yaw = yaw;
        return this;
      }

      public Builder setRoll(Float roll) {
        this.roll = roll;
        return this;
      }

      @Override
      public Sample build() {
        return new Sample(this);
      }
    }
  }
}
