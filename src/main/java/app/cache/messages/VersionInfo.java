/*
 * Wire message for a three-part version number, with required 32-bit integers major, minor and
 * patch, and a chained Builder whose build() checks all three before constructing.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VersionInfo extends Message {

    public static final Integer DEFAULT_MAJOR = 0;

    public static final Integer DEFAULT_MINOR = 0;

    public static final Integer DEFAULT_PATCH = 0;

    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer major;

    @ProtoField(tag = 2, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer minor;

    @ProtoField(tag = 3, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer patch;

    public VersionInfo(Builder builder) {
        this(builder.major, builder.minor, builder.patch);
        setBuilder(builder);
    }

    /**
     * No range is checked here, so negative or null parts are accepted when this constructor is
     * called directly.
     */
    public VersionInfo(Integer major, Integer minor, Integer patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof VersionInfo))
            return false;
        VersionInfo o = (VersionInfo)other;
        // Compares the boxed values with equals rather than ==, so Integer caching has no effect
        // on the result.
        return equals(major, o.major) && equals(minor, o.minor) && equals(patch, o.patch);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Integer.hashCode is the value itself, so 1, 2, 3 gives 1, then 1*37+2=39, then
            // 39*37+3=1446; 0, 0, 0 hashes to 0 and is never cached.
            result = major != null ? major.hashCode() : 0;
            result = result * 37 + (minor != null ? minor.hashCode() : 0);
            result = result * 37 + (patch != null ? patch.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VersionInfo> {

        public Integer major;
        public Integer minor;
        public Integer patch;

        public Builder() {
        }

        public Builder(VersionInfo message) {
            super(message);
            if (message == null)
                return;
            this.major = message.major;
            this.minor = message.minor;
            this.patch = message.patch;
        }

        public Builder setMajor(Integer major) {
            this.major = major;
            return this;
        }

        public Builder setMinor(Integer minor) {
            this.minor = minor;
            return this;
        }

        public Builder setPatch(Integer patch) {
            this.patch = patch;
            return this;
        }

        @Override
        public VersionInfo build() {
            // Fails if any of the three parts is still null.
            checkRequiredFields();
            return new VersionInfo(this);
        }
    }
}
