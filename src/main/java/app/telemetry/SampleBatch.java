/*
 * Immutable protobuf message that groups a batch id, an embedded Measurement header, a repeated
 * list of Sample2 messages, a count and a version. The Builder gathers these values and build
 * forwards them through the private constructor. The samples list passes through checkForNulls in
 * the setter and through immutableCopyOf in the constructor. The header is the only field with no
 * DEFAULT_ constant, and count is its own field that nothing here ties to the size of samples.
 */
package app.telemetry;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REPEATED;

public final class SampleBatch extends Message {

  public static final Long DEFAULT_BATCH_ID = -1L;

  @ProtoField(tag = 1, type = INT64)
  public final Long batch_id;

  /**
   * Embedded message
   */
  @ProtoField(tag = 2)
  public final Measurement header;

  public static final List<Sample2> DEFAULT_SAMPLES = Collections.emptyList();

  /**
   * Repeated embedded messages
   */
  @ProtoField(label = REPEATED, messageType = app.telemetry.Sample2.class, tag = 3)
  public final List<Sample2> samples;

  public static final Integer DEFAULT_COUNT = -1;

  @ProtoField(tag = 4, type = INT32)
  public final Integer count;

  public static final Integer DEFAULT_VERSION = 0;

  @ProtoField(tag = 5, type = INT32)
  public final Integer version;

  private SampleBatch(Builder builder) {
    this(builder.batch_id, builder.header, builder.samples, builder.count, builder.version);
    setBuilder(builder);
  }

  /**
   * samples passes through immutableCopyOf, while the other values, header included, are stored as
   * given, so null stays null.
   */
  public SampleBatch(Long batch_id, Measurement header, List<Sample2> samples, Integer count, Integer version) {
    this.batch_id = batch_id;
    this.header = header;
    this.samples = immutableCopyOf(samples);
    this.count = count;
    this.version = version;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SampleBatch)) return false;
    SampleBatch o = (SampleBatch) other;
    return equals(batch_id, o.batch_id)
        && equals(header, o.header)
        && equals(samples, o.samples)
        && equals(count, o.count)
        && equals(version, o.version);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = batch_id != null ? batch_id.hashCode() : 0;
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // A null samples list adds 1, which matches an empty List's hash, so null and empty lists
      // hash the same. The header contributes through its own hashCode.
      result = result * 37 + (samples != null ? samples.hashCode() : 1);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SampleBatch> {

    public Long batch_id;

    public Measurement header;

    public List<Sample2> samples;

    public Integer count;

    public Integer version;

    public Builder() {
    }

    /**
     * The header reference is shared with the source message, and samples goes through copyOf. A
     * null message leaves every field null.
     */
    public Builder(SampleBatch message) {
      super(message);
      if (message == null) return;
      this.batch_id = message.batch_id;
      this.header = message.header;
      this.samples = copyOf(message.samples);
      this.count = message.count;
      this.version = message.version;
    }

    public Builder setBatchId(Long batch_id) {
      this.batch_id = batch_id;
      return this;
    }

    public Builder setHeader(Measurement header) {
      this.header = header;
      return this;
    }

    /**
     * checkForNulls checks the list's elements before it is stored, and the list stays in the
     * builder's field until build is called.
     */
    public Builder setSamples(List<Sample2> samples) {
      this.samples = checkForNulls(samples);
      return this;
    }

    public Builder setCount(Integer count) {
      this.count = count;
      return this;
    }

    public Builder setVersion(Integer version) {
      this.version = version;
      return this;
    }

    @Override
    public SampleBatch build() {
      return new SampleBatch(this);
    }
  }
}
