/*
 * Holds the network layer's cache and request settings: a max age, cache storage, cache policy,
 * key generator, response converter and an optional list of request filters. Values are collected
 * in the nested Builder and read out once when build is called. Each of the four cache components
 * left unset is replaced by its Default implementation in the constructor, so those getters never
 * return null. The filter list, by contrast, stays null when none was added.
 */
package app.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.http.call.RequestFilter;
import app.http.cache.CacheStorage;
import app.http.cache.CachePolicy;
import app.http.cache.KeyGenerator2;
import app.http.cache.ResponseConverter;
import app.http.cache.impl.DefaultCacheStorage;
import app.http.cache.impl.DefaultCachePolicy;
import app.http.cache.impl.DefaultKeyGenerator;
import app.http.cache.impl.DefaultConverter;

import java.util.ArrayList;
import java.util.List;

public class NetworkConfig {

    /**
     * 缓存存储新鲜期
     */
    private int maxAge;

    private CacheStorage storage;

    private CachePolicy policy;

    private KeyGenerator2 keyGenerator;

    private ResponseConverter converter;


    /**
     * Null unless at least one filter was added; callers must check before iterating.
     */
    private List<RequestFilter> interceptors;

    public static Builder builder() {
        return new Builder();
    }


    @Nullable
    public List<RequestFilter> getInterceptors() {
        return interceptors;
    }

    public int getMaxAge() {
        return maxAge;
    }

    @NonNull
    public CacheStorage getStorage() {
        return storage;
    }

    @NonNull
    public CachePolicy getPolicy() {
        return policy;
    }

    @NonNull
    public KeyGenerator2 getKeyGenerator() {
        return keyGenerator;
    }

    @NonNull
    public ResponseConverter getConverter() {
        return converter;
    }

    /**
     * For storage, policy, key generator and converter a null builder value means "use the
     * default", e.g. a builder with only setMaxAge called yields four fresh Default instances.
     */
    private NetworkConfig(Builder builder) {
        maxAge = Builder.getMaxAge(builder);
        if (Builder.getConverter(builder) == null) {
            converter = new DefaultConverter();
        } else {
            converter = Builder.getConverter(builder);
        }
        if (Builder.getKeyGenerator(builder) == null) {
            keyGenerator = new DefaultKeyGenerator();
        } else {
            keyGenerator = Builder.getKeyGenerator(builder);
        }
        if (Builder.getStorage(builder) == null) {
            storage = new DefaultCacheStorage();
        } else {
            storage = Builder.getStorage(builder);
        }
        if (Builder.getPolicy(builder) == null) {
            policy = new DefaultCachePolicy();
        } else {
            policy = Builder.getPolicy(builder);
        }
        // The builder's list object itself is taken, not a copy, so filters added to the same
        // builder after build also show up here when the list already existed.
        this.interceptors = Builder.getInterceptors(builder);
    }

    public static final class Builder {

        private CacheStorage storage;

        private CachePolicy policy;

        private KeyGenerator2 keyGenerator;

        private ResponseConverter converter;

        /**
         * Used when setMaxAge is never called; setMaxAge accepts any int, including zero or
         * negative, without checks.
         */
        private int maxAge = 2592000;

        private List<RequestFilter> interceptors;

        private Builder() {

        }


        public Builder addInterceptor(RequestFilter interceptor) {
            // A null filter is ignored, and the list is created only on the first real one.
            if (interceptor != null) {
                if (interceptors == null) {
                    interceptors = new ArrayList<>();
                }
                interceptors.add(interceptor);
            }
            return this;
        }
        public NetworkConfig build() {
            // Each call makes a new config, so two builds of one builder get separate default
            // components.
            return new NetworkConfig(this);
        }

        public Builder setMaxAge( int maxAge) {
            this.maxAge = maxAge;
            return this;
        }

        public Builder setStorage(CacheStorage storage) {
            this.storage = storage;
            return this;
        }

        public Builder setPolicy(CachePolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder setKeyGenerator(KeyGenerator2 keyGenerator) {
            this.keyGenerator = keyGenerator;
            return this;
        }

        public Builder setConverter(ResponseConverter converter) {
            this.converter = converter;
            return this;
        }

        /**
         * Static accessors let the outer constructor read the builder's private fields.
         */
        private static int getMaxAge(Builder builder) {
            return builder.maxAge;
        }

        private static ResponseConverter getConverter(Builder builder) {
            return builder.converter;
        }

        private static KeyGenerator2 getKeyGenerator(Builder builder) {
            return builder.keyGenerator;
        }

        private static CacheStorage getStorage(Builder builder) {
            return builder.storage;
        }

        private static CachePolicy getPolicy(Builder builder) {
            return builder.policy;
        }
        private static List getInterceptors(Builder builder) {
            return builder.interceptors;
        }
    }
}
