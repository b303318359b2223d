/*
 * Makes sure the address cache name is in the frame registry before building an AddressProvider
 * for the given context. It copies the names of the current registration, if there is one. Only
 * when ADDRESS_KEY is missing does it register a replacement callback listing those names plus
 * ADDRESS_KEY.
 */
package e.h0.a.poi.select;

import android.content.Context;

import app.framework.config.registry.FrameRegistry;
import app.framework.config.registry.RegistryCallback;
import app.poi.base.address.AddressProvider;

import java.util.ArrayList;
import java.util.Collections;

public class AddressCacheHelper {
    public static final String ADDRESS_KEY = "didimap_address";

    public static AddressProvider createAddressProvider(Context context) {
        RegistryCallback registered = FrameRegistry.getInstance().get();
        ArrayList<String> names = new ArrayList<>();
        if (registered != null) {
            Collections.addAll(names, FrameRegistry.getInstance().get().getNames());
        }
        // 未注册时把地址缓存名追加到已有名单后重新注册
        if (!names.contains(ADDRESS_KEY)) {
            names.add(ADDRESS_KEY);
            FrameRegistry.getInstance().register(new RegistryCallback() {
                @Override
                public String[] getNames() {
                    // The callback reads the names list captured here; for example, old names a
                    // and b give a, b, ADDRESS_KEY.
                    return names.toArray(new String[names.size()]);
                }
            });
        }
        return AddressProvider.create(context);
    }
}
