package com.didi.didipay.pay.util;

import e.h.i.services.ServiceLoader2;

import java.util.ServiceConfigurationError;

/**
 * 默认SPI加载器
 */
public class WelneToSPIUtil {
    public static final String TAG = "MFESPIUtil";

    /**
     * 加载默认的SPI service
     * @param service service class
     * @param <S> 后续的T
     * @return 默认SPI注册的实现
     */
    public static <S> S load(Class<S> service) {
        return load(service, null);
    }

    /**
     * 如果defaultImpl 为null，从后续注册的默认实现中遍历
     * @param service 对应的接口类型
     * @param defaultImpl 默认实现
     * @param <S> 后续的T
     * @return 接口的实现
     */
    public static <S> S load(Class<S> service, S defaultImpl) {
        // A supplied implementation wins and the SPI lookup is skipped.
        if(defaultImpl != null){
            return defaultImpl;
        }

        S spiImpl = null;
        try {
            // Loader errors are swallowed here so the single error below is the one callers see.
            spiImpl = ServiceLoader2.load(service).get();
        } catch (ServiceConfigurationError ignored) {
            // ignore
        }

        if (spiImpl != null) {
            return spiImpl;
        }

        throw new ServiceConfigurationError(
                "WelneToSPIUtil could not load " + (service == null ? "non name serviceClass" : service.getName()));
    }
}
