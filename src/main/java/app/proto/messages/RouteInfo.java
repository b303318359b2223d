/*
 * Defines the RouteInfo protobuf message: a repeated list of Tag2 messages, a required routeId
 * string and an optional source string. RouteInfoBuilder gathers the values. build() checks that
 * routeId is set and hands the builder to the constructor, which runs segments through
 * immutableCopyOf. equals and hashCode work on these three fields.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RouteInfo extends Message {

    public static final String defaultTitle = "";
    public static final String defaultCode = "";
    public static final List<Tag2> emptySegments = Collections.emptyList();

    /**
     * Order matters for equality, because segments compare with List.equals.
     */
    @ProtoField(label = Message.Label.REPEATED, messageType = Tag2.class, tag = 1)
    public final List<Tag2> segments;
    /**
     * Tag 2 is the only REQUIRED field; build() fails while routeId is null.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String routeId;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String source;

    public RouteInfo(List<Tag2> segments, String routeId, String source) {
        this.segments = Message.immutableCopyOf(segments);
        this.routeId = routeId;
        this.source = source;
    }

    public RouteInfo(RouteInfoBuilder builder) {
        this(builder.segments, builder.routeId, builder.source);

        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RouteInfo)) return false;
        RouteInfo o2 = (RouteInfo) o;
        return equals(this.segments, o2.segments)
                && equals(this.routeId, o2.routeId)
                && equals(this.source, o2.source);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The list comes first here and seeds the hash with 1 when null. Example: empty
            // segments (List hash 1), routeId "r" (114) and no source give 1*37+114 = 151, then
            // 151*37+0 = 5587.
            result = segments != null ? segments.hashCode() : 1;
            result = result * 37 + (routeId != null ? routeId.hashCode() : 0);
            result = result * 37 + (source != null ? source.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class RouteInfoBuilder extends Message.Builder<RouteInfo> {
        public List<Tag2> segments;
        public String routeId;
        public String source;

        public RouteInfoBuilder() {

        }

        /**
         * A null message leaves all three fields unset; otherwise segments goes through copyOf and
         * the two strings are reused.
         */
        public RouteInfoBuilder(RouteInfo message) {
            super(message);
            if (message == null) {
                return;
            }
            this.segments = Message.copyOf(message.segments);
            this.routeId = message.routeId;
            this.source = message.source;
        }

        public RouteInfoBuilder setSegments(List<Tag2> segments) {
            // checkForNulls rejects a list that holds a null Tag2 element.
            this.segments = checkForNulls(segments);
            return this;
        }

        public RouteInfoBuilder setRouteId(String routeId) {
            this.routeId = routeId;
            return this;
        }

        public RouteInfoBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        @Override
        public RouteInfo build() {
            // Throws while routeId is null; segments and source may stay unset.
            checkRequiredFields();
            return new RouteInfo(this);
        }
    }
}
