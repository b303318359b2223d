package app.router;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.didi.thanos.cf.HybridProviderImpl;
import com.garmetro.xiaojuchefu.hybrid.entrance.HybridActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The route table of the app's {@code @Route} classes, as ARouter's annotation processor would generate it (the
 * processor does not run in this build, and the runtime finds generated tables by scanning the APK's dex files, which
 * there are none of here), with the library's own services (interceptors, autowired injection). Registered before
 * ARouter.init, which looks up its interceptor service as it ends.
 */
public final class RouteTable {

    private RouteTable() {
    }

    public static void register() throws ReflectiveOperationException {
        LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        LogisticsCenter.addRouteGroupDynamic("hybrid", atlas -> {
            // The extras that HybridActivity$$ARouter$$Autowired reads, by kind (a scheme URL's query fills them).
            Map<String, Integer> params = new HashMap<>();
            params.put("hybridModel", TypeKind.SERIALIZABLE.ordinal());
            params.put("delopyerofresult", TypeKind.PARCELABLE.ordinal());
            params.put("isVideoPage", TypeKind.BOOLEAN.ordinal());
            atlas.put("/hybrid/hybridActivity", RouteMeta.build(RouteType.ACTIVITY, HybridActivity.class,
                    "/hybrid/hybridActivity", "hybrid", params, -1, Integer.MIN_VALUE));
        });
        LogisticsCenter.addRouteGroupDynamic("fusion", atlas -> atlas.put("/fusion/hybridProvider", RouteMeta.build(
                RouteType.PROVIDER, HybridProviderImpl.class, "/fusion/hybridProvider", "fusion", null, -1, Integer.MIN_VALUE)));
    }
}
