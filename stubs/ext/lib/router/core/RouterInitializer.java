package ext.lib.router.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ext.lib.router.callback.RouterCallback;
import ext.lib.router.callback.RouterResult;

/**
 * Stand-in for the maker's router library (its tables are generated at build time from annotations, which this build
 * does not run): pages and services are registered by path and by interface; a request for a page opens the
 * registered activity with its extras (for an {@link RouterCallback.ActivityCallback} from an activity, for a result
 * that comes back to the callback), and a service request answers the registered classes. The app's table (what the
 * annotations would have registered) is loaded by name on first use.
 */
public final class RouterInitializer {

    private static final Map<String, Class<? extends Activity>> PAGES = new LinkedHashMap<>();
    private static final Map<String, List<Class<?>>> SERVICES = new LinkedHashMap<>();
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** The app's route table, as the router's build step names it; loaded on first use. */
    private static final String TABLE = "e.g.cashier.config.CashierRouteTable";

    static {
        try {
            Class.forName(TABLE).getMethod("register").invoke(null);
        } catch (ReflectiveOperationException e) {
            // no table in this build: nothing is registered
        }
    }

    private RouterInitializer() {
    }

    public static synchronized void registerPage(String path, Class<? extends Activity> page) {
        PAGES.put(path, page);
    }

    public static synchronized void registerService(Class<?> api, String alias, Class<?> impl) {
        SERVICES.computeIfAbsent(api.getName() + "#" + (alias == null ? "" : alias), k -> new ArrayList<>()).add(impl);
    }

    public static Request build(String path) {
        return new Request(path);
    }

    public static ServiceRequest buildService(Class<?> api) {
        return new ServiceRequest(api);
    }

    public static final class Request {
        private final String path;
        private final Map<String, String> extras = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        public Request putExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Request putString(String key, String value) {
            return putExtra(key, value);
        }

        public void start(Context context, RouterCallback callback) {
            Class<? extends Activity> page;
            synchronized (RouterInitializer.class) {
                page = PAGES.get(path);
            }
            Intent intent = null;
            if (page != null) {
                intent = new Intent(context, page);
                for (Map.Entry<String, String> e : extras.entrySet()) {
                    intent.putExtra(e.getKey(), e.getValue());
                }
                if (callback instanceof RouterCallback.ActivityCallback && context instanceof ComponentActivity) {
                    final RouterCallback.ActivityCallback forResult = (RouterCallback.ActivityCallback) callback;
                    final ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
                    launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register(
                            "router#" + SEQ.incrementAndGet(), new ActivityResultContracts.StartActivityForResult(),
                            result -> {
                                launcher[0].unregister();
                                forResult.onActivityResult(result.getResultCode(), result.getData());
                            });
                    launcher[0].launch(intent);
                } else {
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
            if (callback != null) {
                callback.onResult(new RouterResult(path, page != null, intent));
            }
        }
    }

    public static final class ServiceRequest {
        private final Class<?> api;
        private String alias = "";

        ServiceRequest(Class<?> api) {
            this.api = api;
        }

        public ServiceRequest setAlias(String alias) {
            this.alias = alias == null ? "" : alias;
            return this;
        }

        public List<Class<?>> getServiceClasses() {
            synchronized (RouterInitializer.class) {
                List<Class<?>> found = SERVICES.get(api.getName() + "#" + alias);
                return found == null ? new ArrayList<Class<?>>() : new ArrayList<>(found);
            }
        }

        /** A new instance of the first registered class, or null when none is registered. */
        public Object getService() {
            List<Class<?>> found = getServiceClasses();
            try {
                return found.isEmpty() ? null : found.get(0).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }
}
