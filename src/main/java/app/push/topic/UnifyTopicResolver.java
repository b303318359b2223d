/*
 * Resolves every UnifyMessage subclass to the type and topics annotated on UnifyMessage.RAW, while
 * each subclass keeps its own priority from its own annotation.
 */
package app.push.topic;

import com.didi.sdk.messagecenter.model.UnifyMessage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.push.config.PushTopicConfig;

public class UnifyTopicResolver extends DefaultTopicResolver {

    public static final Class RAW_TYPE = UnifyMessage.RAW.class;

    public static final Map<Class, Integer> priorityCache = new LinkedHashMap<>();

    @Override
    public String getType(Class<?> msgCls) {
        // msgCls is ignored, so all subclasses share RAW's type, cached in the inherited static
        // map under the RAW class.
        return super.getType(RAW_TYPE);
    }

    @Override
    public int getPriority(Class<?> msgCls) {
        // 从缓存中获取
        if(priorityCache.containsKey(msgCls)) {
            return priorityCache.get(msgCls);
        }

        if(msgCls.isAnnotationPresent(PushTopicConfig.class)) {
            PushTopicConfig anno = msgCls.getAnnotation(PushTopicConfig.class);
            if (anno != null) {
                // Priority is the first topicInt value, e.g. {5, 9} gives 5; no annotation or an
                // empty array gives 0, which is not cached.
                int[] topics = anno.topicInt();
                if (topics.length > 0) {
                    int priority = topics[0];
                    // 缓存处理
                    priorityCache.put(msgCls, priority);
                    return priority;
                }
            }
        }
        return 0;
    }

    @Override
    public Set<String> getTopics(Class<?> msgCls) {
        return super.getTopics(RAW_TYPE);
    }
}
