/*
 * Derives a message class's type name and topic set from its PushTopicConfig annotation. Both
 * results are memoized in static maps shared by every resolver instance and subclass. Priority is
 * always 0 here.
 */
package app.push.topic;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.push.config.PushTopicConfig;

/**
 *
 * 根据注解获取topic和type
 */
public class DefaultTopicResolver implements TopicResolver {

    /**
     * Only annotated classes are cached; an unannotated class goes through reflection again on
     * each call.
     */
    public static final Map<Class, Set<String>> topicCache = new LinkedHashMap<>();
    public static final Map<Class, String> typeCache = new LinkedHashMap<>();

    @Override
    public String getType(Class<?> msgCls) {
        if (typeCache.containsKey(msgCls)) {
            return typeCache.get(msgCls);
        }

        if (msgCls.isAnnotationPresent(PushTopicConfig.class)) {
            PushTopicConfig anno = msgCls.getAnnotation(PushTopicConfig.class);
            if (anno != null) {
                String type = anno.type().getName();
                // 缓存处理
                typeCache.put(msgCls, type);
                return type;
            }
        }

        // An unannotated class gets an empty string, not null.
        return "";
    }

    @Override
    public int getPriority(Class<?> msgCls) {
        return 0;
    }

    @Override
    public Set<String> getTopics(Class<?> msgCls) {
        // 先从缓存中获取
        if (topicCache.containsKey(msgCls)) {
            return topicCache.get(msgCls);
        }

        // 获取注解
        if (msgCls.isAnnotationPresent(PushTopicConfig.class)) {
            PushTopicConfig anno = msgCls.getAnnotation(PushTopicConfig.class);
            if (anno != null) {
                Set<String> topics = new HashSet<>();
                // e.g. topicInt {101, 102} becomes {"101", "102"}; an empty array yields an empty
                // set, which is also cached.
                int[] selectedTopics = anno.topicInt();
                if (selectedTopics != null && selectedTopics.length > 0) {
                    for (int i : selectedTopics) {
                        topics.add(i + "");
                    }
                }
                // 缓存处理
                topicCache.put(msgCls, topics);
                return topics;
            }
        }
        // null, not an empty set, signals that the class has no annotation.
        return null;
    }
}
