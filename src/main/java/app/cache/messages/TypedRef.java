/*
 * Protobuf message with three REQUIRED fields: a nested LocationInfo target, an INT32 kind and a
 * STRING label. TypedRefBuilder collects them, and build() checks that all three are set before
 * calling the private constructor. The public constructor stores any values as given. equals and
 * the cached hash cover all three fields, the target through its own equals and hashCode.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class TypedRef extends Message {

  /**
   * There is no default constant for target. The two defaults shown are not applied by the
   * constructor.
   */
  public static final String DEFAULT_LABEL = "";

  public static final Integer DEFAULT_KIND = 0;

  @ProtoField(tag = 1, label = REQUIRED)
  public final LocationInfo target;

  @ProtoField(tag = 2, type = INT32, label = REQUIRED)
  public final Integer kind;

  @ProtoField(tag = 3, type = STRING, label = REQUIRED)
  public final String label;

  public TypedRef(LocationInfo target, Integer kind, String label) {
    this.target = target;
    this.kind = kind;
    this.label = label;
  }

  private TypedRef(TypedRefBuilder builder) {
    this(builder.target, builder.kind, builder.label);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TypedRef)) return false;
    TypedRef o = (TypedRef) other;
    return equals(target, o.target)
        && equals(kind, o.kind)
        && equals(label, o.label);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = target != null ? target.hashCode() : 0;
      result = result * 37 + (kind != null ? kind.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class TypedRefBuilder extends Message.Builder<TypedRef> {

    public LocationInfo target;

    public Integer kind;

    public String label;

    public TypedRefBuilder() {
    }

    public TypedRefBuilder(TypedRef message) {
      super(message);
      if (message == null) return;
      // The target message is shared by reference, not rebuilt.
      this.target = message.target;
      this.kind = message.kind;
      this.label = message.label;
    }

    public TypedRefBuilder setTarget(LocationInfo target) {
      this.target = target;
      return this;
    }

    public TypedRefBuilder setKind(Integer kind) {
      this.kind = kind;
      return this;
    }

    public TypedRefBuilder setLabel(String label) {
      this.label = label;
      return this;
    }

    @Override
    public TypedRef build() {
      // Throws before construction when target, kind or label is null, so build() cannot return a
      // TypedRef missing any of them.
      checkRequiredFields();
      return new TypedRef(this);
    }
  }
}
