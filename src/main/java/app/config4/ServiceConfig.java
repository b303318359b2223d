/*
 * Holds service-wide settings: identity strings, cache flags, and providers that are asked for
 * user, device and location values whenever a caller invokes them. A Builder collects values
 * through chained setters, and build() hands the builder to the constructor. The constructor
 * copies each field through the Builder's static getters and swaps any null provider for a lambda
 * returning null or zero. FoundationHolder keeps the resulting object as its shared config.
 * Because providers are stored rather than their results, a value such as the token can change
 * between reads without building a new config.
 */
package app.config4;

import java.util.Map;

public class ServiceConfig {

    public String appId; // 应用的appId
    public String bizId;
    public String sessionId;
    /**
     * Copied from the Builder, where caching starts as true and the duration as 600000 unless
     * setCache changes them; no range check is made, so a zero or negative duration is kept as
     * given.
     */
    public boolean cacheEnabled;
    public long cacheDuration;
    /**
     * After construction each provider field is non-null, because the constructor replaces a null
     * provider with a default lambda.
     */
    public TokenProvider token;
    public UserIdProvider userId;
    public PhoneProvider phone;
    public CityIdProvider cityId;
    public OrderCityIdProvider orderCityId;
    public LanguageProvider language;
    public CountryCodeProvider countryCode;
    public LatitudeProvider latitude;
    public LongitudeProvider longitude;
    public ExtrasProvider extras;

    /**
     * Each provider is a single-method interface, so a lambda fits; its value is produced when the
     * method is called, not when the config is built.
     */
    public interface TokenProvider {
        String getToken();
    }

    public interface UserIdProvider {
        String getUserId();
    }

    public interface PhoneProvider {
        String getPhone();
    }

    /**
     * City ids are ints, and the default provider returns 0 both here and for the order city id.
     */
    public interface CityIdProvider {
        int getCityId();
    }

    public interface OrderCityIdProvider {
        int getOrderCityId();
    }

    public interface LanguageProvider {
        String getLanguage();
    }

    public interface CountryCodeProvider {
        String getCountryCode();
    }

    /**
     * Coordinates default to 0.0 when no provider is set, so a reading of 0.0 alone cannot tell an
     * unset location from a real one.
     */
    public interface LatitudeProvider {
        double getLatitude();
    }

    public interface LongitudeProvider {
        double getLongitude();
    }

    /**
     * The returned map may be null, and it is null when no extras provider was set.
     */
    public interface ExtrasProvider {
        Map<String, String> getExtras();
    }

    /**
     * The plain strings have no fallback: appId, bizId and sessionId stay null unless they were
     * set on the Builder.
     */
    public String getSessionId() {
        return sessionId;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public long getCacheDuration() {
        return cacheDuration;
    }

    public String getBizId() {
        return bizId;
    }

    public TokenProvider getTokenProvider() {
        return token;
    }

    public UserIdProvider getUserIdProvider() {
        return userId;
    }

    public PhoneProvider getPhoneProvider() {
        return phone;
    }

    public CityIdProvider getCityIdProvider() {
        return cityId;
    }

    public OrderCityIdProvider getOrderCityIdProvider() {
        return orderCityId;
    }

    public LanguageProvider getLanguageProvider() {
        return language;
    }

    public CountryCodeProvider getCountryCodeProvider() {
        return countryCode;
    }

    public LatitudeProvider getLatitudeProvider() {
        return latitude;
    }

    public LongitudeProvider getLongitudeProvider() {
        return longitude;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Returns the provider, not the map; call getExtras() on the result to read the current map.
     */
    public ExtrasProvider getExtras() {
        return extras;
    }

    // Providers left unset fall back to ones returning null or zero.
    public ServiceConfig(Builder builder) {
        // A null builder throws NullPointerException here, since the static getters dereference
        // it. Each provider is read twice, once for the null test and once for the assignment.
        // Example: new Builder().build() gives a null appId, cacheEnabled true, cacheDuration
        // 600000, a token provider returning null and a city id provider returning 0.
        appId = Builder.getAppId(builder);
        bizId = Builder.getBizId(builder);
        cacheEnabled = Builder.isCacheEnabled(builder);
        cacheDuration = Builder.getCacheDuration(builder);
        sessionId = Builder.getSessionId(builder);
        token = Builder.getTokenProvider(builder) == null ? () -> null : Builder.getTokenProvider(builder);
        userId = Builder.getUserIdProvider(builder) == null ? () -> null : Builder.getUserIdProvider(builder);
        phone = Builder.getPhoneProvider(builder) == null ? () -> null : Builder.getPhoneProvider(builder);
        cityId = Builder.getCityIdProvider(builder) == null ? () -> 0 : Builder.getCityIdProvider(builder);
        orderCityId = Builder.getOrderCityIdProvider(builder) == null ? () -> 0 : Builder.getOrderCityIdProvider(builder);
        language = Builder.getLanguageProvider(builder) == null ? () -> null : Builder.getLanguageProvider(builder);
        countryCode = Builder.getCountryCodeProvider(builder) == null ? () -> null : Builder.getCountryCodeProvider(builder);
        latitude = Builder.getLatitudeProvider(builder) == null ? () -> 0.0 : Builder.getLatitudeProvider(builder);
        longitude = Builder.getLongitudeProvider(builder) == null ? () -> 0.0 : Builder.getLongitudeProvider(builder);
        extras = Builder.getExtras(builder) == null ? () -> null : Builder.getExtras(builder);
    }

    /**
     * Mutable collector of settings; every setter stores its argument as given, null included, and
     * returns this so that calls chain. The fields are public, so they can also be assigned
     * directly before build().
     */
    public static class Builder {

        public String appId;
        public String bizId;
        public String sessionId;
        /**
         * Defaults used when setCache is never called: caching on, and a duration of 10 * 60 *
         * 1000 = 600000.
         */
        public boolean cacheEnabled = true;
        public long cacheDuration = 10 * 60 * 1000;
        public TokenProvider token;
        public UserIdProvider userId;
        public PhoneProvider phone;
        public CityIdProvider cityId;
        public OrderCityIdProvider orderCityId;
        public LanguageProvider language;
        public CountryCodeProvider countryCode;
        public LatitudeProvider latitude;
        public LongitudeProvider longitude;
        public ExtrasProvider extras;

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * Sets both cache values together, so changing one through setters means restating the
         * other.
         */
        public Builder setCache(boolean enabled, long duration) {
            this.cacheEnabled = enabled;
            this.cacheDuration = duration;
            return this;
        }

        public Builder setBizId(String bizId) {
            this.bizId = bizId;
            return this;
        }

        /**
         * Passing null is allowed and makes the built config fall back to a provider returning
         * null.
         */
        public Builder setToken(TokenProvider provider) {
            this.token = provider;
            return this;
        }

        public Builder setUserId(UserIdProvider provider) {
            this.userId = provider;
            return this;
        }

        public Builder setPhone(PhoneProvider provider) {
            this.phone = provider;
            return this;
        }

        public Builder setCityId(CityIdProvider provider) {
            this.cityId = provider;
            return this;
        }

        public Builder setOrderCityId(OrderCityIdProvider provider) {
            this.orderCityId = provider;
            return this;
        }

        public Builder setLanguage(LanguageProvider provider) {
            this.language = provider;
            return this;
        }

        public Builder setCountryCode(CountryCodeProvider provider) {
            this.countryCode = provider;
            return this;
        }

        public Builder setLatitude(LatitudeProvider provider) {
            this.latitude = provider;
            return this;
        }

        public Builder setLongitude(LongitudeProvider provider) {
            this.longitude = provider;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setExtras(ExtrasProvider extraProvider) {
            extras = extraProvider;
            return this;
        }

        /**
         * Each call makes a new ServiceConfig from the current field values, so the builder can be
         * reused; a non-null provider is the same object in the builder and in every config built
         * from it.
         */
        public ServiceConfig build() {
            return new ServiceConfig(this);
        }

        /**
         * Static readers that the ServiceConfig constructor uses to pull each field; each returns
         * the field unchanged, null included.
         */
        public static String getAppId(Builder builder) {
            return builder.appId;
        }

        public static String getBizId(Builder builder) {
            return builder.bizId;
        }

        public static boolean isCacheEnabled(Builder builder) {
            return builder.cacheEnabled;
        }

        public static long getCacheDuration(Builder builder) {
            return builder.cacheDuration;
        }

        public static TokenProvider getTokenProvider(Builder builder) {
            return builder.token;
        }

        public static LongitudeProvider getLongitudeProvider(Builder builder) {
            return builder.longitude;
        }

        public static LatitudeProvider getLatitudeProvider(Builder builder) {
            return builder.latitude;
        }

        public static CountryCodeProvider getCountryCodeProvider(Builder builder) {
            return builder.countryCode;
        }

        public static LanguageProvider getLanguageProvider(Builder builder) {
            return builder.language;
        }

        public static OrderCityIdProvider getOrderCityIdProvider(Builder builder) {
            return builder.orderCityId;
        }

        public static CityIdProvider getCityIdProvider(Builder builder) {
            return builder.cityId;
        }

        public static PhoneProvider getPhoneProvider(Builder builder) {
            return builder.phone;
        }

        public static UserIdProvider getUserIdProvider(Builder builder) {
            return builder.userId;
        }

        public static String getSessionId(Builder builder) {
            return builder.sessionId;
        }

        public static ExtrasProvider getExtras(Builder builder) {
            return builder.extras;
        }
    }
}
