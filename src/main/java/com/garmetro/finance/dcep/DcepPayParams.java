/*
 * Holds the inputs of one payment as an immutable, serializable object passed as an Intent extra
 * from DcepTask.pay to DcepPayLoadingActivity and on to DcepPayInfoActivity. It is made through
 * DcepPayParamsBuilder, whose constructor takes the five required values and whose setters add the
 * optional city and coordinates before build() copies them across.
 */
package com.garmetro.finance.dcep;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 数币SDK入参
 */
@Keep
public class DcepPayParams implements Serializable {
    /**
     * Both DcepTask and the payment screens put and read the extra under this key, so they must
     * agree on it.
     */
    public static final String DCEP_PARAMS = "dcep_pay_params";  //数字人民币SDK入参的Extra的key

    @NonNull
    public final String token;
    @NonNull
    public final String payTicket;
    @NonNull
    public final String merchantId;
    @NonNull
    public final String channelId;
    @NonNull
    public final String orderNo;

    /**
     * Optional values, left null unless the builder setter was called.
     */
    public final String cityId;
    public final String lng;
    public final String lat;

    /**
     * Values are copied at build time, so setter calls on the builder afterwards do not change an
     * object already built.
     */
    public DcepPayParams(DcepPayParamsBuilder builder) {
        this.token = builder.token;
        this.payTicket = builder.payTicket;
        this.merchantId = builder.merchantId;
        this.orderNo = builder.orderNo;
        this.channelId = builder.channelId;
        this.cityId = builder.cityId;
        this.lng = builder.lng;
        this.lat = builder.lat;
    }

    @NonNull
    public String getToken() {
        return token;
    }

    @NonNull
    public String getPayTicket() {
        return payTicket;
    }

    @NonNull
    public String getMerchantId() {
        return merchantId;
    }

    @NonNull
    public String getOrderNo() {
        return orderNo;
    }

    @NonNull
    public String getChannelId() {
        return channelId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public static class DcepPayParamsBuilder {
        @NonNull
        private final String token;
        @NonNull
        private final String payTicket;
        @NonNull
        private final String merchantId;
        @NonNull
        private final String orderNo;
        @NonNull
        private final String channelId;
        // below are optional parameters
        private String cityId;
        private String lng;
        private String lat;

        public DcepPayParamsBuilder(@NonNull String token, @NonNull String payTicket,
                                    @NonNull String merchantId, @NonNull String orderNo,
                                    @NonNull String channelId) {
            this.token = token;
            this.payTicket = payTicket;
            this.merchantId = merchantId;
            this.orderNo = orderNo;
            this.channelId = channelId;
        }

        public DcepPayParams build() {
            return new DcepPayParams(this);
        }

        /**
         * Each setter returns the builder for chaining; calling one twice keeps the last value.
         */
        public DcepPayParamsBuilder setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public DcepPayParamsBuilder setLng(String lng) {
            this.lng = lng;
            return this;
        }

        public DcepPayParamsBuilder setLat(String lat) {
            this.lat = lat;
            return this;
        }
    }
}
