/*
 * Wire protobuf message for a push, with optional role, text, sequence, priority, label, status,
 * token and version fields. It also has two required fields, a RouteSegment target and a
 * PushStrategy. PushBuilder collects the values through chained setters, and build() checks that
 * target and pushStrategy are set before the message constructor copies all ten fields. The
 * builder's copy constructor reverses this for editing. equals and hashCode compare and mix the
 * fields in tag order 1 to 10 and cache the hash.
 */
package app.proto.messages3;

import com.didi.sdk.protobuf.OldRole;
import com.didi.sdk.protobuf.PushStrategy;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PushMessage2 extends Message {
    public static final OldRole DEFAULT_ROLE = OldRole.OldUnknown;
    /**
     * These defaults are not applied at construction; the required pushStrategy has no fallback,
     * so build() fails when it is left null.
     */
    public static final PushStrategy DEFAULT_PUSH_STRATEGY = PushStrategy.kPushStrategyNoResponse;
    public static final String DEFAULT_TEXT_1 = "";
    public static final String DEFAULT_TEXT_2 = "";
    public static final String DEFAULT_TEXT_3 = "";
    public static final Long DEFAULT_SEQUENCE = 0L;
    public static final Integer DEFAULT_PRIORITY = 0;
    public static final Integer DEFAULT_STATUS = 0;
    public static final Integer DEFAULT_VERSION = 0;
    /**
     * Declaration order differs from tag order (version, tag 10, is declared second); the tag
     * numbers set the order of the constructor parameters, equals and hashCode.
     */
    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public final OldRole role;
    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer version;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String text;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3)
    public final RouteSegment target;
    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.ENUM)
    public final PushStrategy pushStrategy;
    /**
     * UINT64 and UINT32 values beyond the signed Java range are held as negative Long or Integer
     * values.
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT64)
    public final Long sequence;
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer priority;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String label;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer status;
    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String token;

    public static final class PushBuilder extends Message.Builder<PushMessage2> {
        public String label;
        public OldRole role;
        public PushStrategy pushStrategy;
        public Long sequence;
        public Integer priority;
        public String text;
        public Integer status;
        public String token;
        public RouteSegment target;
        public Integer version;

        public PushBuilder() {
        }

        @Override
        public PushMessage2 build() {
            // Throws if target or pushStrategy is null; the other eight fields may be left unset.
            checkRequiredFields();
            return new PushMessage2(this);
        }

        public PushBuilder setPriority(Integer num) {
            this.priority = num;
            return this;
        }

        public PushBuilder setLabel(String str) {
            this.label = str;
            return this;
        }

        public PushBuilder setRole(OldRole oldRole) {
            this.role = oldRole;
            return this;
        }

        public PushBuilder setText(String str) {
            this.text = str;
            return this;
        }

        /**
         * Only stores the reference; the RouteSegment is not copied, so the built message shares
         * it with the caller.
         */
        public PushBuilder setTarget(RouteSegment routeSegment) {
            this.target = routeSegment;
            return this;
        }

        public PushBuilder setPushStrategy(PushStrategy pushStrategy) {
            this.pushStrategy = pushStrategy;
            return this;
        }

        public PushBuilder setStatus(Integer num) {
            this.status = num;
            return this;
        }

        public PushBuilder setToken(String str) {
            this.token = str;
            return this;
        }

        public PushBuilder setVersion(Integer num) {
            this.version = num;
            return this;
        }

        public PushBuilder setSequence(Long l) {
            this.sequence = l;
            return this;
        }

        /**
         * A null source returns right after super(), leaving a blank builder; otherwise every
         * field, including target, is copied by reference.
         */
        public PushBuilder(PushMessage2 pushMessage2) {
            super(pushMessage2);
            if (pushMessage2 == null) {
                return;
            }
            this.role = pushMessage2.role;
            this.text = pushMessage2.text;
            this.target = pushMessage2.target;
            this.pushStrategy = pushMessage2.pushStrategy;
            this.sequence = pushMessage2.sequence;
            this.priority = pushMessage2.priority;
            this.label = pushMessage2.label;
            this.status = pushMessage2.status;
            this.token = pushMessage2.token;
            this.version = pushMessage2.version;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PushMessage2)) {
            return false;
        }
        PushMessage2 pushMessage2 = (PushMessage2) obj;
        return equals(this.role, pushMessage2.role) && equals(this.text, pushMessage2.text) && equals(this.target, pushMessage2.target) && equals(this.pushStrategy, pushMessage2.pushStrategy) && equals(this.sequence, pushMessage2.sequence) && equals(this.priority, pushMessage2.priority) && equals(this.label, pushMessage2.label) && equals(this.status, pushMessage2.status) && equals(this.token, pushMessage2.token) && equals(this.version, pushMessage2.version);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            OldRole oldRole = this.role;
            // Ten rounds of multiply-by-37-then-add, with null counting as 0, and int overflow
            // simply wraps; with only text "a" set (hash 97) the sum reaches 97*37^8 before
            // wrapping.
            int hashCode = (oldRole != null ? oldRole.hashCode() : 0) * 37;
            String str = this.text;
            int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
            RouteSegment routeSegment = this.target;
            int hashCode3 = (hashCode2 + (routeSegment != null ? routeSegment.hashCode() : 0)) * 37;
            PushStrategy pushStrategy = this.pushStrategy;
            int hashCode4 = (hashCode3 + (pushStrategy != null ? pushStrategy.hashCode() : 0)) * 37;
            Long l = this.sequence;
            int hashCode5 = (hashCode4 + (l != null ? l.hashCode() : 0)) * 37;
            Integer num = this.priority;
            int hashCode6 = (hashCode5 + (num != null ? num.hashCode() : 0)) * 37;
            String str2 = this.label;
            int hashCode7 = (hashCode6 + (str2 != null ? str2.hashCode() : 0)) * 37;
            Integer num2 = this.status;
            int hashCode8 = (hashCode7 + (num2 != null ? num2.hashCode() : 0)) * 37;
            String str3 = this.token;
            int hashCode9 = (hashCode8 + (str3 != null ? str3.hashCode() : 0)) * 37;
            Integer num3 = this.version;
            i = hashCode9 + (num3 != null ? num3.hashCode() : 0);
            // The cache treats 0 as unset, so a message whose fields are all null recomputes its
            // hash on each call.
            this.hashCode = i;
        }
        return i;
    }

    /**
     * Parameters follow tags 1 to 10; three Strings (text, label, token) and three Integers
     * (priority, status, version) sit among them, so a misordered call still compiles.
     */
    public PushMessage2(OldRole oldRole, String str, RouteSegment routeSegment, PushStrategy pushStrategy, Long l, Integer num, String str2, Integer num2, String str3, Integer num3) {
        this.role = oldRole;
        this.text = str;
        this.target = routeSegment;
        this.pushStrategy = pushStrategy;
        this.sequence = l;
        this.priority = num;
        this.label = str2;
        this.status = num2;
        this.token = str3;
        this.version = num3;
    }

    public PushMessage2(PushBuilder pushBuilder) {
        this(pushBuilder.role, pushBuilder.text, pushBuilder.target, pushBuilder.pushStrategy, pushBuilder.sequence, pushBuilder.priority, pushBuilder.label, pushBuilder.status, pushBuilder.token, pushBuilder.version);
        // setBuilder runs after every field is assigned and carries over the unknown fields held
        // by the builder.
        setBuilder(pushBuilder);
    }
}
