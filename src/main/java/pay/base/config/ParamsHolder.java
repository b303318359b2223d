/*
 * Static slot for a ParamsProvider that builds a parameter map for a Context; getProvider returns
 * null until setProvider runs, and a later set replaces it.
 */
package pay.base.config;

import android.content.Context;

import java.util.HashMap;

public class ParamsHolder {

    public interface ParamsProvider {
        HashMap<String, Object> provide(Context context);
    }

    public static ParamsProvider provider;

    public static ParamsProvider getProvider() {
        return provider;
    }

    public static void setProvider(ParamsProvider provider) {
        ParamsHolder.provider = provider;
    }
}
