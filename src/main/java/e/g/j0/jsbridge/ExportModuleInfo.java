package e.g.j0.jsbridge;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 * One module name that pages call, with the classes exported under it and their methods marked
 * {@link HybridMethod}, by the name each is called. The methods are looked up on first use, or
 * ahead of it by {@link #load} (the Weex preloader does that off the main thread).
 */
public class ExportModuleInfo {

    private final String moduleName;
    private final Class<?> moduleClass;
    private final Set<Class<?>> moduleClasses;
    private final Map<String, Method> methods = new LinkedHashMap<>();
    private boolean loaded;

    public ExportModuleInfo(String moduleName, Class<?> moduleClass) {
        this.moduleName = moduleName;
        this.moduleClass = moduleClass;
        this.moduleClasses = null;
    }

    public ExportModuleInfo(String moduleName, Set<? extends Class<?>> classes) {
        this.moduleName = moduleName;
        this.moduleClasses = new LinkedHashSet<>(classes);
        this.moduleClass = moduleClasses.isEmpty() ? null : moduleClasses.iterator().next();
    }

    /** Looks up the exported methods of the module's classes (once). */
    public synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (moduleClasses == null) {
            collect(moduleClass);
        } else {
            for (Class<?> c : moduleClasses) {
                collect(c);
            }
        }
    }

    private void collect(Class<?> c) {
        if (c == null) {
            return;
        }
        for (Method m : c.getMethods()) {
            HybridMethod hm = m.getAnnotation(HybridMethod.class);
            for (String name : hm == null ? new String[0] : hm.value()) {
                if (!methods.containsKey(name)) {
                    methods.put(name, m);
                }
            }
        }
    }

    public String moduleName() {
        return moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Class<?> moduleClass() {
        return moduleClass;
    }

    /** The classes merged under this name, or null when one class was exported alone. */
    public Set<Class<?>> moduleClasses() {
        return moduleClasses == null ? null : Collections.unmodifiableSet(moduleClasses);
    }

    public Method findMethod(String name) {
        load();
        return methods.get(name);
    }

    public JSONArray methodNames() {
        load();
        return new JSONArray(methods.keySet());
    }

    public JSONArray getMethods() {
        return methodNames();
    }
}
