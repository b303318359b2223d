/*
 * Reflection invocation handler that forwards every proxied call to the wrapped target with the
 * same arguments, then returns null to the proxy's caller whatever the target returned.
 */
package e.poi.api;

import com.google.gson.Gson;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.foundation.kit.rpc.RpcService;
public class RpcProxyHandler implements InvocationHandler {
    public Object target;

    public RpcProxyHandler(Object target) {
        this.target = target;
    }

    private void inspectArgs(Method method, Object[] args) {
        if (method != null) {
            method.getName();
        }
        int argCount = args == null ? 0 : args.length;
        if (argCount > 0) {
            Gson gson = new Gson();
            for (int i = 0; i < argCount; i++) {
                Object arg = args[i];
                if (arg != null) {
                    boolean isCallback = arg instanceof RpcService.ResponseCallback;
                }
            }
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Exceptions thrown by the target surface wrapped in InvocationTargetException, as
        // Method.invoke throws them.
        method.invoke(target, args);
        return null;
    }
}
