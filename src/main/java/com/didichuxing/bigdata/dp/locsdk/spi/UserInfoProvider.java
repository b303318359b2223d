/*
 * Picks one IUserInfoProvider when the class loads, falling back to EmptyProvider, whose methods
 * all return "", and getDefault hands it out.
 */
package com.didichuxing.bigdata.dp.locsdk.spi;

import e.h.i.services.ServiceLoader2;

public class UserInfoProvider {

    /**
     * Public and not final, so getDefault returns whatever was last assigned.
     */
    public static IUserInfoProvider DEFAULT;

    static {
        IUserInfoProvider defaultProvider = new EmptyProvider();
        try {
            // If several providers load, the last non-null one wins; an exception while loading
            // keeps the provider picked so far.
            for (IUserInfoProvider provider : ServiceLoader2.load(IUserInfoProvider.class)) {
                if (provider != null) {
                    defaultProvider = provider;
                }
            }
        } catch (Exception ignore) {
        }
        DEFAULT = defaultProvider;
    }

    public static final class EmptyProvider implements IUserInfoProvider {
        private EmptyProvider() {
        }

        @Override
        public String getUid() {
            return "";
        }

        @Override
        public String getToken() {
            return "";
        }

        @Override
        public String getPhone() {
            return "";
        }

        @Override
        public String getPlateNumber() {
            return "";
        }
    }

    public static IUserInfoProvider getDefault() {
        return DEFAULT;
    }
}
