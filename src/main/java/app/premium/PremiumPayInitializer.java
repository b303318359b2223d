/*
 * Registered as the "premium" AppDelegate; when the app attaches, it initializes CashierBootstrap
 * with the application context.
 */
package app.premium;

import android.app.Application;

import app.pay.sign.CashierBootstrap;

import app.delegate.AppDelegate;

import spi.services.annotation.ModuleInfo2;

@ModuleInfo2(value = AppDelegate.class, alias = "premium")
public class PremiumPayInitializer extends AppDelegate {
    @Override
    public void attach(Application context) {
        // The superclass attach runs before the bootstrap, so base delegate setup is done first.
        super.attach(context);
        CashierBootstrap.init(context.getApplicationContext());
    }
}
