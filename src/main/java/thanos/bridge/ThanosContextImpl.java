/*
 * Supplies the engine with this app's identity and setup on demand: each getter reads the current
 * login or location state at the moment of the call, and the map-returning methods build a fresh
 * map every time, so callers may change what they get. User values fall back to an empty string or
 * to the token where the code checks for them. The page-look hooks mostly answer with defaults: no
 * immersion, the foldable holder layout, and splitting only for an Activity on a large foldable
 * screen.
 */
package thanos.bridge;

import app.cydetro.OkHttpAdapter;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.energy.location.LocationManager;
import com.didi.oil.R;
import com.didi.oil.thanos.module.OilBridgeModule;
import com.didi.thanos.weex.AbsThanosActivity;
import com.didi.thanos.weex.ThanosContext;
import com.didi.thanos.weex.manager.ThanosManager;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import com.didi.thanos.core_sdk.map.DDMapComponent;

import java.util.HashMap;
import java.util.Map;

import app.core2.AppContextHolder;
import app.image.loader.core.api.ImageLoader;
import app.login.store.LoginStore;
import app.statusbar.DeviceUtils2;

/**
 * This app's side of the Thanos (Weex) engine: who the user is and where, the app's page modules ("Bridge" answers
 * pages with the app's user, location, share and routing) and page elements, and how pages look. Handed to
 * CFThanosManager.init at start; the engine reads it through CFThanosContextProvider.
 */
public class ThanosContextImpl implements ThanosContext {

    /**
     * The key is reused as the "appName" option in getOptions, so both report the same app.
     */
    public static final String APP_KEY = "oil";

    @Override
    public String getUid() {
        // A uid of zero or below yields an empty string instead of "0".
        long uid = LoginStore.getInstance().getUid();
        return uid <= 0 ? "" : String.valueOf(uid);
    }

    @Override
    public String getTicket() {
        // An empty or missing ticket falls back to whatever the login store returns as the token.
        String ticket = LoginStore.getInstance().getTicket();
        return ticket == null || ticket.isEmpty() ? LoginStore.getInstance().getToken() : ticket;
    }

    @Override
    public String getCity() {
        // The city id is sent as its decimal text, with no check for an unknown city.
        return String.valueOf(LocationManager.getInstance().getCityId());
    }

    @Override
    public String getAppKey() {
        return APP_KEY;
    }

    @NonNull
    @Override
    public Application getAppContext() {
        // The application context of a process is its Application object, which is why this cast
        // holds.
        return (Application) AppContextHolder.getAppContext().getApplicationContext();
    }

    @Override
    public Map<String, Class<? extends WXComponent>> getComponents() {
        Map<String, Class<? extends WXComponent>> components = new HashMap<>();
        // Pages reach the map element by the tag DDMapComponent.NAME.
        components.put(DDMapComponent.NAME, DDMapComponent.class);
        return components;
    }

    @Override
    public Map<String, Class<? extends WXModule>> getModules() {
        Map<String, Class<? extends WXModule>> modules = new HashMap<>();
        // "Bridge" is the module name pages call, so the page side must use exactly this name.
        modules.put("Bridge", OilBridgeModule.class);
        return modules;
    }

    /** The pages' HTTP requests go through the app's Rabbit client (app.cydetro.OkHttpAdapter). */
    @Override
    public ThanosManager.Config getThanosConfig() {
        // A new config and a new adapter are built on every call.
        return new ThanosManager.Config.Builder().setHttpAdapter(new OkHttpAdapter()).build();
    }

    /** Pages open in the engine's ThanosPageActivity. */
    @Override
    public Class<? extends AbsThanosActivity> getThanosActivityClass() {
        return null;
    }

    @Override
    public HashMap<String, String> getOptions() {
        HashMap<String, String> options = new HashMap<>();
        options.put("appName", APP_KEY);
        // The flag is sent as the text "true" or "false".
        options.put("foldableDevices", String.valueOf(DeviceUtils2.isOplusFold()));
        return options;
    }

    @Override
    public ImageLoader getIGImageLoaderThanos() {
        return null;
    }

    @Override
    public Logger getLogger() {
        return new Logger() {
            @Override
            public void log(String log) {
                // String.valueOf turns a null message into "null" before it reaches the platform
                // log; plain messages go out at info level and messages with a throwable at
                // warning level.
                Log.i("Thanos", String.valueOf(log));
            }

            @Override
            public void log(String log, Throwable throwable) {
                Log.w("Thanos", String.valueOf(log), throwable);
            }
        };
    }

    @Override
    public boolean shouldSplit(Context context) {
        // Only an Activity is checked, so any other context, such as the application, never
        // splits.
        return context instanceof Activity && DeviceUtils2.isFoldableLargeScreen((Activity) context);
    }

    @Override
    public boolean isDefaultImmersion() {
        return false;
    }

    /** The default title bar (CFThanosContextProvider builds it). */
    @Override
    public ThanosManager.TitleViewFactory getTitleFactory() {
        return null;
    }

    @Override
    public View foldableHolderLayout(Context context) {
        // Inflating with a null parent leaves the layout's root without parent layout params;
        // whoever adds the view supplies them.
        return LayoutInflater.from(context).inflate(R.layout.foldable_layout, null);
    }
}
