/*
 * Describes an immutable Wire-encoded route: REQUIRED name, weight and title, an optional
 * visibility flag, and a repeated list of nested RoutePoint messages (tag 3), each with an
 * optional label and distance. Both levels follow the same pattern: a Builder collects values,
 * build() produces the message through a private constructor, and equals and hashCode walk the
 * fields in tag order. Route2's build() checks its required fields. RoutePoint's build() runs no
 * check, because RoutePoint declares no REQUIRED field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.FLOAT;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class Route2 extends Message {
    /**
     * DEFAULT_VISIBLE is false and DEFAULT_POINTS is an empty list. The constructors do not apply
     * any default, so an unset field stays null.
     */
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_TITLE = "";
    public static final Float DEFAULT_WEIGHT = 0.0F;
    public static final List<RoutePoint> DEFAULT_POINTS = Collections.emptyList();
    public static final Boolean DEFAULT_VISIBLE = false;
    @ProtoField(label = REQUIRED, type = STRING, tag = 1)
    public final String name;
    @ProtoField(label = REQUIRED, type = FLOAT, tag = 2)
    public final Float weight;
    /**
     * Points sit at tag 3, between weight and title. The constructor, equals and hashCode all use
     * this tag order.
     */
    @ProtoField(label = REPEATED, messageType = RoutePoint.class, tag = 3)
    public final List<RoutePoint> points;
    @ProtoField(label = REQUIRED, type = STRING, tag = 4)
    public final String title;
    @ProtoField(type = BOOL, tag = 5)
    public final Boolean visible;

    /**
     * Only build() calls this constructor. It passes the builder's values in tag order, then hands
     * the builder to the base class with setBuilder.
     */
    private Route2(Builder builder) {
        this(builder.name, builder.weight, builder.points, builder.title, builder.visible);
        setBuilder(builder);
    }

    /**
     * Points are stored through immutableCopyOf. No required-field check happens here, so name,
     * weight or title may be null.
     */
    public Route2(final String name, final Float weight, final List<RoutePoint> points, final String title, final Boolean visible) {
        this.name = name;
        this.weight = weight;
        this.points = immutableCopyOf(points);
        this.title = title;
        this.visible = visible;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Route2)) {
            return false;
        }
        final Route2 other = (Route2) obj;
        // Each field is compared with the inherited two-argument equals helper, returning false at
        // the first mismatch.
        if (!equals(this.name, other.name)) {
            return false;
        }
        if (!equals(this.weight, other.weight)) {
            return false;
        }
        if (!equals(this.points, other.points)) {
            return false;
        }
        if (!equals(this.title, other.title)) {
            return false;
        }
        if (!equals(this.visible, other.visible)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field, with 0 as not computed, so a route folding to 0 is
        // rehashed on every call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Null fields count as 0, except a null points list, which counts as 1. List.hashCode
            // depends on element order and on each RoutePoint.hashCode, so the same points in
            // another order give a different hash.
            hashCode = ((((this.name != null ? this.name.hashCode() : 0) * 37 + (this.weight != null ? this.weight.hashCode() : 0)) * 37 + (this.points != null ? this.points.hashCode() : 1)) * 37 + (this.title != null ? this.title.hashCode() : 0)) * 37 + (this.visible != null ? this.visible.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    /**
     * Nested message for one route entry. Both of its fields are optional.
     */
    public static final class RoutePoint extends Message {
        public static final String DEFAULT_LABEL = "";
        public static final Float DEFAULT_DISTANCE = 0.0F;
        @ProtoField(type = STRING, tag = 1)
        public final String label;
        @ProtoField(type = FLOAT, tag = 2)
        public final Float distance;

        private RoutePoint(Builder builder) {
            this(builder.label, builder.distance);
            setBuilder(builder);
        }

        /**
         * Stores both values as given; either may be null.
         */
        public RoutePoint(final String label, final Float distance) {
            this.label = label;
            this.distance = distance;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RoutePoint)) {
                return false;
            }
            final RoutePoint other = (RoutePoint) obj;
            if (!equals(this.label, other.label)) {
                return false;
            }
            if (!equals(this.distance, other.distance)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hashCode = this.hashCode;
            if (hashCode == 0) {
                // Computed as labelHash*37 + distanceHash, with null as 0. For example, a null
                // label and distance 2.0F give Float.hashCode(2.0F) = 1073741824.
                hashCode = (this.label != null ? this.label.hashCode() : 0) * 37 + (this.distance != null ? this.distance.hashCode() : 0);
                this.hashCode = hashCode;
            }
            return hashCode;
        }

        public static final class Builder extends Message.Builder<RoutePoint> {
            public String label;
            public Float distance;

            public Builder() {
            }

            /**
             * A null source leaves both fields null after super(other).
             */
            public Builder(final RoutePoint other) {
                super(other);
                if (other == null) {
                    return;
                }
                this.label = other.label;
                this.distance = other.distance;
            }

            @Override
            public RoutePoint build() {
                // No checkRequiredFields call here, since RoutePoint has no REQUIRED field.
                return new RoutePoint(this);
            }

            public Builder setLabel(String label) {
                this.label = label;
                return this;
            }

            public Builder setDistance(Float distance) {
                this.distance = distance;
                return this;
            }
        }
    }

    /**
     * Mutable builder for Route2. Its public fields and setters accept any value until build().
     */
    public static final class Builder extends Message.Builder<Route2> {
        public String name;
        public Float weight;
        public List<RoutePoint> points;
        public String title;
        public Boolean visible;

        public Builder() {
        }

        public Builder(final Route2 other) {
            super(other);
            if (other == null) {
                return;
            }
            this.name = other.name;
            this.weight = other.weight;
            // The points list goes through copyOf from the base builder; the other fields are
            // assigned directly.
            this.points = copyOf(other.points);
            this.title = other.title;
            this.visible = other.visible;
        }

        @Override
        public Route2 build() {
            // Throws when name, weight or title is null. Points and visible may stay unset.
            this.checkRequiredFields();
            return new Route2(this);
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setWeight(Float weight) {
            this.weight = weight;
            return this;
        }

        public Builder setPoints(List<RoutePoint> points) {
            // checkForNulls rejects a points list holding null elements.
            this.points = checkForNulls(points);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Stores the flag as given, so null (unset) and false stay distinct to equals.
         */
        public Builder setVisible(Boolean visible) {
            this.visible = visible;
            return this;
        }
    }
}
