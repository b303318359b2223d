package com.didichuxing.bigdata.dp.locsdk;

import java.lang.reflect.Method;

/** Calls a method the platform hides from the SDK (found by name on the object's class or its supers). */
public final class Reflect {
    private Reflect() {
    }

    public static Object invokeMethod(Object target, String name, Object... args) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
