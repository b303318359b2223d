/*
 * Ends the interceptor chain by handing the message to PushDispatcherManager.dispatchPush; it
 * never calls proceed, so nothing runs after it.
 */
package push.intercept;

/**
 * 在本拦截器中，将发送消息到onPush
 */
public class DispatchInterceptor implements Interceptor2 {

    @Override
    public void intercept(final Chain chain) {
        PushMessage2 msg = chain.getMessage();
        PushDispatcherManager.getInstance().dispatchPush(
                msg.content,
                msg.type,
                msg.action
        );
    }

}
