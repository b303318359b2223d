/*
 * Gives static access to the login module's five service interfaces. Each field is filled at class
 * load by asking ServiceLoader2 for a registered implementation. init can replace all five with
 * explicit instances before calling initializer.init. tryInit runs the current initializer but
 * records success in initialized instead of throwing, and attach and setEnabled forward to the
 * same initializer.
 */
package login.api;

import android.content.Context;

import androidx.annotation.NonNull;

import e.h.i.services.ServiceLoader2;

/**
 * class for get api
 */
public class OneLoginFacade {

    public static final String TAG = "OneLoginFacade";
    public static LoginEntry userApi = createService(LoginEntry.class);
    public static LoginUserInfo storeApi = createService(LoginUserInfo.class);
    public static LoginViewApi uiApi = createService(LoginViewApi.class);
    public static LoginConfigApi routerApi = createService(LoginConfigApi.class);
    public static LoginStateListener initializer = createService(LoginStateListener.class);
    /**
     * Boxed flag that only tryInit updates: true when initializer.init returned normally, false
     * when it threw anything, including a NullPointerException from a null initializer.
     */
    public static Boolean initialized = false;

    /**
     * Looks up the registered implementation of the given service, or null if none is registered.
     */
    public static <S> S createService(Class<S> serviceClass) {
        ServiceLoader2 serviceLoader = ServiceLoader2.load(serviceClass);
        // A null loader yields null, so any of the five fields may stay null when nothing is
        // registered for its interface.
        if (serviceLoader == null) return null;
        // Unchecked cast of the loader's result to S.
        return (S) serviceLoader.get();
    }

    public static void init(
            @NonNull Context appContext,
            @NonNull LoginParams initParams,
            LoginEntry userApi,
            LoginUserInfo storeApi,
            LoginViewApi uiApi,
            LoginConfigApi routerApi,
            LoginStateListener initializer
    ) {
        // Replaces all five services, null arguments included, before initializing. The
        // initializer argument must not be null because init is then called on it.
        OneLoginFacade.userApi = userApi;
        OneLoginFacade.storeApi = storeApi;
        OneLoginFacade.uiApi = uiApi;
        OneLoginFacade.routerApi = routerApi;
        OneLoginFacade.initializer = initializer;
        initializer.init(appContext, initParams);
    }

    public static void tryInit(@NonNull Context appContext, @NonNull LoginParams initParams) {
        try {
            initializer.init(appContext, initParams);
            initialized = true;
        } catch (Throwable throwable) {
            initialized = false;
        }
    }

    public static void attach(@NonNull Context appContext) {
        // Throws NullPointerException when no initializer was registered or passed to init;
        // setEnabled behaves the same way.
        initializer.attach(appContext);
    }

    public static void setEnabled(boolean enabled) {
        initializer.setEnabled(enabled);
    }

    public static LoginEntry getUserApi() {
        return userApi;
    }

    public static LoginUserInfo getStoreApi() {
        return storeApi;
    }


    public static LoginViewApi getUiApi() {
        return uiApi;
    }

    public static LoginConfigApi getRouterApi() {
        return routerApi;
    }

    public static Boolean getInitialized() {
        return initialized;
    }
}
