package hummer.engine;

import e.g.x.y.c.c_2;
import android.content.Context;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.hummer.runtime.callback.function.ItemFactory;
import hummer.runtime.ComponentBridge;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hummer JS engine's script context (an engine, not in this app): it keeps the native functions,
 * modules, globals and scripts a page's context is given, and a caller in the place of the page's script can call a
 * registered function ({@link #callFunction}). No script runs in it.
 */
public class JsEngine extends c_2 {

    private final Context context;
    private final Map<String, ItemFactory> functions = new LinkedHashMap<>();
    private final Map<String, NativeModule<?>> modules = new LinkedHashMap<>();
    private final Map<String, Object> globals = new LinkedHashMap<>();
    private final List<String> scripts = new ArrayList<>();

    /**
     * A page's context; as the engine does for each one it makes, the app's generated component registrar
     * ({@link ComponentBridge}) registers its exported components in it.
     */
    public JsEngine(Context context) {
        this.context = context;
        ComponentBridge.registerComponent(this);
    }

    public Context getContext() {
        return context;
    }

    /** The engine namespace the page runs in: the stand-in's pages all run in the default one (null). */
    public String getNamespace() {
        return null;
    }

    public void registerFunction(String name, ItemFactory function) {
        functions.put(name, function);
    }

    /** What a page's script does when it calls a native function: null when the name is not registered. */
    public Object callFunction(String name, Object... args) {
        ItemFactory function = functions.get(name);
        return function == null ? null : function.call(args);
    }

    public void registerModule(NativeModule<?> module) {
        module.attach(this);
        modules.put(module.getName(), module);
    }

    /** The older name of {@link #registerModule}. */
    public void register(NativeModule<?> module) {
        registerModule(module);
    }

    public NativeModule<?> getModule(String name) {
        return modules.get(name);
    }

    public void set(String name, Object value) {
        globals.put(name, value);
    }

    public Object get(String name) {
        return globals.get(name);
    }

    /** Kept by name; the stand-in has no interpreter, so the script's code does not run. */
    public void evaluateScript(String script, String name) {
        scripts.add(name);
    }

    public List<String> getScripts() {
        return scripts;
    }
}
