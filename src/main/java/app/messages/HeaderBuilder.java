/*
 * Fluent builder. Each setter writes one field into a single Header held from construction and
 * returns the builder so calls can chain. Fields use boxed types, so any field not set stays null.
 */
package app.messages;

import okio.ByteString;

/** Builds the header that PushSdkBridge hands to the network library with an answer that came as a push. */
public class HeaderBuilder {

    /**
     * Created once per builder; every setter and build share this one instance.
     */
    private final Header header = new Header();

    public HeaderBuilder setSize(Long size) {
        header.size = size;
        return this;
    }

    public HeaderBuilder setDigest(ByteString digest) {
        header.digest = digest;
        return this;
    }

    public HeaderBuilder setDirty(Boolean dirty) {
        header.dirty = dirty;
        return this;
    }

    public HeaderBuilder setTimestamp(Long timestamp) {
        header.timestamp = timestamp;
        return this;
    }

    public HeaderBuilder setPayload(ByteString payload) {
        header.payload = payload;
        return this;
    }

    public HeaderBuilder setPageCount(Integer pageCount) {
        header.pageCount = pageCount;
        return this;
    }

    public HeaderBuilder setOffset(Long offset) {
        header.offset = offset;
        return this;
    }

    public HeaderBuilder setIndex(Integer index) {
        header.index = index;
        return this;
    }

    /**
     * Returns the held header itself, not a copy. Setters called after build still change the
     * returned object, and a second build returns the same instance.
     */
    public Header build() {
        return header;
    }

    public static class Header {
        public Long size;
        public ByteString digest;
        public Boolean dirty;
        public Long timestamp;
        public ByteString payload;
        public Integer pageCount;
        public Long offset;
        public Integer index;
    }
}
