/*
 * Process-wide stack of opened routes, shared through static methods. push ignores a route already
 * present, and pop destroys the route it removes. peek and iterator return null rather than
 * failing when the stack is empty.
 */
package pay.base.launcher.route;

import java.util.Iterator;
import java.util.Stack;

public class RouteStack {

    public static Stack<Route2> stack = new Stack<>();

    /**
     * Unlike pop, clear drops routes without calling destroy on them.
     */
    public static void clear() {
        if (!stack.empty()) {
            stack.clear();
        }
    }

    public static boolean isEmpty() {
        return stack.empty();
    }

    public static Iterator<Route2> iterator() {
        if (!stack.empty()) {
            return stack.iterator();
        }
        return null;
    }

    public static Route2 peek() {
        if (!stack.empty()) {
            return stack.peek();
        }
        return null;
    }

    public static void pop(boolean removeAny) {
        if (!stack.empty()) {
            Route2 route = stack.pop();
            route.destroy();
        }
    }

    public static void push(Route2 route) {
        if (!stack.contains(route)) {
            stack.push(route);
        }
    }

    public static int size() {
        return stack.size();
    }
}
