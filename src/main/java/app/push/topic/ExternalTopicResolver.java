/*
 * Adds no behavior: both overrides defer to DefaultTopicResolver and share its static caches.
 */
package app.push.topic;

import java.util.Set;

public class ExternalTopicResolver extends DefaultTopicResolver{


    @Override
    public String getType(Class<?> msgCls) {
        return super.getType(msgCls);
    }

    @Override
    public Set<String> getTopics(Class<?> msgCls) {
        return super.getTopics(msgCls);
    }
}
