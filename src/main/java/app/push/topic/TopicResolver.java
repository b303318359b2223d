package app.push.topic;

import java.util.Set;

/**
 *
 * 用于根据消息类获取 type=topic 和 topic=set
 */
public interface TopicResolver {

    /**
     * 消息类型
     */
    String getType(Class<?> msgCls);

    /**
     * 获取优先级
     */
    int getPriority(Class<?> msgCls);

    /**
     * 获取 topic 列表
     */
    Set<String> getTopics(Class<?> msgCls);

}
