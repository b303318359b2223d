/*
 * Holds the timeouts, hostname verifier and common headers. HttpServiceImpl.init uses them to
 * build its client, and every request merges the common headers into its own. Values are set
 * through the chained Builder setters. build then copies them field by field into a new HttpConfig
 * through the Builder's static getters.
 */
package pay.http.callback;

import java.util.Map;

import javax.net.ssl.HostnameVerifier;

public class HttpConfig {

    public long connectTimeout;
    public long writeTimeout;
    public long readTimeout;
    public HostnameVerifier hostnameVerifier;
    public Map<String, String> commonHeaders;

    /**
     * Copies the builder's fields once, so later setter calls on the same builder do not change
     * this config. The headers map, though, is shared by reference rather than copied.
     */
    public HttpConfig(Builder builder) {
        connectTimeout = Builder.getConnectTimeout(builder);
        readTimeout = Builder.getReadTimeout(builder);
        writeTimeout = Builder.getWriteTimeout(builder);
        hostnameVerifier = Builder.getHostnameVerifier(builder);
        commonHeaders = Builder.getHeaders(builder);
    }

    public static class Builder {
        /**
         * Each timeout defaults to 10000 when its setter is never called.
         */
        public long connectTimeout = 10 * 1000;
        public long readTimeout = 10 * 1000;
        public long writeTimeout = 10 * 1000;

        /**
         * Both stay null unless set; with a null headers map, requests send only their per-call
         * headers.
         */
        public HostnameVerifier hostnameVerifier;
        public Map<String, String> headers;

        public Builder() {
        }

        public static long getWriteTimeout(Builder builder) {
            return builder.writeTimeout;
        }

        public Builder setWriteTimeout(long writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public Builder setReadTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public static long getReadTimeout(Builder builder) {
            return builder.readTimeout;
        }

        public static HostnameVerifier getHostnameVerifier(Builder builder) {
            return builder.hostnameVerifier;
        }

        public Builder setHostnameVerifier(HostnameVerifier v) {
            hostnameVerifier = v;
            return this;
        }

        public static long getConnectTimeout(Builder builder) {
            return builder.connectTimeout;
        }

        public Builder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public static Map getHeaders(Builder builder) {
            return builder.headers;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public HttpConfig build() {
            return new HttpConfig(this);
        }
    }
}
