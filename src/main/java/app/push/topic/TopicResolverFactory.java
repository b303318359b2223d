/*
 * Chooses a resolver by the message class's ancestry. UnifyMessage is checked first, so a class
 * assignable to both gets the unify resolver, and any other class gets the default one.
 */
package app.push.topic;

import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.messagecenter.model.UnifyMessage;

/**
 *
 * 获取topic解析器
 */
public class TopicResolverFactory {
    public static TopicResolver create(Class<?> msgCls) {
        if (UnifyMessage.class.isAssignableFrom(msgCls)) {
            return new UnifyTopicResolver();
        } else if (ExternalMessage.class.isAssignableFrom(msgCls)) {
            return new ExternalTopicResolver();
        } else {
            return new DefaultTopicResolver();
        }
    }
}
