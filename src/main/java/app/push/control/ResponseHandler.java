/*
 * Callback interface that receives one Response2 per response, holding a code, a sequence number
 * and payload bytes.
 */
package app.push.control;

public interface ResponseHandler {

    class Response2 {

        public int code;
        public int seq;
        public byte[] payload;

        public Response2(int code, int seq, byte[] payload) {
            this.code = code;
            this.seq = seq;
            this.payload = payload;
        }
    }

    void onResponse(Response2 response);
}
