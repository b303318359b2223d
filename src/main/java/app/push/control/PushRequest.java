/*
 * Carries one outgoing push request. PushRequestBuilder collects the fields, and build copies them
 * into a new PushRequest whose getters PushWrapper.request reads to call push.request.
 */
package app.push.control;

public class PushRequest {

    public int requestId;
    public byte[] body;
    public byte[] header;
    public int timeout;
    public boolean needAck;

    /**
     * Copies each field through the builder's static read methods. The byte arrays are shared by
     * reference, so later changes to their contents show in the request.
     */
    public PushRequest(PushRequestBuilder builder) {
        this.requestId = PushRequestBuilder.readRequestId(builder);
        this.body = PushRequestBuilder.readBody(builder);
        this.header = PushRequestBuilder.readHeader(builder);
        this.timeout = PushRequestBuilder.readTimeout(builder);
        this.needAck = PushRequestBuilder.readNeedAck(builder);
    }

    public byte[] getBody() {
        return body;
    }

    public int getRequestId() {
        return requestId;
    }

    public int getTimeout() {
        return timeout;
    }

    public byte[] getHeader() {
        return header;
    }

    public boolean isNeedAck() {
        return needAck;
    }

    /**
     * Fields left unset keep Java defaults: requestId and timeout are 0, body and header are null,
     * and needAck is false.
     */
    public final static class PushRequestBuilder {

        public int requestId;
        public byte[] body;
        public byte[] header;
        public int timeout;
        public boolean needAck;

        public static int readRequestId(PushRequestBuilder builder) {
            return builder.requestId;
        }

        public static byte[] readBody(PushRequestBuilder builder) {
            return builder.body;
        }

        public static byte[] readHeader(PushRequestBuilder builder) {
            return builder.header;
        }

        public static int readTimeout(PushRequestBuilder builder) {
            return builder.timeout;
        }

        public static boolean readNeedAck(PushRequestBuilder builder) {
            return builder.needAck;
        }

        /**
         * Each call makes a new PushRequest from the builder's current state, so one builder can
         * yield several requests that share the same arrays.
         */
        public PushRequest build() {
            return new PushRequest(this);
        }

        public PushRequestBuilder setBody(byte[] body) {
            this.body = body;
            return this;
        }

        public PushRequestBuilder setRequestId(int requestId) {
            this.requestId = requestId;
            return this;
        }

        public PushRequestBuilder setNeedAck(boolean needAck) {
            this.needAck = needAck;
            return this;
        }

        public PushRequestBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public PushRequestBuilder setHeader(byte[] header) {
            this.header = header;
            return this;
        }
    }
}
