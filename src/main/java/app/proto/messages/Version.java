/*
 * Defines the Version protobuf message, with three required int32 parts (major, minor and patch),
 * and VersionBuilder. build() refuses to construct a Version until all three parts are set. The
 * public three-argument constructor makes no such check.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Version extends Message {

    /**
     * All three defaults resolve to 0 through the chain defaultPatch to defaultMinor to
     * defaultMajor.
     */
    public static final Integer defaultMajor = 0;
    public static final Integer defaultMinor = defaultMajor;
    public static final Integer defaultPatch = defaultMinor;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
    public final Integer major;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
    public final Integer minor;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.INT32)
    public final Integer patch;

    public Version(Integer major, Integer minor, Integer patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public Version(VersionBuilder builder) {
        this(builder.major, builder.minor, builder.patch);

        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Version)) return false;
        Version o2 = (Version) o;
        // Equality needs all three parts to match, so 1.2.3 and 1.2.4 are different versions.
        return equals(this.major, o2.major)
                && equals(this.minor, o2.minor)
                && equals(this.patch, o2.patch);
    }

    @Override
    public int hashCode() {
        // An Integer hashes to its own value, so 1.2.3 gives 1, then 1*37+2 = 39, then 39*37+3 =
        // 1446, which is then cached. 0.0.0 hashes to 0 and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = major != null ? major.hashCode() : 0;
            result = result * 37 + (minor != null ? minor.hashCode() : 0);
            result = result * 37 + (patch != null ? patch.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class VersionBuilder extends Message.Builder<Version> {
        public Integer major;
        public Integer minor;
        public Integer patch;

        public VersionBuilder() {

        }

        /**
         * A null message leaves all three parts null, so build() fails until each one is set.
         */
        public VersionBuilder(Version message) {
            super(message);
            if (message == null) {
                return;
            }
            this.major = message.major;
            this.minor = message.minor;
            this.patch = message.patch;
        }

        public VersionBuilder setMajor(Integer major) {
            this.major = major;
            return this;
        }

        public VersionBuilder setMinor(Integer minor) {
            this.minor = minor;
            return this;
        }

        public VersionBuilder setPatch(Integer patch) {
            this.patch = patch;
            return this;
        }

        @Override
        public Version build() {
            // Throws while major, minor or patch is still null.
            checkRequiredFields();
            return new Version(this);
        }
    }
}
