/*
 * A chain object marks a position in the interceptor list. Each proceed call runs the interceptor
 * at index and hands it a fresh chain pointing at index + 1, so every interceptor holds a chain
 * whose proceed continues after itself.
 */
package push.intercept;

import android.content.Context;

import java.util.List;

public class InterceptorChain implements Interceptor2.Chain {
    public List<Interceptor2> interceptors;
    public int index;
    public PushMessage2 message;
    public Context context;

    public InterceptorChain(Context context, PushMessage2 message, List<Interceptor2> interceptors, int index) {
        this.context = context;
        this.message = message;
        this.interceptors = interceptors;
        this.index = index;
    }

    @Override
    public PushMessage2 getMessage() {
        return message;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void proceed(PushMessage2 msg) {
        // Calling proceed past the last interceptor is an error, and the dispatch path ends with
        // DispatchInterceptor, which never proceeds. Example: with 4 interceptors, proceed on the
        // chain at index 4 throws.
        if (index >= interceptors.size()) {
            throw new AssertionError();
        }
        InterceptorChain next = new InterceptorChain(context, msg, interceptors, index + 1);
        Interceptor2 interceptor = interceptors.get(index);
        interceptor.intercept(next);
    }
}
