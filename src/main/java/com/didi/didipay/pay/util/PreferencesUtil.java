/*
 * Keeps one pay-password key as Gson JSON in a private preferences file through a single shared
 * instance; VerifyPwdPresenter writes it after the key request, and getPublicKey parses it back
 * into a new object.
 */
package com.didi.didipay.pay.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.didipay.pay.model.WelnetoEncKey;
import com.google.gson.Gson;

/**
 * The in-house wallet's stored values: the pay-password key the wallet last handed out.
 */
public final class PreferencesUtil {

    private static final String FILE = "welneto_pay";
    private static final String KEY_PUBLIC_KEY = "pwd_public_key";
    private static PreferencesUtil instance;

    private final SharedPreferences prefs;

    /**
     * Holds the application context, so the shared instance keeps no activity alive.
     */
    private PreferencesUtil(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesUtil(context);
        }
        return instance;
    }

    public WelnetoEncKey getPublicKey() {
        String json = prefs.getString(KEY_PUBLIC_KEY, null);
        return json == null ? null : new Gson().fromJson(json, WelnetoEncKey.class);
    }

    public void setPublicKey(WelnetoEncKey key) {
        // A null key stores null, which removes the entry, so getPublicKey then returns null;
        // apply writes in the background.
        prefs.edit().putString(KEY_PUBLIC_KEY, key == null ? null : new Gson().toJson(key)).apply();
    }
}
