package e.g.j0.jsbridge;

import kotlin.Pair;

import java.lang.reflect.Method;
import java.util.Set;

import org.json.JSONArray;

/** A set of module classes registered under one name that are looked up method by method. */
public class ValueAnimator2 {

    private final ExportModuleInfo info;

    public ValueAnimator2(String moduleName, Set<? extends Class<?>> classes) {
        info = new ExportModuleInfo(moduleName, classes);
    }

    public String moduleName() {
        return info.moduleName();
    }

    public JSONArray methodNames() {
        return info.methodNames();
    }

    public Pair<Class<?>, Method> resolveMethod(String name) {
        Method m = info.findMethod(name);
        return new Pair<>(m != null ? m.getDeclaringClass() : info.moduleClass(), m);
    }
}
