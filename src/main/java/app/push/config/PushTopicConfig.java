package app.push.config;

import com.didi.sdk.push.manager.DPushType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 支持配置推送类型 & topic
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface PushTopicConfig {
    /**
     * 推送厂商类型
     */
    DPushType type() default DPushType.TENCENT_PUSH;

    /**
     * key类型为int的topic
     *
     * @return topic数组
     */
    int[] topicInt() default {};
}
