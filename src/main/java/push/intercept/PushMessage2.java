/*
 * Carries one push through the interceptor chain. On the dispatch path the constructor receives
 * the body first, so type holds the body and content holds the push type.
 */
package push.intercept;

import com.didi.sdk.messagecenter.model.ExternalMessage;

public class PushMessage2 {
    public ExternalMessage.Action action;
    public String content;
    public String type;

    public PushMessage2(
            String type,
            String msg,
            ExternalMessage.Action action)
    {
        this.type = type;
        this.content = msg;
        this.action = action;
    }
}
