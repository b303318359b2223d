/*
 * Immutable outcome of a slider captcha, built field by field through Builder and handed to
 * SliderVerifyManager.finishVerify.
 */
package com.didichuxing.security.hmverify.slider;

/** A slider captcha's outcome: its code (100000: passed), message and the pass ticket. */
public class HMSliderVerifyData {
    public final int code;
    public final String message;
    public final String data;

    /**
     * Package-private, so code outside this package can get instances only through Builder.
     */
    HMSliderVerifyData(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static class Builder {
        private int code;
        private String message;
        private String data;

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        /**
         * Fields that were never set keep their defaults: code 0, and null message and data.
         */
        public HMSliderVerifyData build() {
            return new HMSliderVerifyData(code, message, data);
        }
    }
}
