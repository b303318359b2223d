/*
 * Immutable protobuf message of three required int32 values: rows, columns and depth. The Builder
 * collects them through chained setters, and its build() checks that all three are set before
 * calling the private constructor, while the public constructor takes them unchecked. Equality
 * compares all three, and hashCode caches a 37-based combination.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Dimensions extends Message {

  /**
   * Declared defaults only; nothing here substitutes them for a null field.
   */
  public static final Integer DEFAULT_ROWS    = 0;
  public static final Integer DEFAULT_COLUMNS = 0;
  public static final Integer DEFAULT_DEPTH   = 0;

  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
  public final Integer rows;

  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
  public final Integer columns;

  @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.INT32)
  public final Integer depth;

  public Dimensions(Integer rows, Integer columns, Integer depth) {
    this.rows    = rows;
    this.columns = columns;
    this.depth   = depth;
  }

  private Dimensions(Builder builder) {
    this(builder.rows, builder.columns, builder.depth);
    setBuilder(builder);
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Dimensions)) return false;
    Dimensions o = (Dimensions) other;
    return equals(rows, o.rows) && equals(columns, o.columns) && equals(depth, o.depth);
  }

  /**
   * Example: rows 2, columns 3, depth 4 gives 2, then 2*37+3 = 77, then 77*37+4 = 2853; 0 means
   * not yet computed, so a set that hashes to 0 is recalculated on every call.
   */
  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = rows != null ? rows.hashCode() : 0;
      result = result * 37 + (columns != null ? columns.hashCode() : 0);
      result = result * 37 + (depth != null ? depth.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Dimensions> {

    public Integer rows;

    public Integer columns;

    public Integer depth;

    public Builder() {
    }

    public Builder(Dimensions message) {
      super(message);
      if (message == null) return;
      this.rows    = message.rows;
      this.columns = message.columns;
      this.depth   = message.depth;
    }

    public Builder setRows(Integer rows) {
      this.rows = rows;
      return this;
    }

    public Builder setColumns(Integer columns) {
      this.columns = columns;
      return this;
    }

    public Builder setDepth(Integer depth) {
      this.depth = depth;
      return this;
    }

    @Override
    public Dimensions build() {
      // Throws before construction when any of rows, columns or depth is still null, so every
      // message from build() carries all three.
      checkRequiredFields();
      return new Dimensions(this);
    }
  }
}
