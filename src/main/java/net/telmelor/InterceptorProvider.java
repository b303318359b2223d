/*
 * Supplies the interceptor groups that Rabbit places into its chains: app and network ones in the
 * application chain, proxy and divide ones on the network side, plus one optional last
 * interceptor.
 */
package net.telmelor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public interface InterceptorProvider {

    List<Interceptor> getProxyInterceptors();
    List<Interceptor> getDivideInterceptors();
    List<Interceptor> getAppInterceptors();

    Interceptor getLastInterceptor();

    List<Interceptor> getNetworkInterceptors();

    /**
     * EMPTY returns fresh empty lists and a null last interceptor, which Rabbit skips.
     */
    InterceptorProvider EMPTY = new InterceptorProvider() {
        @Override
        public List<Interceptor> getProxyInterceptors() {
            return new ArrayList<>();
        }

        @Override
        public List<Interceptor> getDivideInterceptors() {
            return new ArrayList<>();
        }

        @Override
        public List<Interceptor> getAppInterceptors() {
            return new ArrayList<>();
        }

        @Override
        public Interceptor getLastInterceptor() {
            return null;
        }

        @Override
        public List<Interceptor> getNetworkInterceptors() {
            return new ArrayList<>();
        }
    };
}
