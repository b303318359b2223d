/*
 * Holds an ordered list of IntPair messages as a single Wire protobuf message. The list is stored
 * through immutableCopyOf on both the constructor path and the Builder path, and the builder's
 * setter runs checkForNulls on it first. Equality compares the lists element by element in order,
 * and the hash is the list's own hash, cached after the first call.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class StepList extends Message {

    public static final List<IntPair> EMPTY_STEPS = Collections.emptyList();

    @ProtoField(label = Label.REPEATED, tag = 1, messageType = IntPair.class)
    public final List<IntPair> steps;

    private StepList(Builder builder) {
        this(builder.steps);
        setBuilder(builder);
    }

    public StepList(List<IntPair> steps) {
        this.steps = immutableCopyOf(steps);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StepList)) return false;
        StepList o = (StepList) other;
        return equals(steps, o.steps);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list gives 1, and an empty list also gives 1, because that is List.hashCode
            // for no elements. A list whose hash is 0 is never cached.
            result = steps != null ? steps.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<StepList> {
        public List<IntPair> steps;

        public Builder() {
        }

        public Builder(StepList message) {
            super(message);
            if (message == null) return;
            this.steps = copyOf(message.steps);
        }

        public Builder setSteps(List<IntPair> steps) {
            this.steps = checkForNulls(steps);
            return this;
        }

        @Override
        public StepList build() {
            // No required-field check is needed, since the only field is repeated.
            return new StepList(this);
        }
    }
}
