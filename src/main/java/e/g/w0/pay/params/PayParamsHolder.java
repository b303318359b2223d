/*
 * Gives pay code one place to read app-supplied request data such as device token, session, user,
 * locale, location and extra params. Each method forwards to the ParamsProvider set through
 * setProvider. While no provider is set, each method returns a fallback instead of failing: an
 * empty string, an empty map, null, -1 or false.
 */
package e.g.w0.pay.params;

import android.content.Context;
import android.util.Pair;

import common.util.ComponentLocator;

import java.util.HashMap;

public class PayParamsHolder {

    /**
     * Null until setProvider runs, and every wrapper below checks it before calling.
     */
    public ParamsProvider provider;

    public static PayParamsHolder getInstance() {
        return ComponentLocator.getInstance(PayParamsHolder.class);
    }


    /**
     * Implemented by the host app. getCityId, getLatitude and getLongitude have no wrapper in this
     * holder, so callers reach them through provider directly.
     */
    public interface ParamsProvider {

        HashMap<String, Object> enrichParams(HashMap<String, Object> params, Context context);
        HashMap<String, Object> getHeaders(Context context);
        String getDeviceToken(Context context);
        String getLang();
        String getAppVersion(Context context);
        String getSessionKey(Context context);
        String getUserId(Context context);
        String getPhoneNumber(Context context);
        String getTimezone(Context context);
        String getCountry(Context context);
        String getCityName();
        int getCityId();
        int getRegionCode();
        Pair<Double, Double> getLocation(Context context);
        boolean isLocationAllowed(Context context);
        boolean isLoggedIn();
        double getLatitude();
        double getLongitude();
        String getUserAgent(Context context);
        HashMap<String, Object> getExtraParams(Context context);
        Object getRawUserData();
        void refresh(Context context);

    }

    /**
     * A null map yields a new empty map even when a provider is set, because that check comes
     * first. With no provider, the caller's own map comes back unchanged. Example:
     * enrichParams(null, ctx) gives {}, while enrichParams({uid=1}, ctx) with no provider returns
     * that same map.
     */
    public HashMap<String, Object> enrichParams(HashMap<String, Object> params, Context context) {
        if (params == null) {
            return new HashMap<>();
        }
        if (provider == null) {
            return params;
        }
        return provider.enrichParams(params, context);
    }



    public String getDeviceToken(Context context) {
        if (provider == null) {
            return "";
        }
        return provider.getDeviceToken(context);
    }

    public String getSessionKey(Context context) {
        if (provider == null) {
            return "";
        }
        return provider.getSessionKey(context);
    }


    public HashMap<String, Object> getHeaders(Context context) {
        if (provider == null) {
            return new HashMap<>();
        }
        return provider.getHeaders(context);
    }


    /**
     * Returns null rather than a default object when no provider is set, so callers must check
     * before use.
     */
    public Object getRawUserData() {
        if (provider == null) {
            return null;
        }
        return provider.getRawUserData();
    }

    public String getPhoneNumber(Context context) {
        if (provider == null) {
            return "";
        }
        return provider.getPhoneNumber(context);
    }

    /**
     * Forwards to the provider's getLang.
     */
    public String getLanguage() {
        if (provider == null) {
            return "";
        }
        return provider.getLang();
    }

    /**
     * Null without a provider, so a caller must check it before reading either coordinate.
     */
    public Pair<Double, Double> getLocation(Context context) {
        if (provider == null) {
            return null;
        }
        return provider.getLocation(context);
    }

    public String getCityName() {
        if (provider == null) {
            return "";
        }
        return provider.getCityName();
    }


    public String getAppVersion(Context context) {
        if (provider == null) {
            return "";
        }
        return provider.getAppVersion(context);
    }

    public HashMap<String, Object> getExtraParams(Context context) {
        if (provider == null) {
            return new HashMap<>();
        }

        return provider.getExtraParams(context);
    }

    public String getTimezone(Context context) {
        if (provider == null) {
            return "";
        }
        return provider.getTimezone(context);
    }


    /**
     * -1 marks a missing provider, but a provider may still return any value, including -1.
     */
    public int getRegionCode() {
        if (provider == null) {
            return -1;
        }
        return provider.getRegionCode();
    }

    public String getCountry(Context context) {
        if (provider == null) {
            return "";
        }
        return provider.getCountry(context);
    }

    public String getUserAgent(Context context) {
        if (provider == null) {
            return "";
        }
        return provider.getUserAgent(context);

    }

    public String getUserId(Context context) {
        if (provider == null) {
            return "";
        }
        return provider.getUserId(context);
    }

    /**
     * False without a provider, so location is treated as not allowed.
     */
    public boolean isLocationAllowed(Context context) {
        if (provider == null) {
            return false;
        }
        return provider.isLocationAllowed(context);
    }

    public boolean isLoggedIn() {
        if (provider == null) {
            return false;
        }
        return provider.isLoggedIn();
    }

    /**
     * Stores the provider, then hands the same object to ListenerRegistry.register. A second call
     * replaces the stored provider and registers the new one too.
     */
    public void setProvider(ParamsProvider provider) {
        this.provider = provider;
        ListenerRegistry.register(provider);
    }

    /**
     * Does nothing when no provider is set, and otherwise runs refresh on the provider.
     */
    public void refresh(Context context) {
        if (provider == null) {
            return;
        }
        provider.refresh(context);
    }


}
