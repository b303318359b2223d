/*
 * Registered as the "premium" ConfigProvider. It runs CashierBootstrap.init when asked for a key,
 * and otherwise passes contexts through unchanged. getConfig builds its config from this provider
 * through DefaultConfigFactory.
 */
package app.premium;

import android.content.Context;

import app.pay.sign.CashierBootstrap;

import e.g.w0.config.factory.AltConfigProvider;
import e.g.w0.config.factory.AppConfig;
import e.g.w0.config.factory.ConfigProvider;
import e.g.w0.config.factory.DefaultConfigFactory;

import spi.services.annotation.ModuleInfo2;

@ModuleInfo2(value = ConfigProvider.class, alias = "premium")
public class PremiumPayHandler implements AltConfigProvider {

    @Override
    public Context keyOf(Context context) {
        // A null context is returned as is, without initialization.
        if (context == null) {
            return context;
        }
        CashierBootstrap.init(context);
        return context;
    }

    @Override
    public boolean validate(Context context) {
        // Always returns false, whatever context is given.
        return false;
    }

    @Override
    public Context valueOf(Context context) {
        return context;
    }

    @Override
    public AppConfig getConfig() {
        return DefaultConfigFactory.createConfig(this);
    }
}
